/*
 * Handles "questionStartOrStop" version 1_0_0. For a logged-in workbench user, it binds request
 * parameters onto an InstanceItemBean, stamps the user's name and id on it as the operator, and
 * passes the bean to updateInstanceItemState. Only the missing-login case throws. Every later
 * failure is reported through the returned ResultMessageBean, which carries a false flag plus
 * either the InteractException's own message or a generic system-error text.
 */
package org.solvera.bizmodules.trainingreq.moblie.service.interact.classsbus.admin.startorstop;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.interact.exception.InteractException;
import org.solvera.components.interact.instanceitem.bean.InstanceItemBean;
import org.solvera.components.interact.instanceitem.service.IInstanceItemService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.trainingreq.moblie.service.interact.classsbus.admin.startorstop.StartOrStopServer")
public class StartOrStopServer extends DispatcherAbstractServiceImpl {

    @Autowired
    @Qualifier("org.solvera.components.interact.instanceitem.service.impl.InstanceItemServiceImpl")
    private IInstanceItemService instanceItemService;

    @Override
    public String getServiceCode() {
        return "questionStartOrStop";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
        if(!PropertyUtil.objectNotEmpty(authUser)){
            // This is the one failure that is thrown rather than returned as a message, because it
            // happens before the result bean exists.
            throw new RuntimeException("请先登录系统");
        }

        // The result starts as success and is replaced only in the catch blocks. A normal return
        // from updateInstanceItemState therefore yields the success message.
        ResultMessageBean message = new ResultMessageBean(true,"执行成功");
        InstanceItemBean itemBean = new InstanceItemBean();
        try{
            itemBean = (InstanceItemBean)HttpServletRequestUtils.paramToObj(request,InstanceItemBean.class);

            // The operator fields are set after binding, so they overwrite any operator values
            // sent as request parameters.
            itemBean.setOperator(authUser.getName());
            itemBean.setOperatorId(authUser.getSwbUserId());

            instanceItemService.updateInstanceItemState(itemBean);
        }catch (InteractException e){
            // The service's own message is passed to the client unchanged, so business-rule
            // rejections stay readable.
            message = new ResultMessageBean(false,e.getMessage());
        }catch(Exception e){
            // Any other exception is only printed here, and the client gets the fixed generic text
            // instead of internal detail.
            e.printStackTrace();
            message = new ResultMessageBean(false,"系统错误");
        }

        return  message;
    }
}
