// Stand-in for the platform's IClassLearnResourceService: the learning resources of classes.
package org.solvera.components.gtclasses.learnresource.service;

import java.util.List;

import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceBean;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceQuery;

public interface IClassLearnResourceService {

	ClassLearnResourceBean findClassLearnResourceById(String resourceId);

	List<ClassLearnResourceBean> findClassLearnResourceList(ClassLearnResourceQuery query);
}
