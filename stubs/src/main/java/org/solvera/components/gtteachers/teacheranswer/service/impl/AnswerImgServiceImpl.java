// Stand-in for the platform's answer image service: images are attachments grouped by the question id, typed by answerType.
package org.solvera.components.gtteachers.teacheranswer.service.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.gtteachers.Constants;
import org.solvera.components.gtteachers.exception.TeacherAnswerException;
import org.solvera.components.gtteachers.teacheranswer.extension.AnswerImgResult;
import org.solvera.components.gtteachers.teacheranswer.service.IAnswerImgService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtteachers.teacheranswer.service.impl.AnswerImgServiceImpl")
public class AnswerImgServiceImpl implements IAnswerImgService {

	@Autowired
	private IAttachmentService attachmentService;

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Override
	public void addAnswerImg(AnswerImgResult answerImg, List<File> files) {
		if (answerImg == null || !questionExists(answerImg.getTeacherAnswerId())) {
			throw new TeacherAnswerException("答疑信息不存在");
		}
		Integer type = answerImg.getAnswerType();
		if (!Constants.ANSWER_IMG_TYPE_STUDENT.equals(type) && !Constants.ANSWER_IMG_TYPE_TEACHER.equals(type)) {
			throw new TeacherAnswerException("图片类型不正确");
		}
		if (files == null) {
			return;
		}
		for (File file : files) {
			attachmentService.saveAttachment(file, null, answerImg.getTeacherAnswerId(), String.valueOf(type), null);
			// the handlers' temporary files are consumed here
			file.delete();
		}
	}

	@Override
	public void deleteAnswerImg(String answerImgId) {
		AttachmentBean attachment = attachmentService.findAttachment(answerImgId);
		if (attachment == null || toType(attachment.getAttachtype()) == null || !questionExists(attachment.getAttach_group_id())) {
			throw new TeacherAnswerException("图片不存在");
		}
		attachmentService.deleteAttachment(answerImgId);
	}

	@Override
	public AnswerImgResult findAnswerImgById(String answerImgId) {
		AttachmentBean attachment = attachmentService.findAttachment(answerImgId);
		if (attachment != null) {
			for (AnswerImgResult img : findAnswerImgList(attachment.getAttach_group_id())) {
				if (img.getAnswerImgId().equals(answerImgId)) {
					return img;
				}
			}
		}
		return null;
	}

	@Override
	public List<AnswerImgResult> findAnswerImgList(String teacherAnswerId) {
		List<AnswerImgResult> list = new ArrayList<>();
		for (AttachmentBean attachment : attachmentService.getAttachmentByGroupType(teacherAnswerId, null)) {
			Integer type = toType(attachment.getAttachtype());
			if (type == null) {
				continue;
			}
			AnswerImgResult img = new AnswerImgResult();
			img.setAnswerImgId(attachment.getAttachid());
			img.setTeacherAnswerId(teacherAnswerId);
			img.setAnswerType(type);
			img.setImgName(attachment.getAttachname());
			img.setImgUrl(attachment.getFilePath());
			list.add(img);
		}
		return list;
	}

	@Override
	public void deleteAnswerImgs(String teacherAnswerId, Integer answerType) {
		for (AnswerImgResult img : findAnswerImgList(teacherAnswerId)) {
			if (answerType == null || answerType.equals(img.getAnswerType())) {
				attachmentService.deleteAttachment(img.getAnswerImgId());
			}
		}
	}

	/** The answer image type stored in the attachment's type, or null for any other attachment. */
	private static Integer toType(String attachType) {
		if (String.valueOf(Constants.ANSWER_IMG_TYPE_STUDENT).equals(attachType)) {
			return Constants.ANSWER_IMG_TYPE_STUDENT;
		}
		if (String.valueOf(Constants.ANSWER_IMG_TYPE_TEACHER).equals(attachType)) {
			return Constants.ANSWER_IMG_TYPE_TEACHER;
		}
		return null;
	}

	private boolean questionExists(String teacherAnswerId) {
		return teacherAnswerId != null && jdbcTemplate.queryForObject(
				"SELECT COUNT(*) FROM GT_TEACHER_ANSWER WHERE TEACHER_ANSWER_ID = ?", Integer.class, teacherAnswerId) > 0;
	}
}
