// Stand-in for the platform's IResultDetailService: the answers of results.
package org.solvera.components.interact.instanceperson.service;

import java.util.List;

import org.solvera.components.interact.instanceperson.bean.ResultDetailBean;
import org.solvera.components.interact.instanceperson.bean.TotalScoreBean;

public interface IResultDetailService {

	/** The answers of a result. */
	List<ResultDetailBean> findResultDetailList(String instanceResultId);

	/** Sum and number of the question's answer scores; null when it has no answers. */
	TotalScoreBean findTotalScore(String instanceQuestionId);
}
