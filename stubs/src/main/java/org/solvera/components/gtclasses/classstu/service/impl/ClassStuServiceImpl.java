// Stand-in for the platform's class student service: rows in GT_CLASS_STU, names from GT_BASE_USER.
package org.solvera.components.gtclasses.classstu.service.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.solvera.components.gtclasses.classstu.bean.ClassStuBean;
import org.solvera.components.gtclasses.classstu.bean.ClassStuGroupBean;
import org.solvera.components.gtclasses.classstu.bean.ClassStuQuery;
import org.solvera.components.gtclasses.classstu.service.IClassStuService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclasses.classstu.service.impl.ClassStuServiceImpl")
public class ClassStuServiceImpl implements IClassStuService {

	private static final BeanPropertyRowMapper<ClassStuBean> MAPPER = new BeanPropertyRowMapper<>(ClassStuBean.class);
	private static final String SELECT = "SELECT S.*, U.NAME FROM GT_CLASS_STU S LEFT JOIN GT_BASE_USER U ON U.USER_ID = S.USER_ID";

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public ClassStuBean findClassStu(String classId, String userId) {
		MapSqlParameterSource params = new MapSqlParameterSource("classId", classId).addValue("userId", userId);
		List<ClassStuBean> list = jdbc.query(SELECT + " WHERE S.CLASS_ID = :classId AND S.USER_ID = :userId", params, MAPPER);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<ClassStuBean> findClassStuList(ClassStuQuery query) {
		MapSqlParameterSource params = new MapSqlParameterSource();
		StringBuilder sql = new StringBuilder(SELECT).append(" WHERE 1 = 1");
		if (query.getQueryClassId() != null) {
			sql.append(" AND S.CLASS_ID = :classId");
			params.addValue("classId", query.getQueryClassId());
		}
		if (query.getQueryGroupLeader() != null) {
			// rows of the groups this user leads in the class
			sql.append(" AND EXISTS (SELECT 1 FROM GT_CLASS_STU L WHERE L.USER_ID = :leader AND L.IS_GROUP_LEADER = 1"
					+ " AND L.CLASS_ID = S.CLASS_ID AND L.GROUP_NAME = S.GROUP_NAME)");
			params.addValue("leader", query.getQueryGroupLeader());
			if (Integer.valueOf(1).equals(query.getQueryGroupMemberList())) {
				sql.append(" AND S.USER_ID <> :leader");
			}
		}
		sql.append(" ORDER BY S.GROUP_NAME, S.IS_GROUP_LEADER, U.NAME, S.USER_ID");
		sql.append(query.limit(params));
		return jdbc.query(sql.toString(), params, MAPPER);
	}

	@Override
	public List<ClassStuGroupBean> findClassStuByGroupName(ClassStuQuery query) {
		ClassStuQuery all = new ClassStuQuery();
		all.setQueryClassId(query.getQueryClassId());
		Map<String, ClassStuGroupBean> groups = new LinkedHashMap<>();
		ClassStuGroupBean noGroup = null;
		for (ClassStuBean stu : findClassStuList(all)) {
			String name = stu.getGroupName();
			ClassStuGroupBean group;
			if (name == null || name.isEmpty()) {
				if (noGroup == null) {
					noGroup = new ClassStuGroupBean();
				}
				group = noGroup;
			} else {
				group = groups.computeIfAbsent(name, key -> {
					ClassStuGroupBean bean = new ClassStuGroupBean();
					bean.setGroupName(key);
					return bean;
				});
			}
			group.getClassStuList().add(stu);
		}
		List<ClassStuGroupBean> result = new ArrayList<>(groups.values());
		if (noGroup != null) {
			result.add(noGroup);
		}
		return result;
	}

	@Override
	public List<String> findGroupName(String classId) {
		return jdbc.queryForList("SELECT DISTINCT GROUP_NAME FROM GT_CLASS_STU WHERE CLASS_ID = :classId"
				+ " AND GROUP_NAME IS NOT NULL AND GROUP_NAME <> '' ORDER BY GROUP_NAME",
				new MapSqlParameterSource("classId", classId), String.class);
	}
}
