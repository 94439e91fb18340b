// Stand-in for the platform's ISignatureRuleService.
package org.solvera.components.signature.signrule.service;

import java.util.List;

import org.solvera.components.signature.signrule.bean.SignatureRuleBean;
import org.solvera.components.signature.signrule.bean.SignatureRuleQuery;

public interface ISignatureRuleService {

	/** Stores the rule and returns it with its new ruleId. */
	SignatureRuleBean addSignatureRule(SignatureRuleBean bean);

	SignatureRuleBean findSignatureRuleById(String ruleId);

	List<SignatureRuleBean> findSignatureRuleList(SignatureRuleQuery query);

	/** Stops the rule. */
	int updateSignatureRuleActiveState(String ruleId);
}
