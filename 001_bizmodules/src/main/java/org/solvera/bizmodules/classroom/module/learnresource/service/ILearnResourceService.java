/*
 * Service contract for fetching class learning-resource lists from a query object; the returned
 * list is whatever the implementation's data source yields for that query.
 */
package org.solvera.bizmodules.classroom.module.learnresource.service;

import java.util.List;

import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceBean;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceQuery;

public interface ILearnResourceService {

	/*
	 * 课件资源查询，分页
	 */
	public List<ClassLearnResourceBean> findClassLearnResourceList(ClassLearnResourceQuery classLearnResourceQuery);
}
