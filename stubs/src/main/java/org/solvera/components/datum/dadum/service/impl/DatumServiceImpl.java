// Stand-in for the platform's DatumServiceImpl: study materials kept in GT_DATUM.
package org.solvera.components.datum.dadum.service.impl;

import java.util.List;

import org.solvera.components.datum.dadum.extension.DatumQuery;
import org.solvera.components.datum.dadum.extension.DatumResult;
import org.solvera.components.datum.dadum.service.IDatumService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.datum.dadum.service.impl.DatumServiceImpl")
public class DatumServiceImpl implements IDatumService {

	private static final BeanPropertyRowMapper<DatumResult> MAPPER = BeanPropertyRowMapper.newInstance(DatumResult.class);

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public List<DatumResult> findDatumList(DatumQuery query) {
		StringBuilder sql = new StringBuilder("SELECT * FROM GT_DATUM WHERE 1 = 1");
		MapSqlParameterSource params = new MapSqlParameterSource();
		if (query.getQueryPublishState() != null) {
			sql.append(" AND PUBLISH_STATE = :publishState");
			params.addValue("publishState", query.getQueryPublishState());
		}
		if (query.getQueryActiveState() != null) {
			sql.append(" AND ACTIVE_STATE = :activeState");
			params.addValue("activeState", query.getQueryActiveState());
		}
		sql.append(" ORDER BY CREATE_TIME DESC, DATUM_ID");
		sql.append(query.limit(params));
		return jdbc.query(sql.toString(), params, MAPPER);
	}

	@Override
	public DatumResult findDatumById(String datumId) {
		List<DatumResult> list = jdbc.query("SELECT * FROM GT_DATUM WHERE DATUM_ID = :id",
				new MapSqlParameterSource("id", datumId), MAPPER);
		return list.isEmpty() ? null : list.get(0);
	}
}
