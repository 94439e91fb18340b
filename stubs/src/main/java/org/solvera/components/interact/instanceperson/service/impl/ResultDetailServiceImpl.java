// Stand-in for the platform's result detail service: answers kept in H2 (GT_INTERACT_RESULT_DETAIL).
package org.solvera.components.interact.instanceperson.service.impl;

import java.util.List;

import org.solvera.components.interact.InteractConstants;
import org.solvera.components.interact.instanceperson.bean.ResultDetailBean;
import org.solvera.components.interact.instanceperson.bean.TotalScoreBean;
import org.solvera.components.interact.instanceperson.service.IResultDetailService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.interact.instanceperson.service.impl.ResultDetailServiceImpl")
public class ResultDetailServiceImpl implements IResultDetailService {

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public List<ResultDetailBean> findResultDetailList(String instanceResultId) {
		return jdbc.query("SELECT d.RESULT_DETAIL_ID, d.INSTANCE_RESULT_ID, d.INSTANCE_QUESTION_ID, d.INSTANCE_OPTION_ID, d.ANSWER_SCORE"
				+ " FROM GT_INTERACT_RESULT_DETAIL d LEFT JOIN GT_INTERACT_INSTANCE_QUESTION q ON q.INSTANCE_QUESTION_ID = d.INSTANCE_QUESTION_ID"
				+ " WHERE d.INSTANCE_RESULT_ID = :id ORDER BY q.ORDER_NUM, d.INSTANCE_QUESTION_ID, d.RESULT_DETAIL_ID",
				new MapSqlParameterSource("id", instanceResultId), new BeanPropertyRowMapper<>(ResultDetailBean.class));
	}

	@Override
	public TotalScoreBean findTotalScore(String instanceQuestionId) {
		// Scored answers of finished results only.
		return jdbc.queryForObject("SELECT SUM(d.ANSWER_SCORE) AS TOTAL_SCORE, COUNT(*) AS TOTAL_NUM FROM GT_INTERACT_RESULT_DETAIL d"
				+ " JOIN GT_INTERACT_INSTANCE_RESULT r ON r.INSTANCE_RESULT_ID = d.INSTANCE_RESULT_ID"
				+ " WHERE d.INSTANCE_QUESTION_ID = :id AND d.ANSWER_SCORE IS NOT NULL AND r.SUBMIT_STATE = :finish",
				new MapSqlParameterSource("id", instanceQuestionId).addValue("finish", InteractConstants.INSTANCE_RESULT_STATE_FINISH),
				(rs, rowNum) -> {
					int num = rs.getInt("TOTAL_NUM");
					if (num == 0) {
						return null;
					}
					TotalScoreBean bean = new TotalScoreBean();
					bean.setTotalScore(rs.getDouble("TOTAL_SCORE"));
					bean.setTotalNum(num);
					return bean;
				});
	}
}
