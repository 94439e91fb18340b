// Stand-in for the platform's ClassStuJobServiceImpl: homework kept in GT_CLASS_STU_JOB.
package org.solvera.components.gtclasses.classstujob.service.impl;

import java.util.List;

import org.solvera.components.gtclasses.classstujob.bean.ClassStuJobBean;
import org.solvera.components.gtclasses.classstujob.service.IClassStuJobService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclasses.classstujob.service.impl.ClassStuJobServiceImpl")
public class ClassStuJobServiceImpl implements IClassStuJobService {

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Override
	public ClassStuJobBean findClassStuJobById(String classStuJobId) {
		List<ClassStuJobBean> list = jdbc.query("SELECT * FROM GT_CLASS_STU_JOB WHERE CLASS_STU_JOB_ID = :id",
				new MapSqlParameterSource("id", classStuJobId), BeanPropertyRowMapper.newInstance(ClassStuJobBean.class));
		return list.isEmpty() ? null : list.get(0);
	}
}
