/*
 * Records a logged-in trainee's answers to one interaction item and always responds with a
 * ResultMessageBean instead of propagating errors. It first asks the item service to check the
 * submission for instanceItemId and the session user. It then builds an InstanceResultBean for
 * that item and user and passes it to the result service, together with the answers parsed from
 * the answerStr JSON parameter. The success message set at the start is replaced only when a step
 * throws.
 */
package org.solvera.bizmodules.trainingreq.moblie.service.interact.common.submit;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.interact.exception.InteractException;
import org.solvera.components.interact.instanceitem.service.IInstanceItemService;
import org.solvera.components.interact.instanceperson.bean.InstanceResultBean;
import org.solvera.components.interact.instanceperson.bean.ResultDetailBean;
import org.solvera.components.interact.instanceperson.service.IInstanceResultService;
import org.solvera.components.interact.instancequestion.service.IInstanceQuestionService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.JSONUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * @Description 试卷提交
 */
@Service("org.solvera.bizmodules.trainingreq.moblie.service.interact.common.submit.PaperSubmitServer")
public class PaperSubmitServer extends DispatcherAbstractServiceImpl {
    @Autowired
    @Qualifier("org.solvera.components.interact.instancequestion.service.impl.InstanceQuestionServiceImpl")
    private IInstanceQuestionService instanceQuestionService;
    @Autowired
    @Qualifier("org.solvera.components.interact.instanceitem.service.impl.InstanceItemServiceImpl")
    private IInstanceItemService instanceItemService;
    @Autowired
    @Qualifier("org.solvera.components.interact.instanceperson.service.impl.InstanceResultServiceImpl")
    private IInstanceResultService instanceResultService;

    @Override
    public String getServiceCode() {
        return "questionPaperSubmit";
    }

    @Override
    public String getVersion() {
        return "1_0_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        ResultMessageBean message = new ResultMessageBean(true, "提交成功");
        try {
            String instanceItemId = request.getParameter("instanceItemId");
            IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");// 当前登录人员
            // The check runs before any parsing or writing, so a submission it rejects by throwing
            // never reaches updateInstanceResult.
            instanceItemService.checkUserSubmitQuestion(instanceItemId, thisUser.getEntityID());
            InstanceResultBean instanceResult = new InstanceResultBean();
            instanceResult.setInstanceItemId(instanceItemId);
            instanceResult.setInstancePersonId(thisUser.getEntityID());
            // answerStr is parsed as a JSON list of ResultDetailBean; here the result bean is
            // given only the item id and the person id.
            instanceResultService.updateInstanceResult(JSONUtils.strToObjList(request.getParameter("answerStr"), ResultDetailBean.class), instanceResult);
        } catch (InteractException e) {
            // An InteractException's own message goes back to the client with a false flag.
            message = new ResultMessageBean(false, e.getMessage());
        } catch (Exception e) {
            // Any other exception, including the NullPointerException from a missing session user,
            // is printed to stderr and reported as the generic 参数错误 message.
            e.printStackTrace();
            message = new ResultMessageBean(false, "参数错误");
        }
        return message;
    }


}
