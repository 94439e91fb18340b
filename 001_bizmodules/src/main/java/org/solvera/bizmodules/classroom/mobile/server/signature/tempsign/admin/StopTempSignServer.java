/*
 * Changes the active state of the sign rule named by the ruleId parameter through the rule
 * service, and answers with an empty string.
 */
package org.solvera.bizmodules.classroom.mobile.server.signature.tempsign.admin;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.signature.signrule.service.ISignatureRuleService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.classroom.mobile.server.signature.tempsign.admin.StopTempSignServer")
public class StopTempSignServer extends DispatcherAbstractServiceImpl{

	@Autowired
	private ISignatureRuleService signatureService;	
	@Override
	public String getServiceCode() {
		return "updateSignatureRuleActiveState";
	}

	@Override
	public String getVersion() {
		return "1_5_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		String ruleId = request.getParameter("ruleId");
		// Only the id is passed, so the new state is decided inside
		// updateSignatureRuleActiveState, and nothing from its outcome reaches the reply.
		signatureService.updateSignatureRuleActiveState(ruleId);
		return "";
	}
}
