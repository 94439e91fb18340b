/*
 * Handles "addTeacherAnswer" version 1_6_0, a student question with uploaded attachments sent as a
 * multipart request. Request parameters are bound straight into a TeacherAnswerResult, the
 * logged-in portal user is set as the student, and class and teacher names are looked up by the
 * bound classId and teacherId. Every uploaded part is copied into a temp file, and the answer with
 * the list of files goes to the two-argument addTeacherAnswer. Any exception, including a missing
 * login, is caught and returned as a false ResultMessageBean instead of propagating.
 */
package org.solvera.bizmodules.teachers.mobile.server.teacheranswer.user.addanswer;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoBean;
import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.gtteachers.teacheranswer.extension.TeacherAnswerResult;
import org.solvera.components.gtteachers.teacheranswer.service.ITeacherAnswerService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.mediaservices.MediaServicesTempFileUtils;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartFile;
import org.springframework.web.multipart.support.AbstractMultipartHttpServletRequest;

@Service("org.solvera.bizmodules.teachers.mobile.server.teacheranswer.user.addanswer.TeacherAnswerAddServer1_6_0")
public class TeacherAnswerAddServer1_6_0 extends DispatcherAbstractServiceImpl {

    @Autowired
    private ITeacherAnswerService teacherAnswerService;
    @Autowired
    @Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
    private ITeachersService teachersService;
    @Autowired
    @Qualifier("org.solvera.components.gtclasses.classbasic.service.impl.ClassBasicInfoServiceImpl")
    private IClassBasicInfoService classBasicInfoService;

    @Override
    public String getServiceCode() {
        return "addTeacherAnswer";
    }

    @Override
    public String getVersion() {
        return "1_6_0";
    }

    @Override
    protected Object doProcess(HttpServletRequest request) {
        ResultMessageBean message = new ResultMessageBean(true,"新增成功");
        TeacherAnswerResult result = new TeacherAnswerResult();
        try {
            result = (TeacherAnswerResult) HttpServletRequestUtils.paramToObj(request,TeacherAnswerResult.class);
            // A null user throws NullPointerException on the next line, which the catch turns into
            // the failure message.
            AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
            result.setStudentId(currentUser.getEntityID());
            result.setStudentName(currentUser.getName());
            // classId and teacherId come only from paramToObj and are not checked for emptiness
            // before these lookups; a null bean ends in the catch.
            ClassBasicInfoBean classBean = classBasicInfoService.findClassBasicInfoById(result.getClassId());
            result.setClassName(classBean.getClassInfoName());
            TeachersBean teacherBean = teachersService.findTeachersById(result.getTeacherId());
            result.setTeacherName(teacherBean.getTeacherName());
            //获取媒体文件
            List<File> file = new ArrayList<>();
            // A request that is not multipart skips uploads and is saved with an empty file list.
            if (request instanceof MultipartHttpServletRequest) {
                // 将请求对象强制转换为多部分请求的实现类
                AbstractMultipartHttpServletRequest files = (AbstractMultipartHttpServletRequest) request;
                //获取文件
                Iterator<String> fileNames = files.getFileNames();
                // getFileNames yields form field names and getFile returns the first file under
                // each, so several files sent under one field name give one entry.
                while (fileNames.hasNext()) {
                    MultipartFile source = files.getFile(fileNames.next());// 获取已上传文件
                    //获取文件名
                    String fileName = source.getName();
                    if (source instanceof CommonsMultipartFile) {
                        CommonsMultipartFile commonsFile = (CommonsMultipartFile) source;
                        //获取源文件名
                        fileName = commonsFile.getFileItem().getName();
                    }
                    //创建临时文件
                    File createTempFile = MediaServicesTempFileUtils.createTempFile(fileName);
                    //将源文件内容复制到目标文件中
                    source.transferTo(createTempFile);
                    // Files are added in the order the field names are iterated.
                    file.add(createTempFile);
                }
            }
            teacherAnswerService.addTeacherAnswer(result,file);
        } catch (Exception e) {
            // The exception is only printed; the caller gets just the generic failure text.
            e.printStackTrace();
            message = new ResultMessageBean(false,"新增失败");
        }

        return message;
    }
}
