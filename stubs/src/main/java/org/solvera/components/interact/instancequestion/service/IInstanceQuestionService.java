// Stand-in for the platform's IInstanceQuestionService: the questions of items.
package org.solvera.components.interact.instancequestion.service;

import java.util.List;

import org.solvera.components.interact.instancequestion.bean.InstanceQuestionBean;

public interface IInstanceQuestionService {

	/** The item's questions in order, each with its options. */
	List<InstanceQuestionBean> findInstanceQuestionList(String instanceItemId);
}
