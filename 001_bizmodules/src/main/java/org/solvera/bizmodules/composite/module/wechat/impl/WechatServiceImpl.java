package org.solvera.bizmodules.composite.module.wechat.impl;

import org.solvera.bizmodules.composite.CompositeConstants;
import org.solvera.bizmodules.composite.module.wechat.IWechatService;
import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoQuery;
import org.solvera.components.gtclasses.classbasic.service.IClassBasicInfoService;
import org.solvera.components.gtteachers.teacher.bean.TeachersBean;
import org.solvera.components.gtteachers.teacher.service.ITeachersService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * The login type of a workbench user: classManager when its teacher record manages a class,
 * teacher when it has a teacher record only, admin otherwise.
 */
@Service("org.solvera.bizmodules.composite.module.wechat.impl.WechatServiceImpl")
public class WechatServiceImpl implements IWechatService {

	@Autowired
	@Qualifier("org.solvera.components.gtteachers.teacher.service.impl.TeachersServiceImpl")
	private ITeachersService teachersService;

	@Autowired
	private IClassBasicInfoService classBasicInfoService;

	@Override
	public String queryLoginUserType(String swbUserId) {
		TeachersBean teacher = teachersService.findTeacherByAdminId(swbUserId);
		if (teacher == null) {
			return CompositeConstants.LOGIN_USER_TYPE_ADMIN;
		}
		// Classes of this teacher where it is the class manager; only the count is read.
		ClassBasicInfoQuery query = new ClassBasicInfoQuery();
		query.setIsTeacher(1);
		query.setTeacherId(teacher.getTeacherId());
		query.setIsClassManager(1);
		query.setPageSize(1);
		classBasicInfoService.findClassBasicInfoList(query);
		if (query.getCount() > 0) {
			return CompositeConstants.LOGIN_USER_TYPE_CLASSMANAGER;
		}
		return CompositeConstants.LOGIN_USER_TYPE_TEACHER;
	}
}
