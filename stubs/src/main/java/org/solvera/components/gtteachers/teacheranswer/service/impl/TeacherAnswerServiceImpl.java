// Stand-in for the platform's teacher Q&A service: questions and replies in GT_TEACHER_ANSWER.
package org.solvera.components.gtteachers.teacheranswer.service.impl;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.solvera.components.gtteachers.Constants;
import org.solvera.components.gtteachers.exception.TeacherAnswerException;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.bean.TeachersQuery;
import org.solvera.components.gtteachers.teacheranswer.extension.AnswerImgResult;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerQuery;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerResult;
import org.solvera.components.gtteachers.teacheranswer.service.IAnswerImgService;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtteachers.teacheranswer.service.impl.TeacherAnswerServiceImpl")
public class TeacherAnswerServiceImpl implements ITeacherAnswerService {

	private static final String SELECT = "SELECT TEACHER_ANSWER_ID, CLASS_ID, CLASS_NAME, TEACHER_ID, TEACHER_NAME, STUDENT_ID, STUDENT_NAME,"
			+ " CONTENT_TYPE, QUESTION_CONTENT, REPLY_CONTENT, REPLY_STATE, READ_STATE, CREATE_TIME, LAST_UPDATE_TIME FROM GT_TEACHER_ANSWER ";

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Autowired
	@Qualifier("org.solvera.components.gtteachers.teacheranswer.service.impl.AnswerImgServiceImpl")
	private IAnswerImgService answerImgService;

	@Override
	public void addTeacherAnswer(TeacherAnswerResult teacherAnswer) {
		if (teacherAnswer == null || isBlank(teacherAnswer.getClassId()) || isBlank(teacherAnswer.getTeacherId())
				|| teacherAnswer.getContentType() == null || isBlank(teacherAnswer.getStudentId())) {
			throw new TeacherAnswerException("classId, teacherId, contentType and studentId are required");
		}
		Date now = new Date();
		teacherAnswer.setTeacherAnswerId(UUID.randomUUID().toString());
		teacherAnswer.setReplyContent(null);
		teacherAnswer.setReplyState(Constants.REPLY_STATE_W);
		teacherAnswer.setReadState(Constants.READ_STATE_W);
		teacherAnswer.setCreateTime(now);
		teacherAnswer.setLastUpdateTime(now);
		teacherAnswer.setAnswerImgList(null);
		jdbc.update("INSERT INTO GT_TEACHER_ANSWER (TEACHER_ANSWER_ID, CLASS_ID, CLASS_NAME, TEACHER_ID, TEACHER_NAME, STUDENT_ID, STUDENT_NAME,"
				+ " CONTENT_TYPE, QUESTION_CONTENT, REPLY_CONTENT, REPLY_STATE, READ_STATE, CREATE_TIME, LAST_UPDATE_TIME) VALUES (:teacherAnswerId,"
				+ " :classId, :className, :teacherId, :teacherName, :studentId, :studentName, :contentType, :questionContent, :replyContent,"
				+ " :replyState, :readState, :createTime, :lastUpdateTime)", new MapSqlParameterSource(columns(teacherAnswer, true)));
	}

	@Override
	public void addTeacherAnswer(TeacherAnswerResult teacherAnswer, List<File> files) {
		addTeacherAnswer(teacherAnswer);
		addImages(teacherAnswer.getTeacherAnswerId(), Constants.ANSWER_IMG_TYPE_STUDENT, files);
	}

	@Override
	public void addTeacherReply(TeacherAnswerResult teacherAnswer, List<File> files) {
		if (isBlank(teacherAnswer.getReplyContent())) {
			throw new TeacherAnswerException("replyContent is required");
		}
		// only the reply fields are taken from the request; updateTeacherAnswer checks that the question exists
		TeacherAnswerResult reply = new TeacherAnswerResult();
		reply.setTeacherAnswerId(teacherAnswer.getTeacherAnswerId());
		reply.setReplyContent(teacherAnswer.getReplyContent());
		reply.setReplyState(teacherAnswer.getReplyState());
		reply.setReadState(teacherAnswer.getReadState());
		reply.setLastUpdateTime(teacherAnswer.getLastUpdateTime());
		updateTeacherAnswer(reply);
		addImages(reply.getTeacherAnswerId(), Constants.ANSWER_IMG_TYPE_TEACHER, files);
	}

	@Override
	public void updateTeacherAnswer(TeacherAnswerResult teacherAnswer) {
		if (teacherAnswer == null || findRow(teacherAnswer.getTeacherAnswerId()) == null) {
			throw new TeacherAnswerException("答疑信息不存在");
		}
		Map<String, Object> given = columns(teacherAnswer, false);
		StringBuilder set = new StringBuilder();
		for (String property : given.keySet()) {
			if (!property.equals("teacherAnswerId")) {
				set.append(set.length() == 0 ? "" : ", ").append(column(property)).append(" = :").append(property);
			}
		}
		if (set.length() > 0) {
			jdbc.update("UPDATE GT_TEACHER_ANSWER SET " + set + " WHERE TEACHER_ANSWER_ID = :teacherAnswerId", given);
		}
	}

	@Override
	public void updateBatchReadState(String[] teacherAnswerIds) {
		if (teacherAnswerIds == null || teacherAnswerIds.length == 0) {
			return;
		}
		MapSqlParameterSource params = new MapSqlParameterSource("ids", Arrays.asList(teacherAnswerIds))
				.addValue("readState", Constants.READ_STATE_Y);
		jdbc.update("UPDATE GT_TEACHER_ANSWER SET READ_STATE = :readState WHERE TEACHER_ANSWER_ID IN (:ids)", params);
	}

	@Override
	public void deleteReplyContent(String teacherAnswerId) {
		if (findRow(teacherAnswerId) == null) {
			throw new TeacherAnswerException("答疑信息不存在");
		}
		MapSqlParameterSource params = new MapSqlParameterSource("id", teacherAnswerId).addValue("replyState", Constants.REPLY_STATE_W)
				.addValue("readState", Constants.READ_STATE_W).addValue("now", new Date());
		jdbc.update("UPDATE GT_TEACHER_ANSWER SET REPLY_CONTENT = NULL, REPLY_STATE = :replyState, READ_STATE = :readState,"
				+ " LAST_UPDATE_TIME = :now WHERE TEACHER_ANSWER_ID = :id", params);
		answerImgService.deleteAnswerImgs(teacherAnswerId, Constants.ANSWER_IMG_TYPE_TEACHER);
	}

	@Override
	public void deleteTeacherAnswer(String teacherAnswerId) {
		deleteTeacherAnswer(new String[] { teacherAnswerId });
	}

	@Override
	public void deleteTeacherAnswer(String[] teacherAnswerIds) {
		if (teacherAnswerIds == null || teacherAnswerIds.length == 0) {
			throw new TeacherAnswerException("答疑信息不存在");
		}
		for (String id : teacherAnswerIds) {
			if (findRow(id) == null) {
				throw new TeacherAnswerException("答疑信息不存在");
			}
		}
		for (String id : teacherAnswerIds) {
			answerImgService.deleteAnswerImgs(id, null);
			jdbc.update("DELETE FROM GT_TEACHER_ANSWER WHERE TEACHER_ANSWER_ID = :id", new MapSqlParameterSource("id", id));
		}
	}

	@Override
	public TeacherAnswerResult findTeacherAnswerById(String teacherAnswerId) {
		TeacherAnswerResult result = findRow(teacherAnswerId);
		if (result != null) {
			result.setAnswerImgList(answerImgService.findAnswerImgList(teacherAnswerId));
		}
		return result;
	}

	@Override
	public List<TeacherAnswerResult> findTeacherAnswerList(TeacherAnswerQuery query) {
		StringBuilder sql = new StringBuilder(SELECT).append("WHERE 1 = 1");
		MapSqlParameterSource params = new MapSqlParameterSource();
		if (!isBlank(query.getQueryStudentId())) {
			sql.append(" AND STUDENT_ID = :studentId");
			params.addValue("studentId", query.getQueryStudentId());
		}
		if (!isBlank(query.getQueryTeacherId())) {
			sql.append(" AND TEACHER_ID = :teacherId");
			params.addValue("teacherId", query.getQueryTeacherId());
		}
		if (!isBlank(query.getQueryClassId())) {
			sql.append(" AND CLASS_ID = :classId");
			params.addValue("classId", query.getQueryClassId());
		}
		if (query.getQueryReadState() != null) {
			sql.append(" AND READ_STATE = :readState");
			params.addValue("readState", query.getQueryReadState());
		}
		if (query.getQueryReplyState() != null) {
			sql.append(" AND REPLY_STATE = :replyState");
			params.addValue("replyState", query.getQueryReplyState());
		}
		sql.append(" ORDER BY CREATE_TIME DESC, TEACHER_ANSWER_ID");
		sql.append(query.limit(params));
		List<TeacherAnswerResult> list = jdbc.query(sql.toString(), params, new BeanPropertyRowMapper<>(TeacherAnswerResult.class));
		for (TeacherAnswerResult result : list) {
			result.setAnswerImgList(answerImgService.findAnswerImgList(result.getTeacherAnswerId()));
		}
		return list;
	}

	@Override
	public List<TeachersBean> findTeacherListByClassId(TeachersQuery query) {
		StringBuilder sql = new StringBuilder("SELECT T.TEACHER_ID, T.ADMIN_ID, T.TEACHER_NAME FROM GT_TEACHERS T");
		MapSqlParameterSource params = new MapSqlParameterSource();
		boolean byClass = !isBlank(query.getQueryClassId());
		boolean byStudent = !isBlank(query.getQueryStudentId());
		if (byClass || byStudent) {
			// teachers of the class, and only of classes the student belongs to
			sql.append(" WHERE EXISTS (SELECT 1 FROM GT_CLASS_TEACHER CT WHERE CT.TEACHER_ID = T.TEACHER_ID");
			if (byClass) {
				sql.append(" AND CT.CLASS_ID = :classId");
				params.addValue("classId", query.getQueryClassId());
			}
			if (byStudent) {
				sql.append(" AND EXISTS (SELECT 1 FROM GT_CLASS_STU CS WHERE CS.CLASS_ID = CT.CLASS_ID AND CS.USER_ID = :studentId)");
				params.addValue("studentId", query.getQueryStudentId());
			}
			sql.append(")");
		}
		sql.append(" ORDER BY T.TEACHER_NAME, T.TEACHER_ID");
		return jdbc.query(sql.toString(), params, new BeanPropertyRowMapper<>(TeachersBean.class));
	}

	private void addImages(String teacherAnswerId, Integer answerType, List<File> files) {
		if (files == null || files.isEmpty()) {
			return;
		}
		AnswerImgResult img = new AnswerImgResult();
		img.setTeacherAnswerId(teacherAnswerId);
		img.setAnswerType(answerType);
		answerImgService.addAnswerImg(img, files);
	}

	private TeacherAnswerResult findRow(String teacherAnswerId) {
		if (isBlank(teacherAnswerId)) {
			return null;
		}
		List<TeacherAnswerResult> list = jdbc.query(SELECT + "WHERE TEACHER_ANSWER_ID = :id", new MapSqlParameterSource("id", teacherAnswerId),
				new BeanPropertyRowMapper<>(TeacherAnswerResult.class));
		return list.isEmpty() ? null : list.get(0);
	}

	/** The stored properties by name; without withNulls only the non-null ones. */
	private static Map<String, Object> columns(TeacherAnswerResult teacherAnswer, boolean withNulls) {
		Map<String, Object> all = new LinkedHashMap<>();
		all.put("teacherAnswerId", teacherAnswer.getTeacherAnswerId());
		all.put("classId", teacherAnswer.getClassId());
		all.put("className", teacherAnswer.getClassName());
		all.put("teacherId", teacherAnswer.getTeacherId());
		all.put("teacherName", teacherAnswer.getTeacherName());
		all.put("studentId", teacherAnswer.getStudentId());
		all.put("studentName", teacherAnswer.getStudentName());
		all.put("contentType", teacherAnswer.getContentType());
		all.put("questionContent", teacherAnswer.getQuestionContent());
		all.put("replyContent", teacherAnswer.getReplyContent());
		all.put("replyState", teacherAnswer.getReplyState());
		all.put("readState", teacherAnswer.getReadState());
		all.put("createTime", teacherAnswer.getCreateTime());
		all.put("lastUpdateTime", teacherAnswer.getLastUpdateTime());
		if (!withNulls) {
			all.values().removeIf(value -> value == null);
		}
		return all;
	}

	/** teacherAnswerId -> TEACHER_ANSWER_ID; names come from columns(), never from a request. */
	private static String column(String property) {
		return property.replaceAll("([A-Z])", "_$1").toUpperCase();
	}

	private static boolean isBlank(String value) {
		return value == null || value.trim().isEmpty();
	}
}
