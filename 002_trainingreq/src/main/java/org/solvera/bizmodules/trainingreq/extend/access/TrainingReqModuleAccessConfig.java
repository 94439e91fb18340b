/*
 * Supplies the URL access rules for the module code "trainingreq": the returned map has an entry
 * only for the BASIC access level, and that level lists the one interact endpoint that finds
 * instance items by instance id.
 */
package org.solvera.bizmodules.trainingreq.extend.access;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.solvera.core.service.IModuleAccessConfig;
import org.springframework.stereotype.Component;

/**
* <p>
* Description: 培训需求移动端权限配置
* </p>
*/
@Component("org.solvera.bizmodules.trainingreq.extend.access.TrainingReqModuleAccessConfig")
public class TrainingReqModuleAccessConfig implements IModuleAccessConfig {

    @Override
    public String getModuleCode() {
        return "trainingreq";
    }

    @Override
    public Map<ModuleAccessType, List<String>> initAccessUrlRule() {
        // A new map is built on each call, and no other access type gets an entry.
        Map<ModuleAccessType, List<String>> map = new HashMap<ModuleAccessType, List<String>>();
        List<String> basicAccessList = new ArrayList<String>();
        //（基本）互动平台，查询实例项
        basicAccessList.add("/user/interact/findInstanceItemByInstanceId.json");
        map.put(ModuleAccessType.BASIC, basicAccessList);
        return map;
    }

}
