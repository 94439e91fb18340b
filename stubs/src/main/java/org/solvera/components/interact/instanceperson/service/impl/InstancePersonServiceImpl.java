// Stand-in for the platform's instance person service: assigned people kept in H2 (GT_INTERACT_PERSON).
package org.solvera.components.interact.instanceperson.service.impl;

import org.solvera.components.interact.instanceperson.service.IInstancePersonService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.interact.instanceperson.service.impl.InstancePersonServiceImpl")
public class InstancePersonServiceImpl implements IInstancePersonService {

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public int findCountPersonByInstanceId(String instanceId) {
		Integer count = jdbc.queryForObject("SELECT COUNT(*) FROM GT_INTERACT_PERSON WHERE INSTANCE_ID = :id",
				new MapSqlParameterSource("id", instanceId), Integer.class);
		return count == null ? 0 : count;
	}
}
