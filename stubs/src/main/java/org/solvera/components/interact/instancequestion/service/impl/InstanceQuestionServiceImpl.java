// Stand-in for the platform's question service: questions kept in H2 (GT_INTERACT_INSTANCE_QUESTION).
package org.solvera.components.interact.instancequestion.service.impl;

import java.util.List;

import org.solvera.components.interact.instancequestion.bean.InstanceQuestionBean;
import org.solvera.components.interact.instancequestion.service.IInstanceOptionService;
import org.solvera.components.interact.instancequestion.service.IInstanceQuestionService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.interact.instancequestion.service.impl.InstanceQuestionServiceImpl")
public class InstanceQuestionServiceImpl implements IInstanceQuestionService {

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Autowired
	@Qualifier("org.solvera.components.interact.instancequestion.service.impl.InstanceOptionServiceImpl")
	private IInstanceOptionService optionService;

	@Override
	public List<InstanceQuestionBean> findInstanceQuestionList(String instanceItemId) {
		List<InstanceQuestionBean> list = jdbc.query("SELECT INSTANCE_QUESTION_ID, INSTANCE_ITEM_ID, QUESTION_NAME, QUESTION_TYPE, QUESTION_GROUP, ORDER_NUM"
				+ " FROM GT_INTERACT_INSTANCE_QUESTION WHERE INSTANCE_ITEM_ID = :id ORDER BY ORDER_NUM, INSTANCE_QUESTION_ID",
				new MapSqlParameterSource("id", instanceItemId), new BeanPropertyRowMapper<>(InstanceQuestionBean.class));
		for (InstanceQuestionBean question : list) {
			question.setOptionList(optionService.findOptionListByQuestionId(question.getInstanceQuestionId()));
		}
		return list;
	}
}
