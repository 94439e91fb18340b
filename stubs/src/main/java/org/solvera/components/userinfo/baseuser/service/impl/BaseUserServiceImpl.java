// Stand-in for the platform's base user service, kept in GT_BASE_USER.
package org.solvera.components.userinfo.baseuser.service.impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.bean.BaseUserQuery;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.userinfo.baseuser.service.impl.BaseUserServiceImpl")
public class BaseUserServiceImpl implements IBaseUserService {

	private static final String COLUMNS = "USER_ID, ACCOUNT_ID, NAME, MOBILE_PHONE";

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public BaseUserBean findBaseUserById(String userId) {
		return findOne("USER_ID", userId);
	}

	@Override
	public BaseUserBean findBaseUserByAccountId(String accountId) {
		return findOne("ACCOUNT_ID", accountId);
	}

	@Override
	public List<BaseUserBean> findBaseUserList(BaseUserQuery query) {
		StringBuilder where = new StringBuilder(" WHERE 1=1");
		MapSqlParameterSource params = new MapSqlParameterSource();
		if (query.getQueryUserIds() != null) {
			if (query.getQueryUserIds().length == 0) {
				query.setCount(0);
				return Collections.emptyList();
			}
			where.append(" AND USER_ID IN (:userIds)");
			params.addValue("userIds", Arrays.asList(query.getQueryUserIds()));
		}
		Integer count = jdbc.queryForObject("SELECT COUNT(*) FROM GT_BASE_USER" + where, params, Integer.class);
		query.setCount(count == null ? 0 : count);
		StringBuilder sql = new StringBuilder("SELECT " + COLUMNS + " FROM GT_BASE_USER").append(where)
				.append(" ORDER BY NAME, USER_ID");
		sql.append(query.limit(params));
		return jdbc.query(sql.toString(), params, new BeanPropertyRowMapper<>(BaseUserBean.class));
	}

	private BaseUserBean findOne(String column, String value) {
		if (value == null) {
			return null;
		}
		List<BaseUserBean> list = jdbc.query("SELECT " + COLUMNS + " FROM GT_BASE_USER WHERE " + column + " = :value ORDER BY USER_ID",
				new MapSqlParameterSource("value", value), new BeanPropertyRowMapper<>(BaseUserBean.class));
		return list.isEmpty() ? null : list.get(0);
	}
}
