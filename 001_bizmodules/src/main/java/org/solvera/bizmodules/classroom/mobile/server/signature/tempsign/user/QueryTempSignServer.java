/*
 * Answers a mobile request for the current user's temporary sign-in status in a class. It reads
 * the logged-in user from the request, then asks the rule service for an active rule whose
 * application name is "signature_temp" for the classId parameter. Only when a rule is found does
 * it ask the student sign service for this user's record under that rule. It returns a small rule
 * bean holding the sign time, or a String when no rule matches.
 */
package org.solvera.bizmodules.classroom.mobile.server.signature.tempsign.user;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.signature.SignatureConstant;
import org.solvera.components.signature.signrule.bean.SignatureRuleBean;
import org.solvera.components.signature.signrule.bean.SignatureRuleQuery;
import org.solvera.components.signature.signrule.service.ISignatureRuleService;
import org.solvera.components.signature.signstu.bean.SignatureStuBean;
import org.solvera.components.signature.signstu.bean.SignatureStuQuery;
import org.solvera.components.signature.signstu.service.ISignatureStuService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.classroom.mobile.server.signature.tempsign.user.QueryTempSignServer")
public class QueryTempSignServer extends DispatcherAbstractServiceImpl {

    public QueryTempSignServer() {
        super();
    }

    @Autowired
    private ISignatureRuleService signatureRuleService;
    @Autowired
    private ISignatureStuService signatureStuService;

    @Override
    public String getServiceCode() {
        return "queryTempSign";
    }

    @Override
    public String getVersion() {
        return "1_5_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        // Without a user every lookup is skipped and control falls through to the exception at the
        // end.
        AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
        String userId = "";
        if(currentUser!=null){
            userId = currentUser.getEntityID();
            //查询当前机构下是否启用了临时签到
            SignatureRuleQuery query = new SignatureRuleQuery();
            // The classId request parameter is used as the rule's organisation id; if the
            // parameter is absent, getParameter yields null and that null goes into the query.
            query.setQueryOrgId(request.getParameter("classId"));
            query.setQueryActiveState(SignatureConstant.ACTIVE_STATE_C);
            query.setQueryApplicationName("signature_temp");
            List<SignatureRuleBean> list = this.signatureRuleService.findSignatureRuleList(query);
            if(PropertyUtil.objectNotEmpty(list)){
                // A fresh bean is returned instead of the stored rule, carrying only the first
                // rule's id and create time plus, below, the sign time; when several rules match,
                // the first in the rule service's list order wins.
                SignatureRuleBean bean = new SignatureRuleBean();
                String ruleId = list.get(0).getRuleId();
                bean.setCreateTime(list.get(0).getCreateTime());
                bean.setRuleId(ruleId);
                // Sign records are filtered by both the rule id and the current user id, so the
                // sign time belongs to this user only.
                SignatureStuQuery signatureStuQuery = new SignatureStuQuery();signatureStuQuery.setQueryRuleId(ruleId);
                signatureStuQuery.setQueryUserId(userId);
                List<SignatureStuBean> signatureStuList = this.signatureStuService.findSignatureStuList(signatureStuQuery);
                // If the user has no record, signTime stays unset and the bean is still returned.
                if(PropertyUtil.objectNotEmpty(signatureStuList)){
                    SignatureStuBean signatureStuBean = signatureStuList.get(0);
                    bean.setSignTime(signatureStuBean.getSigninTime());
                }
                return bean;
            }else{
                // No active temporary rule yields a String rather than a bean, so callers of this
                // Object-returning method must handle both types.
                return "";
            }
        }
        // Reached only when no user is logged in, since every logged-in path returns earlier.
        throw new RuntimeException("请先登录系统");
    }
}
