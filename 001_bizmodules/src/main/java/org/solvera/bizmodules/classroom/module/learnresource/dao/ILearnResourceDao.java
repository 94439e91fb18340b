/*
 * MyBatis mapper interface for reading class learning-resource lists; the query object is bound
 * under the parameter name "query", so the mapped SQL reads its fields through that prefix.
 */
package org.solvera.bizmodules.classroom.module.learnresource.dao;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceBean;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceQuery;
import org.solvera.core.dao.mybatis.annotation.MybatisRepository;

/**
 * Registered under the interface's fully qualified name, which the service implementation relies
 * on for injection by type.
 */
@MybatisRepository("org.solvera.bizmodules.classroom.module.learnresource.dao.ILearnResourceDao")
public interface ILearnResourceDao {

	/*
	 * 前台查询课件资源列表
	 * */
	public List<ClassLearnResourceBean> findClassLearnResourceListByPage(@Param("query")ClassLearnResourceQuery classLearnResourceQuery);
}
