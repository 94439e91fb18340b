// Stand-in for the platform's instance result service: results kept in H2 (GT_INTERACT_INSTANCE_RESULT).
package org.solvera.components.interact.instanceperson.service.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.sql.DataSource;

import org.solvera.components.interact.InteractConstants;
import org.solvera.components.interact.exception.InteractException;
import org.solvera.components.interact.instanceperson.bean.InstanceResultBean;
import org.solvera.components.interact.instanceperson.bean.InstanceResultQuery;
import org.solvera.components.interact.instanceperson.bean.ResultDetailBean;
import org.solvera.components.interact.instanceperson.service.IInstanceResultService;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionTemplate;

@Service("org.solvera.components.interact.instanceperson.service.impl.InstanceResultServiceImpl")
public class InstanceResultServiceImpl implements IInstanceResultService {

	private static final String COLUMNS = "INSTANCE_RESULT_ID, INSTANCE_ITEM_ID, INSTANCE_PERSON_ID, SUBMIT_STATE, SUBMIT_TIME";

	private final NamedParameterJdbcTemplate jdbc;
	private final TransactionTemplate transaction;

	@Autowired
	public InstanceResultServiceImpl(NamedParameterJdbcTemplate jdbc, DataSource dataSource) {
		this.jdbc = jdbc;
		this.transaction = new TransactionTemplate(new DataSourceTransactionManager(dataSource));
	}

	@Override
	public InstanceResultBean findInstanceResult(InstanceResultQuery query) {
		MapSqlParameterSource params = new MapSqlParameterSource();
		List<InstanceResultBean> list = jdbc.query("SELECT " + COLUMNS + " FROM GT_INTERACT_INSTANCE_RESULT" + where(query, params)
				+ " ORDER BY SUBMIT_TIME DESC, INSTANCE_RESULT_ID LIMIT 1", params, new BeanPropertyRowMapper<>(InstanceResultBean.class));
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public int findCountResult(InstanceResultQuery query) {
		MapSqlParameterSource params = new MapSqlParameterSource();
		Integer count = jdbc.queryForObject("SELECT COUNT(*) FROM GT_INTERACT_INSTANCE_RESULT" + where(query, params), params, Integer.class);
		return count == null ? 0 : count;
	}

	@Override
	public void updateInstanceResult(List<ResultDetailBean> details, InstanceResultBean result) {
		transaction.executeWithoutResult(status -> saveResult(details == null ? new ArrayList<>() : details, result));
	}

	private void saveResult(List<ResultDetailBean> details, InstanceResultBean result) {
		String itemId = result.getInstanceItemId();
		String personId = result.getInstancePersonId();
		// Each answer must be to a question of this item, with one of that question's options.
		Set<String> questionIds = new HashSet<>(jdbc.queryForList(
				"SELECT INSTANCE_QUESTION_ID FROM GT_INTERACT_INSTANCE_QUESTION WHERE INSTANCE_ITEM_ID = :id",
				new MapSqlParameterSource("id", itemId), String.class));
		for (ResultDetailBean detail : details) {
			if (!questionIds.contains(detail.getInstanceQuestionId())) {
				throw new InteractException("问题不属于该互动");
			}
			Double score = null;
			if (PropertyUtil.objectNotEmpty(detail.getInstanceOptionId())) {
				List<Double> scores = jdbc.queryForList("SELECT ANSWER_SCORE FROM GT_INTERACT_INSTANCE_OPTION"
						+ " WHERE INSTANCE_OPTION_ID = :optionId AND INSTANCE_QUESTION_ID = :questionId",
						new MapSqlParameterSource("optionId", detail.getInstanceOptionId())
								.addValue("questionId", detail.getInstanceQuestionId()), Double.class);
				if (scores.isEmpty()) {
					throw new InteractException("选项不属于该问题");
				}
				score = scores.get(0);
			}
			detail.setAnswerScore(score);
		}

		InstanceResultQuery query = new InstanceResultQuery();
		query.setQueryInstanceItemId(itemId);
		query.setQueryPersonId(personId);
		InstanceResultBean existing = findInstanceResult(query);
		Date now = new Date();
		MapSqlParameterSource params = new MapSqlParameterSource("itemId", itemId).addValue("personId", personId)
				.addValue("state", InteractConstants.INSTANCE_RESULT_STATE_FINISH).addValue("time", now);
		String resultId;
		if (existing == null) {
			resultId = UUID.randomUUID().toString();
			jdbc.update("INSERT INTO GT_INTERACT_INSTANCE_RESULT (" + COLUMNS + ") VALUES (:id, :itemId, :personId, :state, :time)",
					params.addValue("id", resultId));
		} else {
			resultId = existing.getInstanceResultId();
			jdbc.update("UPDATE GT_INTERACT_INSTANCE_RESULT SET SUBMIT_STATE = :state, SUBMIT_TIME = :time WHERE INSTANCE_RESULT_ID = :id",
					params.addValue("id", resultId));
		}
		jdbc.update("DELETE FROM GT_INTERACT_RESULT_DETAIL WHERE INSTANCE_RESULT_ID = :id", new MapSqlParameterSource("id", resultId));
		for (ResultDetailBean detail : details) {
			detail.setResultDetailId(UUID.randomUUID().toString());
			detail.setInstanceResultId(resultId);
			jdbc.update("INSERT INTO GT_INTERACT_RESULT_DETAIL (RESULT_DETAIL_ID, INSTANCE_RESULT_ID, INSTANCE_QUESTION_ID, INSTANCE_OPTION_ID, ANSWER_SCORE)"
					+ " VALUES (:id, :resultId, :questionId, :optionId, :score)",
					new MapSqlParameterSource("id", detail.getResultDetailId()).addValue("resultId", resultId)
							.addValue("questionId", detail.getInstanceQuestionId()).addValue("optionId", detail.getInstanceOptionId())
							.addValue("score", detail.getAnswerScore()));
		}
		result.setInstanceResultId(resultId);
		result.setSubmitState(InteractConstants.INSTANCE_RESULT_STATE_FINISH);
		result.setSubmitTime(now);
	}

	@Override
	public List<Map<String, Object>> findReportExcelByPerson(String instanceItemId, String personId) {
		MapSqlParameterSource params = new MapSqlParameterSource("itemId", instanceItemId).addValue("personId", personId);
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> person : jdbc.queryForList("SELECT p.PERSON_ID, p.PERSON_NAME FROM GT_INTERACT_PERSON p"
				+ " JOIN GT_INTERACT_INSTANCE_ITEM ii ON ii.INSTANCE_ID = p.INSTANCE_ID"
				+ " WHERE ii.INSTANCE_ITEM_ID = :itemId AND p.PERSON_ID = :personId", params)) {
			String id = (String) person.get("PERSON_ID");
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("personId", id);
			row.put("personName", person.get("PERSON_NAME"));
			InstanceResultQuery query = new InstanceResultQuery();
			query.setQueryInstanceItemId(instanceItemId);
			query.setQueryPersonId(id);
			InstanceResultBean result = findInstanceResult(query);
			row.put("submitState", result == null ? InteractConstants.INSTANCE_RESULT_STATE_NOT_IN : result.getSubmitState());
			row.put("submitTime", result == null ? null : result.getSubmitTime());
			List<Map<String, Object>> answers = new ArrayList<>();
			double total = 0;
			if (result != null) {
				for (Map<String, Object> answer : jdbc.queryForList("SELECT q.QUESTION_NAME, o.OPTION_NAME, d.ANSWER_SCORE"
						+ " FROM GT_INTERACT_RESULT_DETAIL d"
						+ " LEFT JOIN GT_INTERACT_INSTANCE_QUESTION q ON q.INSTANCE_QUESTION_ID = d.INSTANCE_QUESTION_ID"
						+ " LEFT JOIN GT_INTERACT_INSTANCE_OPTION o ON o.INSTANCE_OPTION_ID = d.INSTANCE_OPTION_ID"
						+ " WHERE d.INSTANCE_RESULT_ID = :id ORDER BY q.ORDER_NUM, d.INSTANCE_QUESTION_ID",
						new MapSqlParameterSource("id", result.getInstanceResultId()))) {
					Number score = (Number) answer.get("ANSWER_SCORE");
					Map<String, Object> entry = new LinkedHashMap<>();
					entry.put("questionName", answer.get("QUESTION_NAME"));
					entry.put("optionName", answer.get("OPTION_NAME"));
					entry.put("answerScore", score == null ? null : score.doubleValue());
					answers.add(entry);
					total += score == null ? 0 : score.doubleValue();
				}
			}
			row.put("totalScore", total);
			row.put("answers", answers);
			rows.add(row);
		}
		return rows;
	}

	private String where(InstanceResultQuery query, MapSqlParameterSource params) {
		StringBuilder where = new StringBuilder(" WHERE 1=1");
		if (PropertyUtil.objectNotEmpty(query.getQueryInstanceItemId())) {
			where.append(" AND INSTANCE_ITEM_ID = :itemId");
			params.addValue("itemId", query.getQueryInstanceItemId());
		}
		if (PropertyUtil.objectNotEmpty(query.getQueryPersonId())) {
			where.append(" AND INSTANCE_PERSON_ID = :personId");
			params.addValue("personId", query.getQueryPersonId());
		}
		if (query.getQuerySubmitState() != null) {
			where.append(" AND SUBMIT_STATE = :submitState");
			params.addValue("submitState", query.getQuerySubmitState());
		}
		return where.toString();
	}
}
