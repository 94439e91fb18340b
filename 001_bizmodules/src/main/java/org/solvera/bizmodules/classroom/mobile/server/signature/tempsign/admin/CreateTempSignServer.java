/*
 * Returns the id of the temporary sign-in rule for a class, creating one if none exists. It
 * requires a logged-in workbench user and searches rules by class id, application name
 * signature_temp and ACTIVE_STATE_C, returning the first match's id. Otherwise it builds a new
 * rule owned by the current user, open from now for ten years, saves it and returns the saved
 * rule's id. Repeated calls therefore reuse one rule while it keeps that state.
 */
package org.solvera.bizmodules.classroom.mobile.server.signature.tempsign.admin;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.signature.SignatureConstant;
import org.solvera.components.signature.signrule.bean.SignatureRuleBean;
import org.solvera.components.signature.signrule.bean.SignatureRuleQuery;
import org.solvera.components.signature.signrule.service.ISignatureRuleService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.classroom.mobile.server.signature.tempsign.admin.CreateTempSignServer")
public class CreateTempSignServer extends DispatcherAbstractServiceImpl{

	@Autowired
	private ISignatureRuleService signatureRuleService;
	@Override
	public String getServiceCode() {
		return "createTempSignServer";
	}

	@Override
	public String getVersion() {
		return "1_5_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		String classId = request.getParameter("classId");
		SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
		SignatureRuleQuery query = new SignatureRuleQuery();
		if(authUser == null)
		{
			throw new RuntimeException("请先登录系统");
		}
		query.setQueryOrgId(classId);
		query.setQueryApplicationName("signature_temp");
		query.setQueryActiveState(SignatureConstant.ACTIVE_STATE_C);
		List<SignatureRuleBean> list = signatureRuleService.findSignatureRuleList(query);
		if(PropertyUtil.objectNotEmpty(list))
		{
			// If several rules match, only the first one returned by the service is used.
			return list.get(0).getRuleId();
		}else
		{
			Date date = new Date();
			SignatureRuleBean signatureRule = new SignatureRuleBean();
			signatureRule.setActiveState(SignatureConstant.ACTIVE_STATE_C);
			signatureRule.setApplicationCode(classId);
			signatureRule.setOrgCode("classinfo");
			signatureRule.setSingleSignTimes(0);
			signatureRule.setApplicationName("signature_temp");
			signatureRule.setCreateTime(date);
			signatureRule.setCreateUserId(authUser.getEntityID());
			signatureRule.setCreateUserName(authUser.getName());
			//签到时间
			signatureRule.setSignInBeginTime(date);
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			// Adding 10 to the year field puts the end time ten years past now; for example, a
			// rule created at noon on a given day ends at noon on the same day ten years on.
			c.set(Calendar.YEAR,c.get(Calendar.YEAR)+10);
			signatureRule.setSignInEndTime(c.getTime());
			// The returned id comes from the bean that addSignatureRule hands back, not from the
			// local one built here.
			SignatureRuleBean ruleBean = signatureRuleService.addSignatureRule(signatureRule);
			return ruleBean.getRuleId();
		}

	}
}
