/*
 * Returns the class learning-resource record for the resourceId request parameter, as found by the
 * class learn-resource service.
 */
package org.solvera.bizmodules.classroom.mobile.server.learnresource;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.learnresource.service.IClassLearnResourceService;
import org.solvera.components.resource.basic.service.IResourceBasicService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 获取资源信息：用来获取移动端学员眼中资源的状态
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.learnresource.QueryResourceInfoServer")
public class QueryResourceInfoServer extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier("org.solvera.components.resource.basic.service.impl.ResourceBasicServiceImpl")
	private IResourceBasicService resourceBasicService;
	
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.learnresource.service.impl.ClassLearnResourceServiceImpl")
	private IClassLearnResourceService classLearnResourceService;
	
	@Override
	public String getServiceCode() {
		return "findLearnResourseInfo";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	/**
	 * The lookup result is returned directly. Whatever the service gives for a missing or unknown
	 * resourceId reaches the client unchanged.
	 */
	@Override
	protected Object doProcess(HttpServletRequest request) {
		//获取前台传过来的资源id
		String resourceId = request.getParameter("resourceId");
		//根据id查询ClassLearnResourceBean
		return classLearnResourceService.findClassLearnResourceById(resourceId);
	}

}
