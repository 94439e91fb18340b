// Stand-in for the platform's ClassLearnResourceServiceImpl: GT_CLASS_LEARN_RESOURCE joined with GT_RESOURCE_BASIC.
package org.solvera.components.gtclasses.learnresource.service.impl;

import java.util.List;

import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceBean;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceQuery;
import org.solvera.components.gtclasses.learnresource.service.IClassLearnResourceService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclasses.learnresource.service.impl.ClassLearnResourceServiceImpl")
public class ClassLearnResourceServiceImpl implements IClassLearnResourceService {

	private static final BeanPropertyRowMapper<ClassLearnResourceBean> MAPPER = BeanPropertyRowMapper
			.newInstance(ClassLearnResourceBean.class);

	private static final String SELECT = "SELECT L.RESOURCE_ID, L.CLASS_ID, L.CREATE_TIME, R.RESOURCE_NAME, "
			+ "R.RESOURCE_TYPE, R.IS_SUCCESS FROM GT_CLASS_LEARN_RESOURCE L "
			+ "JOIN GT_RESOURCE_BASIC R ON R.RESOURCE_ID = L.RESOURCE_ID";

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public ClassLearnResourceBean findClassLearnResourceById(String resourceId) {
		List<ClassLearnResourceBean> list = jdbc.query(SELECT + " WHERE L.RESOURCE_ID = :id",
				new MapSqlParameterSource("id", resourceId), MAPPER);
		return list.isEmpty() ? null : list.get(0);
	}

	/** Same filter and order as the project's ILearnResourceDao mapper. */
	@Override
	public List<ClassLearnResourceBean> findClassLearnResourceList(ClassLearnResourceQuery query) {
		StringBuilder sql = new StringBuilder(SELECT + " WHERE 1 = 1");
		MapSqlParameterSource params = new MapSqlParameterSource();
		if (query.getQueryClassId() != null && !query.getQueryClassId().isEmpty()) {
			sql.append(" AND L.CLASS_ID = :classId");
			params.addValue("classId", query.getQueryClassId());
		}
		if (query.getQueryIsSuccess() != null) {
			sql.append(" AND R.IS_SUCCESS = :isSuccess");
			params.addValue("isSuccess", query.getQueryIsSuccess());
		}
		sql.append(" ORDER BY L.CREATE_TIME DESC, L.RESOURCE_ID");
		sql.append(query.limit(params));
		return jdbc.query(sql.toString(), params, MAPPER);
	}
}
