/*
 * Counts the classes of the logged-in teacher for the mobile teacher menu. It checks for a
 * workbench login, a role code containing TEACHER and a teacher record for the workbench user id,
 * and throws a RuntimeException at the first failed check. It then binds a class query from the
 * request, narrows it to that teacher and class states 2 and 3, runs it, and reads the total the
 * query object holds afterwards into AdminUserCount.
 */
package org.solvera.bizmodules.composite.mobile.server.usercenter;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.composite.mobile.server.AdminUserCount;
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
 * 获取教师菜单的统计数量
 */
@Service("org.solvera.bizmodules.composite.mobile.server.usercenter.TeacherUserMenuCountServer")
public class TeacherUserMenuCountServer extends DispatcherAbstractServiceImpl{
	
	@Autowired
	private IClassBasicInfoService classBasicInfoService;
	@Autowired
	private ITeachersService teacherService;

	@Override
	public String getServiceCode() {
		//service接口编码
		return "countTeacherMenu";
	}

	@Override
	public String getVersion() {
		//service的版本号
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
		if(authUser == null){
			throw new RuntimeException("请先登录系统");
		}
		// contains is a substring test, so any role code with TEACHER anywhere in it passes.
		if(authUser.getRoleCode() == null || !authUser.getRoleCode().contains("TEACHER")){
			throw new RuntimeException("登录用户的角色不是教师");
		}
		TeachersBean teacher = teacherService.findCurrentTeacher(authUser.getSwbUserId());
		if(teacher == null){
			throw new RuntimeException("当前用户不是一个教师");
		}
		ClassBasicInfoQuery query = null;
		AdminUserCount adminUserCount = new AdminUserCount();
		try {
			// Request parameters fill the query first; the teacher flag, teacher id, states and
			// page size set next override any values the client sent for them.
			query = (ClassBasicInfoQuery) HttpServletRequestUtils.paramToObj(request, ClassBasicInfoQuery.class);
			query.setIsTeacher(1);//查询老师对应的班级
            query.setTeacherId(teacher.getTeacherId());
            query.setQueryClassState(new Integer[]{2,3});
            // Only the count is used and the returned list is discarded, so one row per page keeps
            // the fetch small.
            query.setPageSize(1);
            classBasicInfoService.findClassBasicInfoList(query);
			// The value is read from the query object after the call, not from the call's return
			// value.
			adminUserCount.setActiveClassCount((int) query.getCount());
		} catch (Exception e) {
			// Checked exceptions from binding or querying are wrapped, so callers see only
			// RuntimeException.
			throw new RuntimeException(e);
		}
		return adminUserCount;
	}
}
