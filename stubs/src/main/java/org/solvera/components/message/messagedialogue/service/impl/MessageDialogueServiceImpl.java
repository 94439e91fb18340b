// Stand-in for the platform's message dialogue service: dialogues of two participants in GT_MESSAGE_DIALOGUE.
package org.solvera.components.message.messagedialogue.service.impl;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.solvera.components.message.exception.MessageException;
import org.solvera.components.message.messagedialogue.MessageDialogueConstant;
import org.solvera.components.message.messagedialogue.extension.MessageDialogueQuery;
import org.solvera.components.message.messagedialogue.extension.MessageDialogueResult;
import org.solvera.components.message.messagedialogue.service.IMessageDialogueService;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.message.messagedialogue.service.impl.MessageDialogueServiceImpl")
public class MessageDialogueServiceImpl implements IMessageDialogueService {

	/** Participant names come from the user table of each participant's type. */
	private static final String SELECT = "SELECT D.DIALOGUE_ID, D.PARTICIPANT_ONE, D.PARTICIPANT_ONE_TYPE, D.PARTICIPANT_ONE_SHOW,"
			+ " D.PARTICIPANT_TWO, D.PARTICIPANT_TWO_TYPE, D.PARTICIPANT_TWO_SHOW, D.LAST_CONTENT, D.LAST_SENDER_ID,"
			+ " D.LAST_DIALOGUE_TIME, D.LAST_DIALOGUE_STATE, D.CREATE_TIME,"
			+ " CASE WHEN D.PARTICIPANT_ONE_TYPE = :managerType"
			+ "  THEN (SELECT S.SWB_USER_NAME FROM GT_SWB_USER S WHERE S.SWB_USER_ID = D.PARTICIPANT_ONE)"
			+ "  ELSE (SELECT B.NAME FROM GT_BASE_USER B WHERE B.USER_ID = D.PARTICIPANT_ONE) END AS PARTICIPANT_ONE_NAME,"
			+ " CASE WHEN D.PARTICIPANT_TWO_TYPE = :managerType"
			+ "  THEN (SELECT S.SWB_USER_NAME FROM GT_SWB_USER S WHERE S.SWB_USER_ID = D.PARTICIPANT_TWO)"
			+ "  ELSE (SELECT B.NAME FROM GT_BASE_USER B WHERE B.USER_ID = D.PARTICIPANT_TWO) END AS PARTICIPANT_TWO_NAME"
			+ " FROM GT_MESSAGE_DIALOGUE D";

	/** Stored properties and their columns, for the selective update. */
	private static final String[][] UPDATABLE = { { "participantOne", "PARTICIPANT_ONE" },
			{ "participantOneType", "PARTICIPANT_ONE_TYPE" }, { "participantOneShow", "PARTICIPANT_ONE_SHOW" },
			{ "participantTwo", "PARTICIPANT_TWO" }, { "participantTwoType", "PARTICIPANT_TWO_TYPE" },
			{ "participantTwoShow", "PARTICIPANT_TWO_SHOW" }, { "lastContent", "LAST_CONTENT" },
			{ "lastSenderId", "LAST_SENDER_ID" }, { "lastDialogueTime", "LAST_DIALOGUE_TIME" },
			{ "lastDialogueState", "LAST_DIALOGUE_STATE" } };

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	private final BeanPropertyRowMapper<MessageDialogueResult> mapper = new BeanPropertyRowMapper<>(MessageDialogueResult.class);

	@Override
	public void addMessageDialogue(MessageDialogueResult dialogue) {
		checkParticipant(dialogue.getParticipantOne(), dialogue.getParticipantOneType());
		checkParticipant(dialogue.getParticipantTwo(), dialogue.getParticipantTwoType());
		if (dialogue.getParticipantOneShow() == null) {
			dialogue.setParticipantOneShow(MessageDialogueConstant.PARTICIPANT_SHOW_YES);
		}
		if (dialogue.getParticipantTwoShow() == null) {
			dialogue.setParticipantTwoShow(MessageDialogueConstant.PARTICIPANT_SHOW_YES);
		}
		dialogue.setDialogueId(UUID.randomUUID().toString());
		dialogue.setCreateTime(new Date());
		MapSqlParameterSource params = new MapSqlParameterSource()
				.addValue("id", dialogue.getDialogueId())
				.addValue("one", dialogue.getParticipantOne())
				.addValue("oneType", dialogue.getParticipantOneType())
				.addValue("oneShow", dialogue.getParticipantOneShow())
				.addValue("two", dialogue.getParticipantTwo())
				.addValue("twoType", dialogue.getParticipantTwoType())
				.addValue("twoShow", dialogue.getParticipantTwoShow())
				.addValue("lastContent", dialogue.getLastContent())
				.addValue("lastSenderId", dialogue.getLastSenderId())
				.addValue("lastTime", dialogue.getLastDialogueTime())
				.addValue("lastState", dialogue.getLastDialogueState())
				.addValue("createTime", dialogue.getCreateTime());
		jdbc.update("INSERT INTO GT_MESSAGE_DIALOGUE (DIALOGUE_ID, PARTICIPANT_ONE, PARTICIPANT_ONE_TYPE, PARTICIPANT_ONE_SHOW,"
				+ " PARTICIPANT_TWO, PARTICIPANT_TWO_TYPE, PARTICIPANT_TWO_SHOW, LAST_CONTENT, LAST_SENDER_ID,"
				+ " LAST_DIALOGUE_TIME, LAST_DIALOGUE_STATE, CREATE_TIME) VALUES (:id, :one, :oneType, :oneShow,"
				+ " :two, :twoType, :twoShow, :lastContent, :lastSenderId, :lastTime, :lastState, :createTime)", params);
	}

	@Override
	public void updateMessageDialogue(MessageDialogueResult dialogue) {
		if (isEmpty(dialogue.getDialogueId())) {
			throw new MessageException("会话ID不能为空");
		}
		BeanWrapper bw = new BeanWrapperImpl(dialogue);
		StringBuilder set = new StringBuilder();
		MapSqlParameterSource params = new MapSqlParameterSource("id", dialogue.getDialogueId());
		for (String[] field : UPDATABLE) {
			Object value = bw.getPropertyValue(field[0]);
			if (value != null) {
				set.append(set.length() == 0 ? "" : ", ").append(field[1]).append(" = :").append(field[0]);
				params.addValue(field[0], value);
			}
		}
		if (set.length() == 0) {
			return;
		}
		if (jdbc.update("UPDATE GT_MESSAGE_DIALOGUE SET " + set + " WHERE DIALOGUE_ID = :id", params) == 0) {
			throw new MessageException("会话不存在");
		}
	}

	@Override
	public MessageDialogueResult findMessageDialogueById(String dialogueId) {
		if (isEmpty(dialogueId)) {
			return null;
		}
		try {
			return jdbc.queryForObject(SELECT + " WHERE D.DIALOGUE_ID = :id", base().addValue("id", dialogueId), mapper);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	@Override
	public List<MessageDialogueResult> findMessageDialogueList(MessageDialogueQuery query) {
		MapSqlParameterSource params = base();
		StringBuilder where = new StringBuilder(" WHERE 1 = 1");
		String one = query.getQueryIngoreOne();
		String two = query.getQueryIngoreTwo();
		if (Integer.valueOf(1).equals(query.getQueryIgnoreSort()) && !isEmpty(one) && !isEmpty(two)) {
			where.append(" AND ((D.PARTICIPANT_ONE = :one AND D.PARTICIPANT_TWO = :two)"
					+ " OR (D.PARTICIPANT_ONE = :two AND D.PARTICIPANT_TWO = :one))");
		} else {
			if (!isEmpty(one)) {
				where.append(" AND D.PARTICIPANT_ONE = :one");
			}
			if (!isEmpty(two)) {
				where.append(" AND D.PARTICIPANT_TWO = :two");
			}
		}
		params.addValue("one", one).addValue("two", two);
		if (Integer.valueOf(1).equals(query.getQuerySelfDialogue())) {
			where.append(" AND D.PARTICIPANT_ONE = D.PARTICIPANT_TWO");
		} else if (Integer.valueOf(2).equals(query.getQuerySelfDialogue())) {
			where.append(" AND D.PARTICIPANT_ONE <> D.PARTICIPANT_TWO");
		}
		return jdbc.query(SELECT + where + " ORDER BY D.CREATE_TIME ASC" + query.limit(params), params, mapper);
	}

	@Override
	public List<MessageDialogueResult> findMyMsgDialogueList(MessageDialogueQuery query, String userId) {
		if (isEmpty(userId)) {
			throw new MessageException("用户ID不能为空");
		}
		MapSqlParameterSource params = base().addValue("userId", userId).addValue("show", MessageDialogueConstant.PARTICIPANT_SHOW_YES);
		String where = " WHERE ((D.PARTICIPANT_ONE = :userId AND D.PARTICIPANT_ONE_SHOW = :show)"
				+ " OR (D.PARTICIPANT_TWO = :userId AND D.PARTICIPANT_TWO_SHOW = :show))";
		Integer count = jdbc.queryForObject("SELECT COUNT(*) FROM GT_MESSAGE_DIALOGUE D" + where, params, Integer.class);
		query.setCount(count == null ? 0 : count);
		return jdbc.query(SELECT + where + " ORDER BY COALESCE(D.LAST_DIALOGUE_TIME, D.CREATE_TIME) DESC" + query.limit(params), params, mapper);
	}

	@Override
	public void updateMyMsgDialogueNotShow(String[] dialogueIds, String userId) {
		if (dialogueIds == null || dialogueIds.length == 0) {
			throw new MessageException("请选择要删除的会话");
		}
		if (isEmpty(userId)) {
			throw new MessageException("用户ID不能为空");
		}
		MapSqlParameterSource params = new MapSqlParameterSource("ids", Arrays.asList(dialogueIds))
				.addValue("userId", userId).addValue("no", MessageDialogueConstant.PARTICIPANT_SHOW_NO);
		int rows = jdbc.update("UPDATE GT_MESSAGE_DIALOGUE SET PARTICIPANT_ONE_SHOW = :no"
				+ " WHERE DIALOGUE_ID IN (:ids) AND PARTICIPANT_ONE = :userId", params);
		rows += jdbc.update("UPDATE GT_MESSAGE_DIALOGUE SET PARTICIPANT_TWO_SHOW = :no"
				+ " WHERE DIALOGUE_ID IN (:ids) AND PARTICIPANT_TWO = :userId", params);
		if (rows == 0) {
			throw new MessageException("会话不存在");
		}
		// Clearing a dialogue also hides its messages for this user, so they stay gone if it comes back.
		jdbc.update("UPDATE GT_MESSAGE_RECORD SET SENDER_SHOW = :no WHERE DIALOGUE_ID IN (:ids) AND SENDER_ID = :userId", params);
		jdbc.update("UPDATE GT_MESSAGE_RECORD SET RECEIVER_SHOW = :no WHERE DIALOGUE_ID IN (:ids) AND RECEIVER_ID = :userId", params);
	}

	/** A participant needs an id, a known type and a row in that type's user table. */
	private void checkParticipant(String id, Integer type) {
		if (isEmpty(id) || type == null) {
			throw new MessageException("会话参与者及其类型不能为空");
		}
		String sql;
		if (MessageDialogueConstant.PARTICIPANT_TYPE_USER.equals(type)) {
			sql = "SELECT COUNT(*) FROM GT_BASE_USER WHERE USER_ID = :id";
		} else if (MessageDialogueConstant.PARTICIPANT_TYPE_MANAGER.equals(type)) {
			sql = "SELECT COUNT(*) FROM GT_SWB_USER WHERE SWB_USER_ID = :id";
		} else {
			throw new MessageException("未知的参与者类型: " + type);
		}
		Integer count = jdbc.queryForObject(sql, new MapSqlParameterSource("id", id), Integer.class);
		if (count == null || count == 0) {
			throw new MessageException("用户不存在: " + id);
		}
	}

	private static MapSqlParameterSource base() {
		return new MapSqlParameterSource("managerType", MessageDialogueConstant.PARTICIPANT_TYPE_MANAGER);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
