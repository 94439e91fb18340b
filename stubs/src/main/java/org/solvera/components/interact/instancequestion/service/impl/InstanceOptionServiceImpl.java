// Stand-in for the platform's option service: options kept in H2 (GT_INTERACT_INSTANCE_OPTION).
package org.solvera.components.interact.instancequestion.service.impl;

import java.util.List;

import org.solvera.components.interact.instancequestion.bean.InstanceOptionBean;
import org.solvera.components.interact.instancequestion.service.IInstanceOptionService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.interact.instancequestion.service.impl.InstanceOptionServiceImpl")
public class InstanceOptionServiceImpl implements IInstanceOptionService {

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public List<InstanceOptionBean> findOptionListByQuestionId(String instanceQuestionId) {
		return jdbc.query("SELECT INSTANCE_OPTION_ID, INSTANCE_QUESTION_ID, OPTION_NAME, ANSWER_SCORE, ORDER_NUM"
				+ " FROM GT_INTERACT_INSTANCE_OPTION WHERE INSTANCE_QUESTION_ID = :id ORDER BY ORDER_NUM, INSTANCE_OPTION_ID",
				new MapSqlParameterSource("id", instanceQuestionId), new BeanPropertyRowMapper<>(InstanceOptionBean.class));
	}
}
