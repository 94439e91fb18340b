// Stand-in for the platform's account login service, kept in GT_ACCOUNT_LOGIN.
package org.solvera.components.userinfo.accountlogin.service.impl;

import java.util.Collections;
import java.util.List;

import org.solvera.components.userinfo.accountlogin.bean.AccountLoginBean;
import org.solvera.components.userinfo.accountlogin.bean.AccountLoginQuery;
import org.solvera.components.userinfo.accountlogin.service.IAccountLoginService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.userinfo.accountlogin.service.impl.AccountLoginServiceImpl")
public class AccountLoginServiceImpl implements IAccountLoginService {

	private static final String SELECT = "SELECT ACCOUNT_LOGIN_ID, ACCOUNT_ID, LOGIN_ACCOUNT, LOGIN_WAY FROM GT_ACCOUNT_LOGIN";

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public AccountLoginBean findAccountByLoginAccount(String loginAccount) {
		if (loginAccount == null) {
			return null;
		}
		List<AccountLoginBean> list = jdbc.query(SELECT + " WHERE LOGIN_ACCOUNT = :loginAccount ORDER BY LOGIN_WAY",
				new MapSqlParameterSource("loginAccount", loginAccount), new BeanPropertyRowMapper<>(AccountLoginBean.class));
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<AccountLoginBean> findAccountLoginList(AccountLoginQuery query) {
		StringBuilder sql = new StringBuilder(SELECT).append(" WHERE 1=1");
		MapSqlParameterSource params = new MapSqlParameterSource();
		if (query != null) {
			if (query.accountIdFiltered()) {
				if (query.getQueryAccountId() == null) {
					return Collections.emptyList();
				}
				sql.append(" AND ACCOUNT_ID = :accountId");
				params.addValue("accountId", query.getQueryAccountId());
			}
			if (query.getQueryLoginWay() != null) {
				sql.append(" AND LOGIN_WAY = :loginWay");
				params.addValue("loginWay", query.getQueryLoginWay());
			}
			if (query.getQueryLoginAccont() != null) {
				sql.append(" AND LOGIN_ACCOUNT = :loginAccount");
				params.addValue("loginAccount", query.getQueryLoginAccont());
			}
		}
		sql.append(" ORDER BY LOGIN_WAY, LOGIN_ACCOUNT");
		return jdbc.query(sql.toString(), params, new BeanPropertyRowMapper<>(AccountLoginBean.class));
	}
}
