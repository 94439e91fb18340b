// Stand-in for the platform's CourseServiceImpl: courses kept in GT_COURSE.
package org.solvera.components.courseinfo.course.service.impl;

import java.util.List;

import org.solvera.components.courseinfo.course.bean.CourseBean;
import org.solvera.components.courseinfo.course.service.ICourseService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.courseinfo.course.service.impl.CourseServiceImpl")
public class CourseServiceImpl implements ICourseService {

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public CourseBean getCourseById(String courseId) {
		List<CourseBean> list = jdbc.query("SELECT * FROM GT_COURSE WHERE COURSE_ID = :id",
				new MapSqlParameterSource("id", courseId), BeanPropertyRowMapper.newInstance(CourseBean.class));
		return list.isEmpty() ? null : list.get(0);
	}
}
