// Stand-in for the platform's instance service: instances kept in H2 (GT_INTERACT_INSTANCE).
package org.solvera.components.interact.instance.service.impl;

import java.util.List;

import org.solvera.components.interact.instance.bean.InstanceBean;
import org.solvera.components.interact.instance.bean.InstanceQuery;
import org.solvera.components.interact.instance.service.IInstanceService;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.interact.instance.service.impl.InstanceServiceImpl")
public class InstanceServiceImpl implements IInstanceService {

	private static final String COLUMNS = "INSTANCE_ID, INSTANCE_NAME, INSTANCE_CODE, INSTANCE_SRC_CODE, CREATE_USER_ID, CREATE_TIME";

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public List<InstanceBean> findInstanceList(InstanceQuery query) {
		MapSqlParameterSource params = new MapSqlParameterSource();
		StringBuilder where = new StringBuilder(" WHERE 1=1");
		if (PropertyUtil.objectNotEmpty(query.getQueryInstanceCode())) {
			where.append(" AND INSTANCE_CODE = :code");
			params.addValue("code", query.getQueryInstanceCode());
		}
		if (PropertyUtil.objectNotEmpty(query.getQueryInstanceSrcCode())) {
			where.append(" AND INSTANCE_SRC_CODE = :srcCode");
			params.addValue("srcCode", query.getQueryInstanceSrcCode());
		}
		Integer count = jdbc.queryForObject("SELECT COUNT(*) FROM GT_INTERACT_INSTANCE" + where, params, Integer.class);
		query.setCount(count == null ? 0 : count);
		StringBuilder sql = new StringBuilder("SELECT " + COLUMNS + " FROM GT_INTERACT_INSTANCE").append(where)
				.append(" ORDER BY CREATE_TIME DESC, INSTANCE_ID");
		sql.append(query.limit(params));
		return jdbc.query(sql.toString(), params, new BeanPropertyRowMapper<>(InstanceBean.class));
	}

	@Override
	public InstanceBean findInstanceById(String instanceId) {
		List<InstanceBean> list = jdbc.query("SELECT " + COLUMNS + " FROM GT_INTERACT_INSTANCE WHERE INSTANCE_ID = :id",
				new MapSqlParameterSource("id", instanceId), new BeanPropertyRowMapper<>(InstanceBean.class));
		return list.isEmpty() ? null : list.get(0);
	}
}
