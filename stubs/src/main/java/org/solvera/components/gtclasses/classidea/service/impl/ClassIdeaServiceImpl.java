// Stand-in for the platform's ClassIdeaServiceImpl: ideas kept in GT_CLASS_IDEA, their files as attachments.
package org.solvera.components.gtclasses.classidea.service.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.gtclasses.classidea.extension.ClassIdeaQuery;
import org.solvera.components.gtclasses.classidea.extension.ClassIdeaResult;
import org.solvera.components.gtclasses.classidea.service.IClassIdeaService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclasses.classidea.service.impl.ClassIdeaServiceImpl")
public class ClassIdeaServiceImpl implements IClassIdeaService {

	private static final BeanPropertyRowMapper<ClassIdeaResult> MAPPER = BeanPropertyRowMapper.newInstance(ClassIdeaResult.class);

	private static final String SELECT = "SELECT I.*, U.NAME AS USER_NAME FROM GT_CLASS_IDEA I "
			+ "LEFT JOIN GT_BASE_USER U ON U.USER_ID = I.USER_ID";

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;

	@Override
	public void addClassIdea(ClassIdeaResult idea) {
		idea.setClassIdeaId(UUID.randomUUID().toString());
		jdbc.update("INSERT INTO GT_CLASS_IDEA (CLASS_IDEA_ID, CLASS_ID, IDEA_TITLE, USER_ID, ATTACH_ID, FILE_SIZE, "
				+ "UPLOAD_DATE, DOWLOAD_NUM) VALUES (:classIdeaId, :classId, :ideaTitle, :userId, :attachId, :fileSize, "
				+ ":uploadDate, :dowloadNum)", new BeanPropertySqlParameterSource(idea));
	}

	@Override
	public void updateClassIdea(ClassIdeaResult idea) {
		MapSqlParameterSource params = new MapSqlParameterSource("classIdeaId", idea.getClassIdeaId());
		List<String> sets = new ArrayList<>();
		set(sets, params, "CLASS_ID", "classId", idea.getClassId());
		set(sets, params, "IDEA_TITLE", "ideaTitle", idea.getIdeaTitle());
		set(sets, params, "USER_ID", "userId", idea.getUserId());
		set(sets, params, "ATTACH_ID", "attachId", idea.getAttachId());
		set(sets, params, "FILE_SIZE", "fileSize", idea.getFileSize());
		set(sets, params, "UPLOAD_DATE", "uploadDate", idea.getUploadDate());
		set(sets, params, "DOWLOAD_NUM", "dowloadNum", idea.getDowloadNum());
		if (!sets.isEmpty()) {
			jdbc.update("UPDATE GT_CLASS_IDEA SET " + String.join(", ", sets) + " WHERE CLASS_IDEA_ID = :classIdeaId", params);
		}
	}

	private static void set(List<String> sets, MapSqlParameterSource params, String column, String name, Object value) {
		if (value != null) {
			sets.add(column + " = :" + name);
			params.addValue(name, value);
		}
	}

	@Override
	public void deleteClassIdea(String[] classIdeaIds) {
		if (classIdeaIds == null || classIdeaIds.length == 0) {
			return;
		}
		MapSqlParameterSource params = new MapSqlParameterSource("ids", Arrays.asList(classIdeaIds));
		List<String> attachIds = jdbc.queryForList("SELECT ATTACH_ID FROM GT_CLASS_IDEA WHERE CLASS_IDEA_ID IN (:ids)",
				params, String.class);
		jdbc.update("DELETE FROM GT_CLASS_IDEA WHERE CLASS_IDEA_ID IN (:ids)", params);
		// the idea's file goes with it
		for (String attachId : attachIds) {
			attachmentService.deleteAttachment(attachId);
		}
	}

	@Override
	public ClassIdeaResult findClassIdeaById(String classIdeaId) {
		List<ClassIdeaResult> list = jdbc.query(SELECT + " WHERE I.CLASS_IDEA_ID = :id",
				new MapSqlParameterSource("id", classIdeaId), MAPPER);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<ClassIdeaResult> findClassIdeaList(ClassIdeaQuery query) {
		StringBuilder sql = new StringBuilder(SELECT + " WHERE 1 = 1");
		MapSqlParameterSource params = new MapSqlParameterSource();
		if (query.getQueryClassId() != null && !query.getQueryClassId().isEmpty()) {
			sql.append(" AND I.CLASS_ID = :classId");
			params.addValue("classId", query.getQueryClassId());
		}
		if (query.getQueryUserId() != null && !query.getQueryUserId().isEmpty()) {
			sql.append(" AND I.USER_ID = :userId");
			params.addValue("userId", query.getQueryUserId());
		}
		sql.append(" ORDER BY I.UPLOAD_DATE DESC, I.CLASS_IDEA_ID");
		sql.append(query.limit(params));
		return jdbc.query(sql.toString(), params, MAPPER);
	}
}
