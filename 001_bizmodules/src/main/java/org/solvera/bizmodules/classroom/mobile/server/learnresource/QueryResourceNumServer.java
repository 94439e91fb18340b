/*
 * Counts the successfully transcoded learning resources that match the request's filters. It binds
 * the parameters onto a ClassLearnResourceQuery and forces the transcode flag to 1 and the page
 * size to -1. It then fetches the matching list from the class learn-resource service and returns
 * only its size.
 */
package org.solvera.bizmodules.classroom.mobile.server.learnresource;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceBean;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceQuery;
import org.solvera.components.gtclasses.learnresource.service.IClassLearnResourceService;
import org.solvera.components.resource.basic.service.IResourceBasicService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 查询已转码成功的学习资源个数
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.learnresource.QueryResourceNumServer")
public class QueryResourceNumServer extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier("org.solvera.components.resource.basic.service.impl.ResourceBasicServiceImpl")
	private IResourceBasicService resourceBasicService;
	
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.learnresource.service.impl.ClassLearnResourceServiceImpl")
	private IClassLearnResourceService classLearnResourceService;
	
	@Override
	public String getServiceCode() {
		return "findResourseNum";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		//学习资源查询类
		ClassLearnResourceQuery query = new ClassLearnResourceQuery();
		// Both overrides come after binding, so request values cannot change them. A page size of
		// -1 is also used for the unpaged query in the month-arrangement service, so the count
		// covers every match rather than one page.
		try {
			//获取查询参数
			query = (ClassLearnResourceQuery) HttpServletRequestUtils.paramToObj(request,ClassLearnResourceQuery.class);
			//查询已经转码成功的资源
			query.setQueryIsSuccess(1);
			//查询所有资源
			query.setPageSize(-1);
			//获取所有的资源列表
			List<ClassLearnResourceBean> resultList = classLearnResourceService.findClassLearnResourceList(query);
			// The count is the length of the list. For example, 25 matching resources return 25
			// whatever page parameters were sent.
			return resultList.size();
		} catch (Exception e) {
			// A failure in binding or lookup is printed and rethrown unchecked, so no count is
			// returned.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

}
