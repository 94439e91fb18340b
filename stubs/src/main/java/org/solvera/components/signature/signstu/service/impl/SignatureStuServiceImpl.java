// Stand-in for the platform's sign record service: rows in GT_SIGNATURE_STU (written by the sign-in devices, here data.sql).
package org.solvera.components.signature.signstu.service.impl;

import java.util.List;

import org.solvera.components.signature.signstu.bean.SignatureStuBean;
import org.solvera.components.signature.signstu.bean.SignatureStuQuery;
import org.solvera.components.signature.signstu.service.ISignatureStuService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.signature.signstu.service.impl.SignatureStuServiceImpl")
public class SignatureStuServiceImpl implements ISignatureStuService {

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public List<SignatureStuBean> findSignatureStuList(SignatureStuQuery query) {
		StringBuilder sql = new StringBuilder("SELECT SIGN_ID, RULE_ID, STU_ID, SIGNIN_TIME FROM GT_SIGNATURE_STU WHERE 1 = 1");
		MapSqlParameterSource params = new MapSqlParameterSource();
		if (query.getQueryRuleId() != null) {
			sql.append(" AND RULE_ID = :ruleId");
			params.addValue("ruleId", query.getQueryRuleId());
		}
		if (query.getQueryUserId() != null) {
			sql.append(" AND STU_ID = :userId");
			params.addValue("userId", query.getQueryUserId());
		}
		sql.append(" ORDER BY SIGNIN_TIME, SIGN_ID");
		sql.append(query.limit(params));
		return jdbc.query(sql.toString(), params, new BeanPropertyRowMapper<>(SignatureStuBean.class));
	}
}
