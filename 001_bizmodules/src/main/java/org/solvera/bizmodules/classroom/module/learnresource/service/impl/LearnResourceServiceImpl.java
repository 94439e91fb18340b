/*
 * Spring service that answers learning-resource list requests by handing the caller's query
 * straight to the MyBatis mapper and returning its rows unchanged, with no filtering, defaults or
 * checks added here.
 */
package org.solvera.bizmodules.classroom.module.learnresource.service.impl;

import java.util.List;

import org.solvera.bizmodules.classroom.module.learnresource.dao.ILearnResourceDao;
import org.solvera.bizmodules.classroom.module.learnresource.service.ILearnResourceService;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceBean;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceQuery;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("org.solvera.bizmodules.classroom.module.learnresource.service.impl.LearnResourceServiceImpl")
public class LearnResourceServiceImpl implements ILearnResourceService {
	
	/**
	 * Injected mapper; this class holds no other state.
	 */
	@Autowired
	private ILearnResourceDao learnResourceDao;

	@Override
	public List<ClassLearnResourceBean> findClassLearnResourceList(ClassLearnResourceQuery classLearnResourceQuery) {		
		// The query is forwarded as is, so any paging or filter fields must already be set by the
		// caller.
		return this.learnResourceDao.findClassLearnResourceListByPage(classLearnResourceQuery);
	}

}
