// Stand-in for the platform's CoursewareServiceImpl: courseware kept in GT_COURSEWARE.
package org.solvera.components.courseinfo.courseware.service.impl;

import java.util.List;

import org.solvera.components.courseinfo.courseware.bean.CoursewareBean;
import org.solvera.components.courseinfo.courseware.service.ICoursewareService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.courseinfo.courseware.service.impl.CoursewareServiceImpl")
public class CoursewareServiceImpl implements ICoursewareService {

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public CoursewareBean findCoursewareById(String coursewareId) {
		List<CoursewareBean> list = jdbc.query("SELECT * FROM GT_COURSEWARE WHERE COURSEWARE_ID = :id",
				new MapSqlParameterSource("id", coursewareId), BeanPropertyRowMapper.newInstance(CoursewareBean.class));
		return list.isEmpty() ? null : list.get(0);
	}
}
