// Stand-in for the platform's leave service: rows in GT_LEAVE; the rows of one user, class and apply date form one application.
package org.solvera.components.signature.leave.service.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.solvera.components.signature.exception.SignatureException;
import org.solvera.components.signature.leave.extension.LeaveQuery;
import org.solvera.components.signature.leave.extension.LeaveResult;
import org.solvera.components.signature.leave.service.ILeaveService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.signature.leave.service.impl.LeaveServiceImpl")
public class LeaveServiceImpl implements ILeaveService {

	private static final String COLUMNS = "L.LEAVE_ID, L.USER_ID, L.PARENT_ID, L.CHILD_ID, L.LEAVE_BUS_TYPE, L.APPLY_DATE, L.LEAVE_DATE,"
			+ " L.STATE, L.CHECK_ID, L.CHECK_DATE, L.SUGGESTION, L.RULE_ID";

	private static final BeanPropertyRowMapper<LeaveResult> MAPPER = new BeanPropertyRowMapper<>(LeaveResult.class);

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public void addLeave(List<LeaveResult> list) {
		if (list == null || list.isEmpty()) {
			throw new SignatureException("请假内容不能为空");
		}
		LeaveResult first = list.get(0);
		if (first.getUserId() == null || first.getParentId() == null || first.getApplyDate() == null) {
			throw new SignatureException("请假人、班级和申请时间不能为空");
		}
		// Whole seconds, so a client that reads the apply date back can name the application again.
		Date applyDate = new Date(first.getApplyDate().getTime() / 1000 * 1000);
		for (LeaveResult bean : list) {
			bean.setLeaveId(UUID.randomUUID().toString());
			bean.setApplyDate(applyDate);
			jdbc.update("INSERT INTO GT_LEAVE (LEAVE_ID, USER_ID, PARENT_ID, CHILD_ID, LEAVE_BUS_TYPE, APPLY_DATE, LEAVE_DATE, STATE,"
					+ " CHECK_ID, CHECK_DATE, SUGGESTION, RULE_ID) VALUES (:leaveId, :userId, :parentId, :childId, :leaveBusType,"
					+ " :applyDate, :leaveDate, :state, :checkId, :checkDate, :suggestion, :ruleId)", new BeanPropertySqlParameterSource(bean));
		}
	}

	@Override
	public int deleteLeave(String[] leaveIds) {
		if (leaveIds == null || leaveIds.length == 0) {
			return 0;
		}
		return jdbc.update("DELETE FROM GT_LEAVE WHERE LEAVE_ID IN (:ids)", new MapSqlParameterSource("ids", Arrays.asList(leaveIds)));
	}

	@Override
	public List<LeaveResult> findLeaveListChild(String parentId, String userId, Date applyDate) {
		return jdbc.query("SELECT " + COLUMNS + " FROM GT_LEAVE L WHERE L.PARENT_ID = :parentId AND L.USER_ID = :userId"
				+ " AND L.APPLY_DATE = :applyDate ORDER BY L.LEAVE_ID", applicationParams(parentId, userId, applyDate), MAPPER);
	}

	@Override
	public List<String> findLeaveListChildIds(String parentId, String userId, Date applyDate) {
		return jdbc.queryForList("SELECT L.CHILD_ID FROM GT_LEAVE L WHERE L.PARENT_ID = :parentId AND L.USER_ID = :userId"
				+ " AND L.APPLY_DATE = :applyDate AND L.CHILD_ID IS NOT NULL ORDER BY L.LEAVE_ID",
				applicationParams(parentId, userId, applyDate), String.class);
	}

	@Override
	public List<LeaveResult> findUserLeaveList(LeaveQuery query) {
		return findApplications(query);
	}

	@Override
	public List<LeaveResult> findManageLeaveList(LeaveQuery query) {
		if (query.getQueryParentIds() == null || query.getQueryParentIds().length == 0) {
			return new ArrayList<>();
		}
		return findApplications(query);
	}

	@Override
	public void updateLeaveState(List<LeaveResult> list) {
		if (list == null || list.isEmpty()) {
			throw new SignatureException("请假申请不存在");
		}
		for (LeaveResult bean : list) {
			List<String> sets = new ArrayList<>();
			MapSqlParameterSource params = new MapSqlParameterSource("id", bean.getLeaveId());
			addSet(sets, params, "STATE", bean.getState());
			addSet(sets, params, "CHECK_ID", bean.getCheckId());
			addSet(sets, params, "CHECK_DATE", bean.getCheckDate());
			addSet(sets, params, "SUGGESTION", bean.getSuggestion());
			addSet(sets, params, "RULE_ID", bean.getRuleId());
			jdbc.update("UPDATE GT_LEAVE SET " + String.join(", ", sets) + " WHERE LEAVE_ID = :id", params);
		}
	}

	/** One row (the lowest leave id) per application, newest first. */
	private List<LeaveResult> findApplications(LeaveQuery query) {
		StringBuilder sql = new StringBuilder("SELECT " + COLUMNS + ", U.NAME AS USER_NAME FROM GT_LEAVE L"
				+ " LEFT JOIN GT_BASE_USER U ON U.USER_ID = L.USER_ID"
				+ " WHERE L.LEAVE_ID = (SELECT MIN(L2.LEAVE_ID) FROM GT_LEAVE L2 WHERE L2.USER_ID = L.USER_ID"
				+ " AND L2.PARENT_ID = L.PARENT_ID AND L2.APPLY_DATE = L.APPLY_DATE)");
		MapSqlParameterSource params = new MapSqlParameterSource();
		if (query.getQueryUserId() != null) {
			sql.append(" AND L.USER_ID = :userId");
			params.addValue("userId", query.getQueryUserId());
		}
		if (query.getQueryParentIds() != null && query.getQueryParentIds().length > 0) {
			sql.append(" AND L.PARENT_ID IN (:parentIds)");
			params.addValue("parentIds", Arrays.asList(query.getQueryParentIds()));
		}
		if (query.getQueryState() != null) {
			sql.append(" AND L.STATE = :state");
			params.addValue("state", query.getQueryState());
		}
		sql.append(" ORDER BY L.APPLY_DATE DESC, L.LEAVE_ID");
		sql.append(query.limit(params));
		return jdbc.query(sql.toString(), params, MAPPER);
	}

	private static MapSqlParameterSource applicationParams(String parentId, String userId, Date applyDate) {
		return new MapSqlParameterSource("parentId", parentId).addValue("userId", userId).addValue("applyDate", applyDate);
	}

	private static void addSet(List<String> sets, MapSqlParameterSource params, String column, Object value) {
		if (value != null) {
			sets.add(column + " = :" + column);
			params.addValue(column, value);
		}
	}
}
