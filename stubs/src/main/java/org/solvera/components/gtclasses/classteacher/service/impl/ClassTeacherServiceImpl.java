// Stand-in for the platform's class teacher service: rows in GT_CLASS_TEACHER, names from GT_TEACHERS.
package org.solvera.components.gtclasses.classteacher.service.impl;

import java.util.List;

import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherBean;
import org.solvera.components.gtclasses.classteacher.bean.ClassTeacherQuery;
import org.solvera.components.gtclasses.classteacher.service.IClassTeacherService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclasses.classteacher.service.impl.ClassTeacherServiceImpl")
public class ClassTeacherServiceImpl implements IClassTeacherService {

	private static final BeanPropertyRowMapper<ClassTeacherBean> MAPPER = new BeanPropertyRowMapper<>(ClassTeacherBean.class);

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public List<ClassTeacherBean> findTeacherList(ClassTeacherQuery query) {
		MapSqlParameterSource params = new MapSqlParameterSource();
		StringBuilder sql = new StringBuilder("SELECT CT.*, T.TEACHER_NAME FROM GT_CLASS_TEACHER CT"
				+ " LEFT JOIN GT_TEACHERS T ON T.TEACHER_ID = CT.TEACHER_ID WHERE 1 = 1");
		if (query.getQueryClassId() != null) {
			sql.append(" AND CT.CLASS_ID = :classId");
			params.addValue("classId", query.getQueryClassId());
		}
		if (query.getQueryTeacherName() != null && !query.getQueryTeacherName().isEmpty()) {
			sql.append(" AND T.TEACHER_NAME LIKE :teacherName");
			params.addValue("teacherName", "%" + query.getQueryTeacherName() + "%");
		}
		sql.append(" ORDER BY CT.IS_CLASS_MANAGER, T.TEACHER_NAME, CT.TEACHER_ID");
		sql.append(query.limit(params));
		return jdbc.query(sql.toString(), params, MAPPER);
	}

	@Override
	public List<String> findClassIdByTeacher(String teacherId) {
		return jdbc.queryForList("SELECT DISTINCT CLASS_ID FROM GT_CLASS_TEACHER WHERE TEACHER_ID = :teacherId ORDER BY CLASS_ID",
				new MapSqlParameterSource("teacherId", teacherId), String.class);
	}
}
