/*
 * Supplies the property-to-alias map that the mobile interact services return as their naming
 * strategy; each call builds a new map of three renames, such as id to instanceItemId.
 */
package org.solvera.bizmodules.trainingreq.moblie.service.interact;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * @Description: 互动平台属性别名策略
 * 项目名称：solvera
 */
public class IneractNamingStrategy {

    /**
     * 基础属性关系映射
     */
    public static final Map<String, String> getBasicPropertyNamingStrategy() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", "instanceItemId");
        map.put("title", "itemName");
        map.put("pageNum","pageSize");
        return map;
    }
}
