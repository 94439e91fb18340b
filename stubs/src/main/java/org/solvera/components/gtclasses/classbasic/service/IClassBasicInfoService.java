// Stand-in for the platform's IClassBasicInfoService.
package org.solvera.components.gtclasses.classbasic.service;

import java.util.List;

import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoBean;
import org.solvera.components.gtclasses.classbasic.bean.ClassBasicInfoQuery;

public interface IClassBasicInfoService {

	/** The class, or null when there is none. */
	ClassBasicInfoBean findClassBasicInfoById(String classId);

	/** One page of classes; writes the total into query.count. */
	List<ClassBasicInfoBean> findClassBasicInfoList(ClassBasicInfoQuery query);

	/** Ids of the classes in that scope. */
	List<String> findClassIdsByScopeCode(String scopeCode);
}
