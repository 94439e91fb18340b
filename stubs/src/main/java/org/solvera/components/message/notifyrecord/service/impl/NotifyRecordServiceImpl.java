// Stand-in for the platform's notify record service: notifications in GT_NOTIFY_RECORD.
package org.solvera.components.message.notifyrecord.service.impl;

import java.util.Arrays;
import java.util.List;

import org.solvera.components.message.MessageConstant;
import org.solvera.components.message.exception.MessageException;
import org.solvera.components.message.notifyrecord.extension.NotifyRecordQuery;
import org.solvera.components.message.notifyrecord.extension.NotifyRecordResult;
import org.solvera.components.message.notifyrecord.service.INotifyRecordService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.message.notifyrecord.service.impl.NotifyRecordServiceImpl")
public class NotifyRecordServiceImpl implements INotifyRecordService {

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	private final BeanPropertyRowMapper<NotifyRecordResult> mapper = new BeanPropertyRowMapper<>(NotifyRecordResult.class);

	@Override
	public List<NotifyRecordResult> findMobileNotifyList(NotifyRecordQuery query) {
		if (query.getQueryReceiverId() == null || query.getQueryReceiverId().isEmpty()) {
			throw new MessageException("接收人不能为空");
		}
		MapSqlParameterSource params = new MapSqlParameterSource("receiverId", query.getQueryReceiverId());
		StringBuilder where = new StringBuilder(" WHERE RECEIVER_ID = :receiverId");
		if (query.getQueryVisible() != null) {
			where.append(" AND VISIBLE = :visible");
			params.addValue("visible", query.getQueryVisible());
		}
		if (query.getQueryNotifySenderCode() != null && !query.getQueryNotifySenderCode().isEmpty()) {
			where.append(" AND NOTIFY_SENDER_CODE = :senderCode");
			params.addValue("senderCode", query.getQueryNotifySenderCode());
		}
		Integer count = jdbc.queryForObject("SELECT COUNT(*) FROM GT_NOTIFY_RECORD" + where, params, Integer.class);
		query.setCount(count == null ? 0 : count);
		String sql = "SELECT MES_NOTIFY_ID, NOTIFY_TITLE, NOTIFY_CONTENT, NOTIFY_SENDER_CODE, RECEIVER_ID, READ_STATE, SEND_TIME"
				+ " FROM GT_NOTIFY_RECORD" + where + " ORDER BY SEND_TIME DESC, MES_NOTIFY_ID";
		sql += query.limit(params);
		return jdbc.query(sql, params, mapper);
	}

	@Override
	public void updateNotifyRecordState(String[] mesNotifyIds, String receiverId) {
		update("READ_STATE", MessageConstant.RECEIVE_STATE_YES, mesNotifyIds, receiverId);
	}

	@Override
	public void updateNotifyVisible(String[] mesNotifyIds, String receiverId) {
		// Visible is RECEIVE_STATE_YES (the lists filter on it), so hidden is RECEIVE_STATE_NO.
		update("VISIBLE", MessageConstant.RECEIVE_STATE_NO, mesNotifyIds, receiverId);
	}

	/** column is one of the two fixed names above. */
	private void update(String column, Integer value, String[] ids, String receiverId) {
		if (ids == null || ids.length == 0) {
			throw new MessageException("mesNotifyId参数不能为空");
		}
		int rows = jdbc.update("UPDATE GT_NOTIFY_RECORD SET " + column + " = :value WHERE MES_NOTIFY_ID IN (:ids) AND RECEIVER_ID = :receiverId",
				new MapSqlParameterSource("value", value).addValue("ids", Arrays.asList(ids)).addValue("receiverId", receiverId));
		if (rows == 0) {
			throw new MessageException("通知不存在");
		}
	}
}
