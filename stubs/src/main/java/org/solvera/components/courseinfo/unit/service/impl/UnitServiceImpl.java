// Stand-in for the platform's UnitServiceImpl: units kept in GT_COURSE_UNIT.
package org.solvera.components.courseinfo.unit.service.impl;

import java.util.List;

import org.solvera.components.courseinfo.unit.entity.Unit;
import org.solvera.components.courseinfo.unit.service.IUnitService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.courseinfo.unit.service.impl.UnitServiceImpl")
public class UnitServiceImpl implements IUnitService {

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public Unit getUnitById(String unitId) {
		List<Unit> list = jdbc.query("SELECT * FROM GT_COURSE_UNIT WHERE UNIT_ID = :id",
				new MapSqlParameterSource("id", unitId), BeanPropertyRowMapper.newInstance(Unit.class));
		return list.isEmpty() ? null : list.get(0);
	}
}
