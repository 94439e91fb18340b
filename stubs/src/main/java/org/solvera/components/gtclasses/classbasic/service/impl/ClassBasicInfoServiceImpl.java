// Stand-in for the platform's class service: classes kept in GT_CLASS_BASIC_INFO.
package org.solvera.components.gtclasses.classbasic.service.impl;

import java.util.Arrays;
import java.util.List;

import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoBean;
import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoQuery;
import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclasses.classbasic.service.impl.ClassBasicInfoServiceImpl")
public class ClassBasicInfoServiceImpl implements IClassBasicInfoService {

	private static final BeanPropertyRowMapper<ClassBasicInfoBean> MAPPER = new BeanPropertyRowMapper<>(ClassBasicInfoBean.class);

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public ClassBasicInfoBean findClassBasicInfoById(String classId) {
		List<ClassBasicInfoBean> list = jdbc.query("SELECT * FROM GT_CLASS_BASIC_INFO WHERE CLASS_ID = :classId",
				new MapSqlParameterSource("classId", classId), MAPPER);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<ClassBasicInfoBean> findClassBasicInfoList(ClassBasicInfoQuery query) {
		MapSqlParameterSource params = new MapSqlParameterSource();
		StringBuilder where = new StringBuilder(" WHERE 1 = 1");
		boolean byTeacher = (Integer.valueOf(1).equals(query.getIsTeacher()) || Integer.valueOf(1).equals(query.getIsClassManager()))
				&& query.getTeacherId() != null;
		if (byTeacher) {
			where.append(" AND C.CLASS_ID IN (SELECT T.CLASS_ID FROM GT_CLASS_TEACHER T WHERE T.TEACHER_ID = :teacherId");
			if (Integer.valueOf(1).equals(query.getIsClassManager())) {
				where.append(" AND T.IS_CLASS_MANAGER = 1");
			}
			where.append(")");
			params.addValue("teacherId", query.getTeacherId());
		}
		if (query.getQueryClassState() != null && query.getQueryClassState().length > 0) {
			where.append(" AND C.CLASS_STATE IN (:classStates)");
			params.addValue("classStates", Arrays.asList(query.getQueryClassState()));
		}
		Long count = jdbc.queryForObject("SELECT COUNT(*) FROM GT_CLASS_BASIC_INFO C" + where, params, Long.class);
		query.setCount(count == null ? 0 : count);
		String sql = "SELECT C.* FROM GT_CLASS_BASIC_INFO C" + where + " ORDER BY C.CLASS_INFO_NAME, C.CLASS_ID";
		sql += query.limit(params);
		return jdbc.query(sql, params, MAPPER);
	}

	@Override
	public List<String> findClassIdsByScopeCode(String scopeCode) {
		return jdbc.queryForList("SELECT CLASS_ID FROM GT_CLASS_BASIC_INFO WHERE SCOPE_CODE = :scopeCode ORDER BY CLASS_ID",
				new MapSqlParameterSource("scopeCode", scopeCode), String.class);
	}
}
