// Stand-in for the platform's attendance service: rows in GT_ATTENDANCE_STU.
package org.solvera.components.signature.attendancestu.service.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.solvera.components.signature.SignatureConstant;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuBean;
import org.solvera.components.signature.attendancestu.bean.AttendanceStuQuery;
import org.solvera.components.signature.attendancestu.service.IAttendanceStuService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.signature.attendancestu.service.impl.AttendanceStuServiceImpl")
public class AttendanceStuServiceImpl implements IAttendanceStuService {

	private static final String SELECT = "SELECT STU_ATTENDANCE_ID, RULE_ID, STU_ID, SIGN_IN_STATE, SIGN_OUT_STATE, LEAVE_STATE, SIGN_STATE,"
			+ " SIGN_IN_TIME, SIGN_OUT_TIME FROM GT_ATTENDANCE_STU";

	private static final BeanPropertyRowMapper<AttendanceStuBean> MAPPER = new BeanPropertyRowMapper<>(AttendanceStuBean.class);

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public AttendanceStuBean findAttendanceStuById(String stuAttendanceId) {
		List<AttendanceStuBean> list = jdbc.query(SELECT + " WHERE STU_ATTENDANCE_ID = :id",
				new MapSqlParameterSource("id", stuAttendanceId), MAPPER);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<AttendanceStuBean> findAttendanceStuByRuleId(String ruleId) {
		return jdbc.query(SELECT + " WHERE RULE_ID = :ruleId ORDER BY STU_ID", new MapSqlParameterSource("ruleId", ruleId), MAPPER);
	}

	@Override
	public List<AttendanceStuBean> findAttendanceStuList(AttendanceStuQuery query) {
		StringBuilder sql = new StringBuilder(SELECT).append(" WHERE 1 = 1");
		MapSqlParameterSource params = new MapSqlParameterSource();
		if (query.getQueryRuleId() != null) {
			sql.append(" AND RULE_ID = :ruleId");
			params.addValue("ruleId", query.getQueryRuleId());
		}
		if (query.getQueryRuleIds() != null) {
			if (query.getQueryRuleIds().length == 0) {
				return new ArrayList<>();
			}
			sql.append(" AND RULE_ID IN (:ruleIds)");
			params.addValue("ruleIds", Arrays.asList(query.getQueryRuleIds()));
		}
		if (query.getQueryStuId() != null) {
			sql.append(" AND STU_ID = :stuId");
			params.addValue("stuId", query.getQueryStuId());
		}
		sql.append(" ORDER BY RULE_ID, STU_ID");
		sql.append(query.limit(params));
		return jdbc.query(sql.toString(), params, MAPPER);
	}

	@Override
	public List<Integer> countSignNumByRule(String ruleId) {
		return Arrays.asList(countBySignState(ruleId, SignatureConstant.SIGN_STATE_N), countBySignState(ruleId, SignatureConstant.SIGN_STATE_Y));
	}

	@Override
	public int queryAbsenceNum(String ruleId) {
		return countBySignState(ruleId, SignatureConstant.SIGN_STATE_N);
	}

	private int countBySignState(String ruleId, Integer signState) {
		Integer count = jdbc.queryForObject("SELECT COUNT(*) FROM GT_ATTENDANCE_STU WHERE RULE_ID = :ruleId AND SIGN_STATE = :state",
				new MapSqlParameterSource("ruleId", ruleId).addValue("state", signState), Integer.class);
		return count == null ? 0 : count;
	}

	@Override
	public int updateAttendanceStu(AttendanceStuBean bean) {
		Integer signState = bean.getSignState();
		// Keep the overall sign state in step with a new sign-in or leave state.
		if (signState == null && bean.getLeaveState() != null && bean.getLeaveState() == 1) {
			signState = SignatureConstant.LEAVE_STATE_Y;
		} else if (signState == null && bean.getSignInState() != null) {
			signState = SignatureConstant.SIGN_STATE_Y;
		}
		List<String> sets = new ArrayList<>();
		MapSqlParameterSource params = new MapSqlParameterSource("id", bean.getStuAttendanceId());
		addSet(sets, params, "SIGN_IN_STATE", bean.getSignInState());
		addSet(sets, params, "SIGN_OUT_STATE", bean.getSignOutState());
		addSet(sets, params, "LEAVE_STATE", bean.getLeaveState());
		addSet(sets, params, "SIGN_STATE", signState);
		addSet(sets, params, "SIGN_IN_TIME", bean.getSignInTime());
		addSet(sets, params, "SIGN_OUT_TIME", bean.getSignOutTime());
		if (sets.isEmpty() || bean.getStuAttendanceId() == null) {
			return 0;
		}
		return jdbc.update("UPDATE GT_ATTENDANCE_STU SET " + String.join(", ", sets) + " WHERE STU_ATTENDANCE_ID = :id", params);
	}

	private static void addSet(List<String> sets, MapSqlParameterSource params, String column, Object value) {
		if (value != null) {
			sets.add(column + " = :" + column);
			params.addValue(column, value);
		}
	}
}
