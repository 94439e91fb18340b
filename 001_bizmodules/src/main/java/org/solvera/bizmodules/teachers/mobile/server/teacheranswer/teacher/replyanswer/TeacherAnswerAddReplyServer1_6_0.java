/*
 * Records a teacher's reply together with any uploaded images, under the same service code
 * addReplyTeacherAnswer as the text-only handler but with version 1_6_0. doProcess applies the
 * same login, teacher and ownership checks and throws a RuntimeException on failure. It then binds
 * the request parameters onto a TeacherAnswerResult, stamps the time and the reply and read
 * states, copies each uploaded part into a temporary file, and hands the answer and file list to
 * addTeacherReply. Errors after the checks are reported through a ResultMessageBean with success
 * false instead of being thrown.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer.teacher.replyanswer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtteachers.Constants;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerResult;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.mediaservices.MediaServicesTempFileUtils;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartFile;
import org.springframework.web.multipart.support.AbstractMultipartHttpServletRequest;

/**
 * 移动端教师-保存用户回复内容(新增支持图片)
 */
@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.teacher.replyanswer.TeacherAnswerAddReplyServer1_6_0")
public class TeacherAnswerAddReplyServer1_6_0 extends DispatcherAbstractServiceImpl {
    @Autowired
    private ITeacherAnswerService teacherAnswerService;
    @Autowired
    @Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
    private ITeachersService teachersService;

    @Override
    public String getServiceCode() {
        return "addReplyTeacherAnswer";
    }

    @Override
    public String getVersion() {
        return "1_6_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        SwbAuthUser currentUser = SwbSessionUtils.getAuthUser(request);
        if (currentUser == null) {
            throw new RuntimeException("请先登录系统");
        }
        // only the teacher the question was asked of may reply
        TeachersBean currentTeacher = teachersService.findCurrentTeacher(currentUser.getSwbUserId());
        TeacherAnswerResult asked = teacherAnswerService.findTeacherAnswerById(request.getParameter("teacherAnswerId"));
        if (currentTeacher == null || (asked != null && !currentTeacher.getTeacherId().equals(asked.getTeacherId()))) {
            throw new RuntimeException("你不是该问题的老师");
        }
        // Stays the success result unless the try block below throws, in which case it is replaced
        // with a failure message.
        ResultMessageBean message = new ResultMessageBean(true, "新增成功");
        TeacherAnswerResult teacherAnswer = new TeacherAnswerResult();
        try {
            teacherAnswer = (TeacherAnswerResult) HttpServletRequestUtils.paramToObj(request, TeacherAnswerResult.class);
            teacherAnswer.setLastUpdateTime(new Date());//更新提问时间
            teacherAnswer.setReplyState(Constants.REPLY_STATE_Y);//设置为已回复
            teacherAnswer.setReadState(Constants.READ_STATE_W);//设置为未读
            //接收图片信息
            List<File> file = new ArrayList<File>();
            if (request instanceof MultipartHttpServletRequest) {
                AbstractMultipartHttpServletRequest files;
                files = (AbstractMultipartHttpServletRequest) request;
                Iterator<String> fileNames = files.getFileNames();
                while (fileNames.hasNext()) {
                    MultipartFile source = files.getFile(fileNames.next());
                    // getName gives the form field name; for a commons-upload file, the client's
                    // original file name replaces it, so the temp file is named from the upload
                    // itself when that is available.
                    String fileName = source.getName();
                    if (source instanceof CommonsMultipartFile) {
                        CommonsMultipartFile commonsFile = (CommonsMultipartFile) source;
                        fileName = commonsFile.getFileItem().getName();
                    }
                    //生成临时文件
                    File createTempFile = MediaServicesTempFileUtils.createTempFile(fileName);
                    // Moves the upload's content into the temp file; an exception here aborts the
                    // whole reply, because the save call below is never reached.
                    source.transferTo(createTempFile);
                    file.add(createTempFile);
                }
            }
            // Called once, after every file has been written, so a failure on any one file means
            // this call saves nothing.
            teacherAnswerService.addTeacherReply(teacherAnswer,file);
        } catch (Exception e) {
            e.printStackTrace();
            message = new ResultMessageBean(false, "新增或修改失败");
        }
        return message;
    }
}
