/*
 * Loads the question list for the instanceItemId parameter and returns it bucketed into a map from
 * question group to the questions in that group.
 */
package org.solvera.bizmodules.trainingreq.moblie.service.interact.common.paper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.interact.instancequestion.bean.InstanceQuestionBean;
import org.solvera.components.interact.instancequestion.service.IInstanceQuestionService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/** 
 * @Description 查询试卷
 */
@Service("org.solvera.bizmodules.trainingreq.moblie.service.interact.common.paper.QueryPaperServer1_1_0")
public class QueryPaperServer1_1_0 extends DispatcherAbstractServiceImpl {
	@Autowired
	@Qualifier("org.solvera.components.interact.instancequestion.service.impl.InstanceQuestionServiceImpl")
	private IInstanceQuestionService instanceQuestionService;
	@Override
	public String getServiceCode() {
		return "findQuestionPaper";
	}

	@Override
	public String getVersion() {
		return "1_1_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		List<InstanceQuestionBean> questionList = instanceQuestionService.findInstanceQuestionList(request.getParameter("instanceItemId"));
		// A HashMap fixes no order among groups, but inside each group the questions keep the
		// order the service returned. Example: A (group x), B (no group), C (group x) gives
		// {x:[A,C], 暂无分组:[B]}.
		Map<String,List<InstanceQuestionBean>> map = new HashMap<>();
		for(InstanceQuestionBean bean:questionList){
			if(PropertyUtil.objectNotEmpty(bean.getQuestionGroup())){
				List<InstanceQuestionBean> list = map.get(bean.getQuestionGroup());
				// Only the put below stores a newly created list; for an existing list it re-puts
				// the same object.
				if(!PropertyUtil.objectNotEmpty(list)){
					list = new ArrayList<>();
				}
				list.add(bean);
				map.put(bean.getQuestionGroup(),list);
			}else{
				// Questions whose group objectNotEmpty rejects go under the fixed key 暂无分组. Any
				// question whose group is literally that string joins the same list.
				List<InstanceQuestionBean> list = map.get("暂无分组");
				if(!PropertyUtil.objectNotEmpty(list)){
					list = new ArrayList<>();
				}
				list.add(bean);
				map.put("暂无分组",list);
			}
		}
		return map;
	}	
}
