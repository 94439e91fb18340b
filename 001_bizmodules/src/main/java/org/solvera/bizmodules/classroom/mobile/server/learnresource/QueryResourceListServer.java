/*
 * Returns a page of learning resources, limited to successfully transcoded ones. Request
 * parameters, including paging, are bound onto a ClassLearnResourceQuery and the transcode filter
 * is forced to 1. The module-level learn-resource service fills the list, which is attached to the
 * same query object that is sent back.
 */
package org.solvera.bizmodules.classroom.mobile.server.learnresource;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.bizmodules.classroom.module.learnresource.service.ILearnResourceService;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceBean;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceQuery;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 获取学习资源列表服务
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.learnresource.QueryResourceListServer")
public class QueryResourceListServer extends DispatcherAbstractServiceImpl {

	@Autowired
	private ILearnResourceService learnResourceService;
	
	@Override
	public String getServiceCode() {
		return "findResourseList";
	}

	@Override
	public String getVersion() {
		return "1_1_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		//学习资源查询类
		ClassLearnResourceQuery query = new ClassLearnResourceQuery();
		// The transcode filter is set after binding, so any value the client sends for it is
		// overwritten.
		try {
			//获取分页参数
			query = (ClassLearnResourceQuery) HttpServletRequestUtils.paramToObj(request,ClassLearnResourceQuery.class);
			//查询已经转码成功的资源
			query.setQueryIsSuccess(1);
			List<ClassLearnResourceBean> resultList = learnResourceService.findClassLearnResourceList(query);
			query.setResultList(resultList);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		// Returning the query rather than the bare list lets the client receive its paging
		// parameters alongside resultList.
		return query;
	}

}
