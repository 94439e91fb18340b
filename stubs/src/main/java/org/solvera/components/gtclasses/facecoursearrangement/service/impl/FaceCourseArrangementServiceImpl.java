// Stand-in for the platform's face course arrangement service: rows in GT_FACE_COURSE_ARRANGEMENT,
// with the class, face course and teacher names joined in.
package org.solvera.components.gtclasses.facecoursearrangement.service.impl;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementBean;
import org.solvera.components.gtclasses.facecoursearrangement.bean.FaceCourseArrangementQuery;
import org.solvera.components.gtclasses.facecoursearrangement.service.IFaceCourseArrangementService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service("org.solvera.components.gtclasses.facecoursearrangement.service.impl.FaceCourseArrangementServiceImpl")
public class FaceCourseArrangementServiceImpl implements IFaceCourseArrangementService {

	private static final BeanPropertyRowMapper<FaceCourseArrangementBean> MAPPER = new BeanPropertyRowMapper<>(FaceCourseArrangementBean.class);
	private static final String SELECT = "SELECT A.*, C.CLASS_INFO_NAME AS CLASS_NAME, F.FACE_COURSE_NAME, T.TEACHER_NAME"
			+ " FROM GT_FACE_COURSE_ARRANGEMENT A"
			+ " LEFT JOIN GT_CLASS_BASIC_INFO C ON C.CLASS_ID = A.CLASS_ID"
			+ " LEFT JOIN GT_CLASS_FACE_COURSE F ON F.FACE_COURSE_ID = A.FACE_COURSE_ID"
			+ " LEFT JOIN GT_TEACHERS T ON T.TEACHER_ID = A.TEACHER_ID";
	private static final String ORDER = " ORDER BY A.TRAINING_DATE, A.START_TIME, A.CLASS_COURSE_ID";

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public FaceCourseArrangementBean findFaceCourseArrangementById(String classCourseId) {
		List<FaceCourseArrangementBean> list = jdbc.query(SELECT + " WHERE A.CLASS_COURSE_ID = :id",
				new MapSqlParameterSource("id", classCourseId), MAPPER);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<FaceCourseArrangementBean> findFaceCourseArrangement(String[] classCourseIds) {
		if (classCourseIds == null || classCourseIds.length == 0) {
			return new ArrayList<>();
		}
		return jdbc.query(SELECT + " WHERE A.CLASS_COURSE_ID IN (:ids)" + ORDER,
				new MapSqlParameterSource("ids", Arrays.asList(classCourseIds)), MAPPER);
	}

	@Override
	public List<FaceCourseArrangementBean> findFaceCourseArrangementByClassId(String classId, Date day) {
		return findOnDay("A.CLASS_ID", classId, day);
	}

	@Override
	public List<FaceCourseArrangementBean> findFaceCourseArrangementByDate(String teacherId, Date day) {
		return findOnDay("A.TEACHER_ID", teacherId, day);
	}

	private List<FaceCourseArrangementBean> findOnDay(String column, String value, Date day) {
		LocalDate date = day == null ? LocalDate.now() : day.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
		MapSqlParameterSource params = new MapSqlParameterSource("value", value).addValue("day", java.sql.Date.valueOf(date));
		return jdbc.query(SELECT + " WHERE " + column + " = :value AND A.TRAINING_DATE = :day" + ORDER, params, MAPPER);
	}

	@Override
	public List<FaceCourseArrangementBean> findFaceCourseArrangementList(FaceCourseArrangementQuery query) {
		MapSqlParameterSource params = new MapSqlParameterSource();
		StringBuilder sql = new StringBuilder(SELECT).append(" WHERE 1 = 1");
		if (StringUtils.hasText(query.getQueryClassId())) {
			sql.append(" AND A.CLASS_ID = :classId");
			params.addValue("classId", query.getQueryClassId());
		}
		if (query.getQueryClassIds() != null) {
			if (query.getQueryClassIds().isEmpty()) {
				return new ArrayList<>();
			}
			sql.append(" AND A.CLASS_ID IN (:classIds)");
			params.addValue("classIds", query.getQueryClassIds());
		}
		if (StringUtils.hasText(query.getQueryTeacherId())) {
			sql.append(" AND A.TEACHER_ID = :teacherId");
			params.addValue("teacherId", query.getQueryTeacherId());
		}
		if (StringUtils.hasText(query.getQueryStudentId())) {
			sql.append(" AND A.CLASS_ID IN (SELECT S.CLASS_ID FROM GT_CLASS_STU S WHERE S.USER_ID = :studentId)");
			params.addValue("studentId", query.getQueryStudentId());
		}
		if (StringUtils.hasText(query.getQuerySignRuleId())) {
			sql.append(" AND A.SIGN_RULE_ID = :signRuleId");
			params.addValue("signRuleId", query.getQuerySignRuleId());
		}
		if (StringUtils.hasText(query.getQueryFaceCourseId())) {
			sql.append(" AND A.FACE_COURSE_ID = :faceCourseId");
			params.addValue("faceCourseId", query.getQueryFaceCourseId());
		}
		if (query.getQueryTrainingDateStart() != null) {
			sql.append(" AND A.TRAINING_DATE >= :dateStart");
			params.addValue("dateStart", toSqlDate(query.getQueryTrainingDateStart()));
		}
		if (query.getQueryTrainingDateEnd() != null) {
			sql.append(" AND A.TRAINING_DATE <= :dateEnd");
			params.addValue("dateEnd", toSqlDate(query.getQueryTrainingDateEnd()));
		}
		if (StringUtils.hasText(query.getQueryTrainingDay())) {
			sql.append(" AND A.TRAINING_DATE = :day");
			params.addValue("day", java.sql.Date.valueOf(LocalDate.parse(query.getQueryTrainingDay().trim())));
		}
		if (StringUtils.hasText(query.getQueryTrainingMonth())) {
			YearMonth month = YearMonth.parse(query.getQueryTrainingMonth().trim());
			sql.append(" AND A.TRAINING_DATE >= :monthStart AND A.TRAINING_DATE < :monthEnd");
			params.addValue("monthStart", java.sql.Date.valueOf(month.atDay(1)));
			params.addValue("monthEnd", java.sql.Date.valueOf(month.plusMonths(1).atDay(1)));
		}
		sql.append(ORDER);
		sql.append(query.limit(params));
		return jdbc.query(sql.toString(), params, MAPPER);
	}

	/** The calendar day of a moment, as TRAINING_DATE holds it. */
	private static java.sql.Date toSqlDate(Date date) {
		return java.sql.Date.valueOf(date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
	}
}
