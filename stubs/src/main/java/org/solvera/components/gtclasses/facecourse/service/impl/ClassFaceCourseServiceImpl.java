// Stand-in for the platform's face course service: rows in GT_CLASS_FACE_COURSE, teacher names from GT_TEACHERS.
package org.solvera.components.gtclasses.facecourse.service.impl;

import java.util.List;

import org.solvera.components.gtclasses.facecourse.bean.ClassFaceCourseResult;
import org.solvera.components.gtclasses.facecourse.bean.FaceCourseBasicQuery;
import org.solvera.components.gtclasses.facecourse.service.IClassFaceCourseService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclasses.facecourse.service.impl.ClassFaceCourseServiceImpl")
public class ClassFaceCourseServiceImpl implements IClassFaceCourseService {

	private static final BeanPropertyRowMapper<ClassFaceCourseResult> MAPPER = new BeanPropertyRowMapper<>(ClassFaceCourseResult.class);

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public List<ClassFaceCourseResult> findClassFaceCourseList(FaceCourseBasicQuery query) {
		MapSqlParameterSource params = new MapSqlParameterSource();
		StringBuilder sql = new StringBuilder("SELECT F.*, T.TEACHER_NAME FROM GT_CLASS_FACE_COURSE F"
				+ " LEFT JOIN GT_TEACHERS T ON T.TEACHER_ID = F.TEACHER_ID WHERE 1 = 1");
		if (query != null && query.getQueryClassId() != null) {
			sql.append(" AND F.CLASS_ID = :classId");
			params.addValue("classId", query.getQueryClassId());
		}
		if (query != null && query.getQueryTeacherId() != null) {
			sql.append(" AND F.TEACHER_ID = :teacherId");
			params.addValue("teacherId", query.getQueryTeacherId());
		}
		sql.append(" ORDER BY F.CLASS_ID, F.FACE_COURSE_NAME, F.FACE_COURSE_ID");
		return jdbc.query(sql.toString(), params, MAPPER);
	}
}
