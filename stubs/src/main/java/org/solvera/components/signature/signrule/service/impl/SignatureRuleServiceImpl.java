// Stand-in for the platform's sign rule service: rows in GT_SIGNATURE_RULE.
package org.solvera.components.signature.signrule.service.impl;

import java.util.List;
import java.util.UUID;

import org.solvera.components.signature.SignatureConstant;
import org.solvera.components.signature.signrule.bean.SignatureRuleBean;
import org.solvera.components.signature.signrule.bean.SignatureRuleQuery;
import org.solvera.components.signature.signrule.service.ISignatureRuleService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.signature.signrule.service.impl.SignatureRuleServiceImpl")
public class SignatureRuleServiceImpl implements ISignatureRuleService {

	private static final String COLUMNS = "RULE_ID, APPLICATION_CODE, APPLICATION_NAME, ORG_CODE, ACTIVE_STATE, SINGLE_SIGN_TIMES,"
			+ " CREATE_TIME, CREATE_USER_ID, CREATE_USER_NAME, SIGN_IN_BEGIN_TIME, SIGN_IN_END_TIME, SIGN_OUT_BEGIN_TIME, SIGN_OUT_END_TIME";

	private static final BeanPropertyRowMapper<SignatureRuleBean> MAPPER = new BeanPropertyRowMapper<>(SignatureRuleBean.class);

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public SignatureRuleBean addSignatureRule(SignatureRuleBean bean) {
		bean.setRuleId(UUID.randomUUID().toString());
		jdbc.update("INSERT INTO GT_SIGNATURE_RULE (" + COLUMNS + ") VALUES (:ruleId, :applicationCode, :applicationName, :orgCode,"
				+ " :activeState, :singleSignTimes, :createTime, :createUserId, :createUserName, :signInBeginTime, :signInEndTime,"
				+ " :signOutBeginTime, :signOutEndTime)", new BeanPropertySqlParameterSource(bean));
		return bean;
	}

	@Override
	public SignatureRuleBean findSignatureRuleById(String ruleId) {
		List<SignatureRuleBean> list = jdbc.query("SELECT " + COLUMNS + " FROM GT_SIGNATURE_RULE WHERE RULE_ID = :id",
				new MapSqlParameterSource("id", ruleId), MAPPER);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<SignatureRuleBean> findSignatureRuleList(SignatureRuleQuery query) {
		StringBuilder sql = new StringBuilder("SELECT " + COLUMNS + " FROM GT_SIGNATURE_RULE WHERE 1 = 1");
		MapSqlParameterSource params = new MapSqlParameterSource();
		if (query.getQueryOrgId() != null) {
			sql.append(" AND APPLICATION_CODE = :orgId");
			params.addValue("orgId", query.getQueryOrgId());
		}
		if (query.getQueryApplicationName() != null) {
			sql.append(" AND APPLICATION_NAME = :applicationName");
			params.addValue("applicationName", query.getQueryApplicationName());
		}
		if (query.getQueryActiveState() != null) {
			sql.append(" AND ACTIVE_STATE = :activeState");
			params.addValue("activeState", query.getQueryActiveState());
		}
		sql.append(" ORDER BY CREATE_TIME DESC, RULE_ID");
		sql.append(query.limit(params));
		return jdbc.query(sql.toString(), params, MAPPER);
	}

	@Override
	public int updateSignatureRuleActiveState(String ruleId) {
		return jdbc.update("UPDATE GT_SIGNATURE_RULE SET ACTIVE_STATE = :stopped WHERE RULE_ID = :id",
				new MapSqlParameterSource("id", ruleId).addValue("stopped", SignatureConstant.ACTIVE_STATE_S));
	}
}
