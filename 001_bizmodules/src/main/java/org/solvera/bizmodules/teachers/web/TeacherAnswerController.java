/*
 * Spring MVC controller under /user/teacherAnswer for portal students. It lists the caller's own
 * records, creates a record with attached files, adds images to a record, and deletes an owned
 * record. Each handler fills or checks student fields from PortalUserHolder and delegates to
 * ITeacherAnswerService or IAnswerImgService. The two create handlers copy every multipart upload
 * into a temp file and pass the file list to the service. Outcomes go into the "message" model
 * attribute or onto the bound query object, and every handler returns an empty view name.
 */
package org.solvera.bizmodules.teachers.web;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.gtteachers.Constants;
import org.solvera.components.gtteachers.exception.TeacherAnswerException;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.gtteachers.teacheranswer.extension.AnswerImgResult;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerQuery;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerResult;
import org.solvera.components.gtteachers.teacheranswer.service.IAnswerImgService;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.mediaservices.MediaServicesTempFileUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartFile;
import org.springframework.web.multipart.support.AbstractMultipartHttpServletRequest;

/**
 * 
 * 功能：答疑交流信息
 */
@Controller("org.solvera.bizmodules.teachers.web.TeacherAnswerController")
@RequestMapping("/user/teacherAnswer")
public class TeacherAnswerController {

	/**
	 * Caught failures are logged here at info level, with the exception message only and no stack
	 * trace.
	 */
	private Logger logger = Logger.getLogger(TeacherAnswerController.class);
	
	@Autowired
	private ITeacherAnswerService teacherAnswerService;

	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classbasic.service.impl.ClassBasicInfoServiceImpl")
	private IClassBasicInfoService classBasicInfoService;
	
	@Autowired
	@Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
	private ITeachersService teachersService;
	
	@Autowired
	@Qualifier("org.solvera.components.gtteachers.teacheranswer.service.impl.AnswerImgServiceImpl")
	private IAnswerImgService answerImgService;
	
	/**
	 * The student's entity id is read without a null check, so this handler needs a logged-in
	 * portal user. The list is stored on the bound query object, not in the model.
	 */
	@RequestMapping(value="/teacherAnswerList")
	public String teacherAnswerList(TeacherAnswerQuery teacherAnswerQuery,HttpServletRequest request, Model model){
		//当前登录用户
		AuthenticatedUserImpl sessionUser = PortalUserHolder.getCurrentUser(request);
		// Overwrites any queryStudentId bound from the request, so only the caller's records are
		// listed.
		teacherAnswerQuery.setQueryStudentId(sessionUser.getEntityID());
		List<TeacherAnswerResult> list = teacherAnswerService.findTeacherAnswerList(teacherAnswerQuery);
		teacherAnswerQuery.setResultList(list);
		return "";
	}
	
	/**
	 * Creates a record owned by the current student. The class and teacher names are looked up
	 * from the ids bound from the request, and the uploaded files are attached.
	 */
	@RequestMapping(value="/addTeacherAnswer")
	public String addTeacherAnswer(TeacherAnswerResult teacherAnswerResult, HttpServletRequest request, Model model) {
		ResultMessageBean message = new ResultMessageBean(true, "新增成功");
		AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
		//设置学员信息
		teacherAnswerResult.setStudentId(currentUser.getEntityID());
		// The student fields are set before the try, so a failure here is not turned into a false
		// message.
		teacherAnswerResult.setStudentName(currentUser.getName());
		try {
			//班级名称
			teacherAnswerResult.setClassName(classBasicInfoService.findClassBasicInfoById(teacherAnswerResult.getClassId()).getClassInfoName());
			//教师名称
			teacherAnswerResult.setTeacherName(teachersService.findTeachersById(teacherAnswerResult.getTeacherId()).getTeacherName());
			//多文件处理
			List<File> file = new ArrayList<>();
			// Only multipart requests carry files; a plain request sends an empty list to the
			// service.
			if (request instanceof MultipartHttpServletRequest) {
				AbstractMultipartHttpServletRequest files = (AbstractMultipartHttpServletRequest) request;
				for (Iterator<String> it = files.getFileNames(); it.hasNext();) {
					MultipartFile source = files.getFile(it.next());
					String fileName = source.getName();
					// For CommonsMultipartFile the client-side file name is used. Other
					// MultipartFile types keep getName(), which is the form field name.
					if(source instanceof CommonsMultipartFile) {
						CommonsMultipartFile commonsFile = (CommonsMultipartFile)source;
						fileName = commonsFile.getFileItem().getName();
					}
					File createTempFile = MediaServicesTempFileUtils.createTempFile(fileName);
					// The upload is written to disk before the service call, so the service
					// receives ordinary files.
					source.transferTo(createTempFile);
					file.add(createTempFile);
				}
			}
			teacherAnswerService.addTeacherAnswer(teacherAnswerResult, file);
		} catch (Exception e) {
			// Any failure is logged and turned into a false message: a null class or teacher
			// lookup, an IO error, or a service error. The model always receives a message.
			logger.info(e.getMessage());
			message = new ResultMessageBean(false, "新增失败");
		}
		model.addAttribute("message", message);
		return "";
	}
	
	/**
	 * Adds images to an existing record. The answer type is forced to
	 * Constants.ANSWER_IMG_TYPE_STUDENT, so any value bound from the request is replaced.
	 */
	@RequestMapping(value="/addTeacherAnswerPic")
	public String addTeacherAnswerPic(AnswerImgResult answerImgResult, HttpServletRequest request, Model model) {
		ResultMessageBean message = new ResultMessageBean(true, "新增成功");
		//图片类型设为学员上传
		answerImgResult.setAnswerType(Constants.ANSWER_IMG_TYPE_STUDENT);
		try {
			//多文件处理
			List<File> file = new ArrayList<>();
			if (request instanceof MultipartHttpServletRequest) {
				AbstractMultipartHttpServletRequest files = (AbstractMultipartHttpServletRequest) request;
				for (Iterator<String> it = files.getFileNames(); it.hasNext();) {
					MultipartFile source = files.getFile(it.next());
					String fileName = source.getName();
					if(source instanceof CommonsMultipartFile) {
						CommonsMultipartFile commonsFile = (CommonsMultipartFile)source;
						fileName = commonsFile.getFileItem().getName();
					}
					// Each upload gets its own temp file, named from the client or field name
					// chosen above.
					File createTempFile = MediaServicesTempFileUtils.createTempFile(fileName);
					source.transferTo(createTempFile);
					file.add(createTempFile);
				}
			}
			// The bound image fields and all the collected temp files go to the image service in
			// one call.
			answerImgService.addAnswerImg(answerImgResult, file);
		} catch (Exception e) {
			logger.info(e.getMessage());
			message = new ResultMessageBean(false, "新增失败");
		}
		model.addAttribute("message", message);
		return "";
	}

	/**
	 * Deletes one record, with teacherAnswerId bound from the request. It is refused unless the
	 * stored student id equals the caller's entity id.
	 */
	@RequestMapping(value="/deleteTeacherAnswer")
	public String deleteTeacherAnswer(String teacherAnswerId,HttpServletRequest request, Model model) {
		ResultMessageBean message = new ResultMessageBean(true, "删除成功");
		try {
			// only the student who asked may delete
			TeacherAnswerResult answer = teacherAnswerService.findTeacherAnswerById(teacherAnswerId);
			// Only TeacherAnswerException is caught below, so any other runtime exception raised
			// here propagates out of the handler.
			if(answer != null && !PortalUserHolder.getCurrentUser(request).getEntityID().equals(answer.getStudentId())) {
				throw new TeacherAnswerException("无权删除该答疑信息");
			}
			teacherAnswerService.deleteTeacherAnswer(teacherAnswerId);
		} catch(TeacherAnswerException e) {
			logger.info(e.getMessage());
			// A permission refusal and a failed service delete both produce the same generic
			// failure message.
			message = new ResultMessageBean(false, "删除失败");
		}
		model.addAttribute("message", message);
		return "";
	}
	
	
	
}
