/*
 * Performs the same answer join as UserPaperServer: it loads the questions for instanceItemId, the
 * session user's result record and that record's detail rows. Instead of a flat list, it returns
 * the annotated questions grouped in a map keyed by question group. Both steps happen in a single
 * pass over the questions, so each bean has its userResultDetail set before it is added to its
 * group.
 */
package org.solvera.bizmodules.trainingreq.moblie.service.interact.common.userpaper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.interact.instanceperson.bean.InstanceResultBean;
import org.solvera.components.interact.instanceperson.bean.InstanceResultQuery;
import org.solvera.components.interact.instanceperson.bean.ResultDetailBean;
import org.solvera.components.interact.instanceperson.service.IInstanceResultService;
import org.solvera.components.interact.instanceperson.service.IResultDetailService;
import org.solvera.components.interact.instancequestion.bean.InstanceQuestionBean;
import org.solvera.components.interact.instancequestion.service.IInstanceQuestionService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * @Description 查询学员的考试试卷
 */
@Service("org.solvera.bizmodules.trainingreq.moblie.service.interact.common.userpaper.UserPaperServer1_1_0")
public class UserPaperServer1_1_0 extends DispatcherAbstractServiceImpl {
    @Autowired
    @Qualifier("org.solvera.components.interact.instancequestion.service.impl.InstanceQuestionServiceImpl")
    private IInstanceQuestionService instanceQuestionService;
    @Autowired
    @Qualifier("org.solvera.components.interact.instanceperson.service.impl.InstanceResultServiceImpl")
    private IInstanceResultService instanceResultService;
    @Autowired
    @Qualifier("org.solvera.components.interact.instanceperson.service.impl.ResultDetailServiceImpl")
    private IResultDetailService resultDetailService;

    @Override
    public String getServiceCode() {
        return "findUserQuestionPaper";
    }

    @Override
    public String getVersion() {
        return "1_1_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        String instanceItemId = request.getParameter("instanceItemId");
        // 查询问卷的题目列表
        List<InstanceQuestionBean> question = instanceQuestionService.findInstanceQuestionList(instanceItemId);
        // 查询该学员的结果主表
        IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
        InstanceResultQuery instanceResultQuery = new InstanceResultQuery();
        // The person id is read from the LOGIN_PLUGIN_SESSION_NAME session attribute, so the
        // joined answers are always the caller's own, whatever parameters are sent.
        instanceResultQuery.setQueryPersonId(thisUser.getEntityID());
        instanceResultQuery.setQueryInstanceItemId(instanceItemId);
        // No result record yet (not answered): no details are read and the questions carry no answer.
        InstanceResultBean instanceResult = instanceResultService.findInstanceResult(instanceResultQuery);
        // 查询该结果下的结果明细表
        List<ResultDetailBean> resultDetailList = PropertyUtil.objectNotEmpty(instanceResult) ? resultDetailService.findResultDetailList(instanceResult.getInstanceResultId()) : new ArrayList<ResultDetailBean>();
        Map<String, ResultDetailBean> resultDetailMap = new HashMap<>();
        for (ResultDetailBean resultDetailBean : resultDetailList) {
            // Details are keyed by instanceQuestionId; a repeated id keeps the last detail read.
            resultDetailMap.put(resultDetailBean.getInstanceQuestionId(), resultDetailBean);
        }
        // HashMap gives no fixed group order in the response, while each group's list keeps the
        // question service's order.
        Map<String, List<InstanceQuestionBean>> map = new HashMap<>();
        for (InstanceQuestionBean instanceQuestion : question) {
            instanceQuestion.setUserResultDetail(resultDetailMap.get(instanceQuestion.getInstanceQuestionId()));
            // Grouping follows QueryPaperServer1_1_0: a question whose group objectNotEmpty
            // rejects goes under 暂无分组. Example: q1 (group A, answered), q2 (no group) and q3
            // (group A, unanswered) give {A:[q1 with its detail, q3 with null], 暂无分组:[q2 with
            // null]}.
            if (PropertyUtil.objectNotEmpty(instanceQuestion.getQuestionGroup())) {
                List<InstanceQuestionBean> list = map.get(instanceQuestion.getQuestionGroup());
                // A new list is stored only by the put after add; for an existing list that put
                // re-stores the same object.
                if (!PropertyUtil.objectNotEmpty(list)) {
                    list = new ArrayList<>();
                }
                list.add(instanceQuestion);
                map.put(instanceQuestion.getQuestionGroup(), list);
            } else {
                // A question whose group is literally 暂无分组 lands in the same list as the ungrouped
                // ones.
                List<InstanceQuestionBean> list = map.get("暂无分组");
                if (!PropertyUtil.objectNotEmpty(list)) {
                    list = new ArrayList<>();
                }
                list.add(instanceQuestion);
                map.put("暂无分组", list);
            }
        }
        return map;
    }
}
