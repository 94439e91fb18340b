// Stand-in for the platform's DatumUnitServiceImpl: datum units kept in GT_DATUM_UNIT.
package org.solvera.components.datum.unit.service.impl;

import java.util.List;

import org.solvera.components.datum.unit.extension.DatumUnitQuery;
import org.solvera.components.datum.unit.extension.DatumUnitResult;
import org.solvera.components.datum.unit.service.IDatumUnitService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.datum.unit.service.impl.DatumUnitServiceImpl")
public class DatumUnitServiceImpl implements IDatumUnitService {

	private static final BeanPropertyRowMapper<DatumUnitResult> MAPPER = BeanPropertyRowMapper.newInstance(DatumUnitResult.class);

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public List<DatumUnitResult> findDatumUnitList(DatumUnitQuery query) {
		StringBuilder sql = new StringBuilder("SELECT * FROM GT_DATUM_UNIT WHERE 1 = 1");
		MapSqlParameterSource params = new MapSqlParameterSource();
		if (query.getQueryDatumId() != null && !query.getQueryDatumId().isEmpty()) {
			sql.append(" AND DATUM_ID = :datumId");
			params.addValue("datumId", query.getQueryDatumId());
		}
		sql.append(" ORDER BY ORDER_NUM, DATUM_UNIT_ID");
		sql.append(query.limit(params));
		return jdbc.query(sql.toString(), params, MAPPER);
	}

	@Override
	public DatumUnitResult findDatumUnitById(String datumUnitId) {
		List<DatumUnitResult> list = jdbc.query("SELECT * FROM GT_DATUM_UNIT WHERE DATUM_UNIT_ID = :id",
				new MapSqlParameterSource("id", datumUnitId), MAPPER);
		return list.isEmpty() ? null : list.get(0);
	}
}
