// Stand-in for the platform's message record service: private messages in GT_MESSAGE_RECORD.
package org.solvera.components.message.messagerecord.service.impl;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.solvera.components.message.MessageConstant;
import org.solvera.components.message.exception.MessageException;
import org.solvera.components.message.messagedialogue.MessageDialogueConstant;
import org.solvera.components.message.messagedialogue.extension.MessageDialogueQuery;
import org.solvera.components.message.messagedialogue.extension.MessageDialogueResult;
import org.solvera.components.message.messagedialogue.service.IMessageDialogueService;
import org.solvera.components.message.messagerecord.extension.MessageRecordQuery;
import org.solvera.components.message.messagerecord.extension.MessageRecordResult;
import org.solvera.components.message.messagerecord.service.IMessageRecordService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.message.messagerecord.service.impl.MessageRecordServiceImpl")
public class MessageRecordServiceImpl implements IMessageRecordService {

	private static final String COLUMNS = "MESSAGE_RECORD_ID, DIALOGUE_ID, CONTENT, SENDER_ID, SENDER_NAME, SENDER_TYPE,"
			+ " RECEIVER_ID, RECEIVER_NAME, RECEIVER_TYPE, SEND_TIME, RECEIVE_STATE";

	/** A message shows for the user as its sender or its receiver, unless hidden on that side. */
	private static final String VISIBLE_FOR_USER = " AND ((SENDER_ID = :userId AND SENDER_SHOW = :show)"
			+ " OR (RECEIVER_ID = :userId AND RECEIVER_SHOW = :show))";

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Autowired
	private IMessageDialogueService dialogueService;

	private final BeanPropertyRowMapper<MessageRecordResult> mapper = new BeanPropertyRowMapper<>(MessageRecordResult.class);

	@Override
	public void addMessageRecord(MessageRecordResult record) {
		if (isEmpty(record.getContent())) {
			throw new MessageException("消息内容不能为空");
		}
		if (isEmpty(record.getSenderId())) {
			throw new MessageException("发送人不能为空");
		}
		MessageDialogueResult dialogue = isEmpty(record.getDialogueId()) ? findOrCreateDialogue(record)
				: dialogueService.findMessageDialogueById(record.getDialogueId());
		if (dialogue == null) {
			throw new MessageException("会话不存在");
		}
		// The receiver is always the dialogue's other participant.
		if (record.getSenderId().equals(dialogue.getParticipantOne())) {
			fillSides(record, dialogue.getParticipantOneType(), dialogue.getParticipantOneName(),
					dialogue.getParticipantTwo(), dialogue.getParticipantTwoType(), dialogue.getParticipantTwoName());
		} else if (record.getSenderId().equals(dialogue.getParticipantTwo())) {
			fillSides(record, dialogue.getParticipantTwoType(), dialogue.getParticipantTwoName(),
					dialogue.getParticipantOne(), dialogue.getParticipantOneType(), dialogue.getParticipantOneName());
		} else {
			throw new MessageException("不是会话的参与者");
		}
		record.setDialogueId(dialogue.getDialogueId());
		record.setMessageRecordId(UUID.randomUUID().toString());
		record.setSendTime(new Date());
		record.setReceiveState(MessageConstant.RECEIVE_STATE_NO);
		MapSqlParameterSource params = new MapSqlParameterSource()
				.addValue("id", record.getMessageRecordId())
				.addValue("dialogueId", record.getDialogueId())
				.addValue("content", record.getContent())
				.addValue("senderId", record.getSenderId())
				.addValue("senderName", record.getSenderName())
				.addValue("senderType", record.getSenderType())
				.addValue("receiverId", record.getReceiverId())
				.addValue("receiverName", record.getReceiverName())
				.addValue("receiverType", record.getReceiverType())
				.addValue("sendTime", record.getSendTime())
				.addValue("receiveState", record.getReceiveState())
				.addValue("show", MessageDialogueConstant.PARTICIPANT_SHOW_YES);
		jdbc.update("INSERT INTO GT_MESSAGE_RECORD (" + COLUMNS + ", SENDER_SHOW, RECEIVER_SHOW) VALUES (:id, :dialogueId,"
				+ " :content, :senderId, :senderName, :senderType, :receiverId, :receiverName, :receiverType, :sendTime,"
				+ " :receiveState, :show, :show)", params);

		// The dialogue carries its newest message and shows again for both sides.
		MessageDialogueResult update = new MessageDialogueResult();
		update.setDialogueId(dialogue.getDialogueId());
		update.setLastContent(record.getContent());
		update.setLastSenderId(record.getSenderId());
		update.setLastDialogueTime(record.getSendTime());
		update.setLastDialogueState(MessageConstant.RECEIVE_STATE_NO);
		update.setParticipantOneShow(MessageDialogueConstant.PARTICIPANT_SHOW_YES);
		update.setParticipantTwoShow(MessageDialogueConstant.PARTICIPANT_SHOW_YES);
		dialogueService.updateMessageDialogue(update);
	}

	@Override
	public List<MessageRecordResult> findUserMsgDialogueRecordList(MessageRecordQuery query, String userId) {
		if (isEmpty(query.getQueryDialogueId())) {
			throw new MessageException("会话ID不能为空");
		}
		if (isEmpty(userId)) {
			throw new MessageException("用户ID不能为空");
		}
		MapSqlParameterSource params = new MapSqlParameterSource("dialogueId", query.getQueryDialogueId())
				.addValue("userId", userId).addValue("show", MessageDialogueConstant.PARTICIPANT_SHOW_YES);
		String where = " WHERE DIALOGUE_ID = :dialogueId" + VISIBLE_FOR_USER;
		Integer count = jdbc.queryForObject("SELECT COUNT(*) FROM GT_MESSAGE_RECORD" + where, params, Integer.class);
		query.setCount(count == null ? 0 : count);
		// Only send time is sortable; SEQ_NO keeps messages of the same instant in order.
		String dir = "asc".equalsIgnoreCase(query.getSortOrder()) ? "ASC" : "DESC";
		String sql = "SELECT " + COLUMNS + " FROM GT_MESSAGE_RECORD" + where + " ORDER BY SEND_TIME " + dir + ", SEQ_NO " + dir;
		sql += query.limit(params);
		return jdbc.query(sql, params, mapper);
	}

	@Override
	public void updateMyMsgNotShow(String dialogueId, String[] ids, String userId) {
		if (ids == null || ids.length == 0) {
			throw new MessageException("请选择要删除的消息");
		}
		if (isEmpty(userId)) {
			throw new MessageException("用户ID不能为空");
		}
		MapSqlParameterSource params = new MapSqlParameterSource("userId", userId)
				.addValue("no", MessageDialogueConstant.PARTICIPANT_SHOW_NO).addValue("ids", Arrays.asList(ids));
		String where = " AND MESSAGE_RECORD_ID IN (:ids)";
		int rows = jdbc.update("UPDATE GT_MESSAGE_RECORD SET SENDER_SHOW = :no WHERE SENDER_ID = :userId" + where, params);
		rows += jdbc.update("UPDATE GT_MESSAGE_RECORD SET RECEIVER_SHOW = :no WHERE RECEIVER_ID = :userId" + where, params);
		if (rows == 0) {
			throw new MessageException("消息不存在");
		}
	}

	@Override
	public void updateMsgReceiverState(String[] dialogueIds, String userId, Integer receiveState) {
		if (dialogueIds == null || dialogueIds.length == 0 || isEmpty(userId) || receiveState == null) {
			throw new MessageException("会话ID、用户ID及接收状态不能为空");
		}
		jdbc.update("UPDATE GT_MESSAGE_RECORD SET RECEIVE_STATE = :state WHERE DIALOGUE_ID IN (:ids) AND RECEIVER_ID = :userId",
				new MapSqlParameterSource("state", receiveState).addValue("ids", Arrays.asList(dialogueIds))
						.addValue("userId", userId));
	}

	/** The dialogue of sender and receiver in either order, created when missing. */
	private MessageDialogueResult findOrCreateDialogue(MessageRecordResult record) {
		if (isEmpty(record.getReceiverId()) || record.getReceiverType() == null) {
			throw new MessageException("receiverId及receiverType参数不能为空");
		}
		MessageDialogueQuery query = new MessageDialogueQuery();
		query.setQueryIgnoreSort(1);
		query.setQueryIngoreOne(record.getSenderId());
		query.setQueryIngoreTwo(record.getReceiverId());
		query.setPageSize(1);
		List<MessageDialogueResult> list = dialogueService.findMessageDialogueList(query);
		if (!list.isEmpty()) {
			return list.get(0);
		}
		MessageDialogueResult dialogue = new MessageDialogueResult();
		dialogue.setParticipantOne(record.getSenderId());
		dialogue.setParticipantOneType(record.getSenderType());
		dialogue.setParticipantTwo(record.getReceiverId());
		dialogue.setParticipantTwoType(record.getReceiverType());
		dialogueService.addMessageDialogue(dialogue);
		return dialogueService.findMessageDialogueById(dialogue.getDialogueId());
	}

	/** Sender type and name default to the dialogue's; receiver fields are the other participant's. */
	private static void fillSides(MessageRecordResult record, Integer senderType, String senderName,
			String receiverId, Integer receiverType, String receiverName) {
		if (record.getSenderType() == null) {
			record.setSenderType(senderType);
		}
		if (isEmpty(record.getSenderName())) {
			record.setSenderName(senderName);
		}
		record.setReceiverId(receiverId);
		record.setReceiverType(receiverType);
		record.setReceiverName(receiverName);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
