/*
 * Returns the question list of one interaction item, looked up by the instanceItemId request
 * parameter, as a flat list with no grouping and no user answers.
 */
package org.solvera.bizmodules.trainingreq.moblie.service.interact.common.paper;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.interact.instancequestion.service.IInstanceQuestionService;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/** 
 * @Description 查询试卷
 */
@Service("org.solvera.bizmodules.trainingreq.moblie.service.interact.common.paper.QueryPaperServer")
public class QueryPaperServer extends DispatcherAbstractServiceImpl {
	@Autowired
	@Qualifier("org.solvera.components.interact.instancequestion.service.impl.InstanceQuestionServiceImpl")
	private IInstanceQuestionService instanceQuestionService;
	@Override
	public String getServiceCode() {
		// QueryPaperServer1_1_0 returns the same code with version 1_1_0 and groups this same list
		// by question group.
		return "findQuestionPaper";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		// getParameter yields null when instanceItemId is absent, and that null is passed straight
		// to the service.
		return instanceQuestionService.findInstanceQuestionList(request.getParameter("instanceItemId"));
	}	
}
