/*
 * Lists the training classes visible to the logged-in user for the mobile service code
 * queryManageClass. Request parameters are bound into a class query. When the user's id code is
 * classManager, the query is narrowed to the classes that user manages as a teacher. The paged
 * result list is then set on that same query object, which is returned as the response.
 */
package org.solvera.bizmodules.classroom.mobile.server.adminclass;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoBean;
import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoQuery;
import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 获取所管理的班级
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.adminclass.ManageClassQueryServer")
public class ManageClassQueryServer extends DispatcherAbstractServiceImpl {
	@Autowired
	private IClassBasicInfoService		classBasicInfoService; 			//培训班基本信息接口
	@Autowired
	private ITeachersService  			teacherService;         		//教师接口

	@Override
	public String getServiceCode() {
		return "queryManageClass";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// If there is no session user, a runtime exception stops the request before any query is
		// built.
		SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
		if (authUser == null) {
			throw new RuntimeException("请先登录系统");
		}
		ClassBasicInfoQuery query = null;
		try {
			// Any exception from binding the request parameters is wrapped in a RuntimeException.
			query = (ClassBasicInfoQuery) HttpServletRequestUtils.paramToObj(request, ClassBasicInfoQuery.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		String idCode = authUser.getIdCode();
		// Only classManager users are restricted; for any other id code, the query runs with just
		// the filters from the request. A classManager with no teacher record is refused.
		if ("classManager".equals(idCode)) {
			TeachersBean teacher = teacherService.findCurrentTeacher(authUser.getSwbUserId());
			if (teacher == null) {
				throw new RuntimeException("当前用户不是一个教师");
			}
			query.setIsTeacher(1);
			query.setTeacherId(teacher.getTeacherId());
			query.setIsClassManager(1);
		}
		List<ClassBasicInfoBean> list = classBasicInfoService.findClassBasicInfoList(query);		//分页查询培训班基本信息列表
		query.setResultList(list);
		return query;
	}

}
