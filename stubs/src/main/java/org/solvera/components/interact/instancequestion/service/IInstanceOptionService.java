// Stand-in for the platform's IInstanceOptionService: the options of questions.
package org.solvera.components.interact.instancequestion.service;

import java.util.List;

import org.solvera.components.interact.instancequestion.bean.InstanceOptionBean;

public interface IInstanceOptionService {

	/** The question's options in order. */
	List<InstanceOptionBean> findOptionListByQuestionId(String instanceQuestionId);
}
