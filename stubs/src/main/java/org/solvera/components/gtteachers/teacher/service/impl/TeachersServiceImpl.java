// Stand-in for the platform's teacher service: teacher records in GT_TEACHERS.
package org.solvera.components.gtteachers.teacher.service.impl;

import java.util.List;

import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
public class TeachersServiceImpl implements ITeachersService {

	private static final String SELECT = "SELECT TEACHER_ID, ADMIN_ID, TEACHER_NAME FROM GT_TEACHERS ";

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Override
	public TeachersBean findTeachersById(String teacherId) {
		return first(SELECT + "WHERE TEACHER_ID = ?", teacherId);
	}

	@Override
	public TeachersBean findTeacherByAdminId(String adminId) {
		return first(SELECT + "WHERE ADMIN_ID = ? ORDER BY TEACHER_ID", adminId);
	}

	@Override
	public TeachersBean findCurrentTeacher(String swbUserId) {
		return findTeacherByAdminId(swbUserId);
	}

	private TeachersBean first(String sql, String id) {
		if (id == null) {
			return null;
		}
		List<TeachersBean> list = jdbcTemplate.query(sql, new BeanPropertyRowMapper<>(TeachersBean.class), id);
		return list.isEmpty() ? null : list.get(0);
	}
}
