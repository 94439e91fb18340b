/*
 * Counts the logged-in teacher's classes in states 2 and 3 for the mobile service code
 * countTeacherActiveClass. The user must be logged in, have a role code containing TEACHER and
 * match a teacher record. Request parameters are then bound into a class query, narrowed to that
 * teacher and those states, and run through the paged list query only to get its total.
 */
package org.solvera.bizmodules.classroom.mobile.server.adminclass;

import javax.servlet.http.HttpServletRequest;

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
 * 教师接口，教师角色上课中和培训中的班级个数
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.adminclass.TeacherActiveClassCountServer")
public class TeacherActiveClassCountServer extends DispatcherAbstractServiceImpl {
	@Autowired
	private IClassBasicInfoService		classBasicInfoService; 			//培训班基本信息接口
	@Autowired
	private ITeachersService  			teacherService;         		//教师接口

	@Override
	public String getServiceCode() {
		return "countTeacherActiveClass";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
		if (authUser == null) {
			throw new RuntimeException("请先登录系统");
		}
		// The role test is a substring match, so a role code that lists several roles passes as
		// long as TEACHER appears in it.
		if (authUser.getRoleCode() == null || !authUser.getRoleCode().contains("TEACHER")) {
			throw new RuntimeException("登录用户的角色不是教师");
		}
		TeachersBean teacher = teacherService.findCurrentTeacher(authUser.getSwbUserId());
		if (teacher == null) {
			throw new RuntimeException("当前用户不是一个教师");
		}
		ClassBasicInfoQuery query = null;
		long count = 0;
		try {
			query = (ClassBasicInfoQuery) HttpServletRequestUtils.paramToObj(request, ClassBasicInfoQuery.class);
			query.setIsTeacher(1);
			query.setTeacherId(teacher.getTeacherId());
			query.setQueryClassState(new Integer[]{2,3}); //培训中和上课中的班级
			// A page size of one keeps the fetched rows to a minimum. The returned list is
			// discarded, and the total is read back from the query's count after the call.
			query.setPageSize(1);
			classBasicInfoService.findClassBasicInfoList(query);//分页查询培训班基本信息列表
			count = query.getCount();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return count;
	}

}
