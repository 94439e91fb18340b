/*
 * Serves the user-facing side of an interaction or evaluation feature under user/interact. The
 * user lists instances and their items, opens an item with its questions, submits answers, and
 * reviews their own answers next to per-question scoring figures. Several handlers take the
 * logged-in user from the session attribute LOGIN_PLUGIN_SESSION_NAME and use its entity ID as the
 * person ID when looking up or saving an InstanceResultBean and its ResultDetailBean rows. Each
 * handler returns an empty view name. Output travels either in Model attributes or in the result
 * list set on the bound query object, which Spring MVC exposes as a model attribute.
 */
package org.solvera.bizmodules.trainingreq.web;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.solvera.components.interact.InteractConstants;
import org.solvera.components.interact.exception.InteractException;
import org.solvera.components.interact.instance.bean.InstanceBean;
import org.solvera.components.interact.instance.bean.InstanceQuery;
import org.solvera.components.interact.instance.service.IInstanceService;
import org.solvera.components.interact.instanceitem.bean.InstanceItemBean;
import org.solvera.components.interact.instanceitem.bean.InstanceItemQuery;
import org.solvera.components.interact.instanceitem.service.IInstanceItemService;
import org.solvera.components.interact.instanceperson.bean.InstanceResultBean;
import org.solvera.components.interact.instanceperson.bean.InstanceResultQuery;
import org.solvera.components.interact.instanceperson.bean.ResultDetailBean;
import org.solvera.components.interact.instanceperson.bean.TotalScoreBean;
import org.solvera.components.interact.instanceperson.service.IInstancePersonService;
import org.solvera.components.interact.instanceperson.service.IInstanceResultService;
import org.solvera.components.interact.instanceperson.service.IResultDetailService;
import org.solvera.components.interact.instancequestion.bean.InstanceOptionBean;
import org.solvera.components.interact.instancequestion.bean.InstanceQuestionBean;
import org.solvera.components.interact.instancequestion.service.IInstanceOptionService;
import org.solvera.components.interact.instancequestion.service.IInstanceQuestionService;
import org.solvera.components.login.authentication.IAuthenticatedUser;
import org.solvera.components.utils.JSONUtils;
import org.solvera.components.utils.PropertyUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * The bean name is given as the fully qualified class name, and every handler path below is
 * relative to user/interact.
 */
@Controller("org.solvera.bizmodules.trainingreq.web.InteractController")
@RequestMapping("user/interact")
public class InteractController {

	@Autowired
	@Qualifier("org.solvera.components.interact.instance.service.impl.InstanceServiceImpl")
	private IInstanceService instanceService;

	@Autowired
	@Qualifier("org.solvera.components.interact.instanceitem.service.impl.InstanceItemServiceImpl")
	private IInstanceItemService instanceItemService;

	@Autowired
	@Qualifier("org.solvera.components.interact.instancequestion.service.impl.InstanceQuestionServiceImpl")
	private IInstanceQuestionService instanceQuestionService;

	@Autowired
	@Qualifier("org.solvera.components.interact.instanceperson.service.impl.InstanceResultServiceImpl")
	private IInstanceResultService instanceResultService;

	@Autowired
	@Qualifier("org.solvera.components.interact.instanceperson.service.impl.InstancePersonServiceImpl")
	private IInstancePersonService instancePersonService;

	@Autowired
	@Qualifier("org.solvera.components.interact.instanceperson.service.impl.ResultDetailServiceImpl")
	private IResultDetailService resultDetailService;

	@Autowired
	@Qualifier("org.solvera.components.interact.instancequestion.service.impl.InstanceOptionServiceImpl")
	private IInstanceOptionService instanceOptionService;

	/**
	* @category 根据查询条件查找实例列表
	* @param instanceQuery
	* @param model
	* @param request
	* @param response
	* @return
	* @throws Exception
	*/
	@RequestMapping("/findInstanceByCode")
	public String findInstanceByCode(InstanceQuery instanceQuery,
			Model model, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// The list is stored on the query object itself; because Spring binds InstanceQuery as a
		// model attribute, the view can read it as instanceQuery.resultList.
		instanceQuery
				.setResultList(instanceService.findInstanceList(instanceQuery));

		return "";
	}

	/**
	 * @category 根据实例ID查找实例项列表
	 * @param instanceItemQuery
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findInstanceItemByInstanceId")
	public String findInstanceItemByInstanceId(
			InstanceItemQuery instanceItemQuery, Model model, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The session attribute holds the authenticated user; its entity ID serves below both as
		// the item query's user ID and as the person ID for result lookups.
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		instanceItemQuery.setQueryUserId(thisUser.getEntityID());
		List<InstanceItemBean> instanceItemList = instanceItemService
				.findInstanceItemList(instanceItemQuery);
		// One result lookup is made per item, so N items cost N extra service calls. Each item
		// starts as NOT_IN and takes the submit state of the user's saved result only when one is
		// found, so items never answered stay NOT_IN.
		for(InstanceItemBean bean : instanceItemList){
			bean.setPersonItemState(InteractConstants.INSTANCE_RESULT_STATE_NOT_IN);
			InstanceResultQuery instanceResultQuery = new InstanceResultQuery();
			instanceResultQuery.setQueryInstanceItemId(bean.getInstanceItemId());
			instanceResultQuery.setQueryPersonId(thisUser.getEntityID());
			InstanceResultBean instanceResult = instanceResultService.findInstanceResult(instanceResultQuery);
			if(PropertyUtil.objectNotEmpty(instanceResult)){
				bean.setPersonItemState(instanceResult.getSubmitState());
			}
		}
		instanceItemQuery.setResultList(instanceItemList);

		return "";
	}

	/**
	* @category 校验当前用户是否已完成该实例项答卷
	* @param instanceItemId
	* @param model
	* @param request
	* @param response
	* @return
	* @throws Exception
	*/
	@RequestMapping("/hasInstanceItemAndRule")
	public String hasInstanceItemAndRule(String instanceItemId, Model model, HttpServletRequest request,HttpServletResponse response) throws Exception {
		// The item is put in the model before the check, so the view has it whichever flag is set.
		InstanceItemBean instanceItem = instanceItemService.findInstanceItemById(instanceItemId);
		model.addAttribute("instanceItem",instanceItem);
		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		//当前用户已答卷则不能再答题
		InstanceResultQuery instanceResultQuery = new InstanceResultQuery();
		instanceResultQuery.setQueryPersonId(thisUser.getEntityID());
		instanceResultQuery.setQueryInstanceItemId(instanceItemId);
		InstanceResultBean instanceResultPerson = instanceResultService.findInstanceResult(instanceResultQuery);
		// Only a saved result in FINISH state sets hasInstanceItem to true; no result, or a result
		// in any other submit state, leaves it false so the user may still answer.
		if(PropertyUtil.objectNotEmpty(instanceResultPerson) && instanceResultPerson.getSubmitState()==InteractConstants.INSTANCE_RESULT_STATE_FINISH){
			model.addAttribute("hasInstanceItem",true);
			return "";
		}
		model.addAttribute("hasInstanceItem",false);
		return "";
	}

	/**
	* @category 根据实例项Id查找
	* @param instanceItemId
	* @param model
	* @param request
	* @param response
	* @return
	* @throws Exception
	*/
	@RequestMapping("/findInstanceItemById")
	public String findInstanceItemById(String instanceItemId, Model model,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		InstanceItemBean instanceItem = instanceItemService
				.findInstanceItemById(instanceItemId);
		// An empty InstanceBean is the default, so the instance attribute is never null when
		// objectNotEmpty rejects the item; in that case the instanceItem attribute carries
		// whatever the lookup returned.
		InstanceBean instance = new InstanceBean();
		if (PropertyUtil.objectNotEmpty(instanceItem))
			instance = instanceService
					.findInstanceById(instanceItem.getInstanceId());

		model.addAttribute("instance", instance);
		model.addAttribute("instanceItem", instanceItem);

		return "";
	}

	/**
	 * @category 根据实例项Id查找问题列表
	 * @param instanceItemId
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findQuestionList")
	public String findQuestionList(String instanceItemId, Model model,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// Questions come back without the user's answers or score figures; findUserQuestionResult
		// adds those.
		model.addAttribute("questionList", instanceQuestionService
				.findInstanceQuestionList(instanceItemId));

		return "";
	}

	/**
	* @category 查询当前用户已提交的详细答案
	* @param instanceItemId
	* @param model
	* @param request
	* @param response
	* @return
	* @throws Exception
	*/
	@RequestMapping("/findUserQuestionResult")
	public String findUserQuestionResult(String instanceItemId, Model model,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");

		List<InstanceQuestionBean> questionList = instanceQuestionService.findInstanceQuestionList(instanceItemId);
		InstanceResultQuery instanceResultQuery = new InstanceResultQuery();
		instanceResultQuery.setQueryPersonId(thisUser.getEntityID());
		instanceResultQuery.setQueryInstanceItemId(instanceItemId);
		InstanceResultBean instanceResult = instanceResultService.findInstanceResult(instanceResultQuery);

		// When the user has no saved result, an empty list is used, so no question receives a user
		// answer.
		List<ResultDetailBean> resultDetailList = PropertyUtil.objectNotEmpty(instanceResult) ? resultDetailService.findResultDetailList(instanceResult.getInstanceResultId()) : new ArrayList<ResultDetailBean>();

		// Answers are indexed by question ID. If two details share a question ID, the later one in
		// the list replaces the earlier.
		Map<String, ResultDetailBean> resultDetailMap = new HashMap<String, ResultDetailBean>();
		for(ResultDetailBean resultDetailBean:resultDetailList){
			resultDetailMap.put(resultDetailBean.getInstanceQuestionId(),resultDetailBean);
		}

		for(InstanceQuestionBean instanceQuestion:questionList){
			String instanceQuestionId = instanceQuestion.getInstanceQuestionId();
			ResultDetailBean resultDetailBean = resultDetailMap.get(instanceQuestionId);//获取改问题对应的当前用户答案
			if(PropertyUtil.objectNotEmpty(resultDetailBean))
				instanceQuestion.setUserResultDetail(resultDetailBean);

			// Both scores stay 0.0 for any question type other than single select.
			Double maxScore = 0.0;
			Double avgScore = 0.0;
			if(InteractConstants.INSTANCE_QUESTION_TYPE_SINGLE_SELECT.equals(instanceQuestion.getQuestionType())) {
				List<InstanceOptionBean> optList = instanceOptionService.findOptionListByQuestionId(instanceQuestionId);
				if(PropertyUtil.objectNotEmpty(optList)) {
					// The max score is the highest option answerScore, starting from 0.0, so
					// options that all score 0 or less give 0.0. For example, options scoring 2, 5
					// and 3 give 5.0.
					for(InstanceOptionBean instanceOpt:optList){
						if(instanceOpt.getAnswerScore()>maxScore){
							maxScore = instanceOpt.getAnswerScore();
						}
					}
				}
				TotalScoreBean totalScoreBean = resultDetailService.findTotalScore(instanceQuestionId);
				if(PropertyUtil.objectNotEmpty(totalScoreBean)){
					// The average is the total score divided by the number of answers, rounded
					// half-up to two decimals. For example, a total of 17 over 6 answers gives
					// 2.83.
					avgScore = new BigDecimal(totalScoreBean.getTotalScore().doubleValue()).divide(new BigDecimal(totalScoreBean.getTotalNum().intValue()),2,BigDecimal.ROUND_HALF_UP).doubleValue();
				}
			}
			instanceQuestion.setAvgScore(avgScore);
			instanceQuestion.setMaxScore(maxScore);
		}

		model.addAttribute("questionList", questionList);
		// instanceResult is added as returned by the lookup, including when the user has not
		// answered; the view must handle that case.
		model.addAttribute("instanceResult", instanceResult);

		return "";
	}

	/**
	* @category 提交试卷
	* @param instanceResult
	* @param model
	* @param request
	* @param response
	* @return
	* @throws Exception
	*/
	@RequestMapping("/submitPaper")
	public String submitPaper(InstanceResultBean instanceResult, Model model,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// The person ID is always taken from the session, overriding any value bound from request
		// parameters.
		instanceResult.setInstancePersonId(thisUser.getEntityID());

		// An item in END state refuses the submission. A user whose result is already FINISH is
		// likewise refused below. Both cases return before any answer is parsed or saved and add
		// nothing to the model.
		InstanceItemBean instanceItem = instanceItemService.findInstanceItemById(instanceResult.getInstanceItemId());
		//判断实例的状态
		if(InteractConstants.INSTANCE_ITEM_STATE_END.equals(instanceItem.getItemState())) {
			return "";
		}
		//当前用户已答卷则不能重复提交
		InstanceResultQuery instanceResultQuery = new InstanceResultQuery();
		instanceResultQuery.setQueryPersonId(thisUser.getEntityID());
		instanceResultQuery.setQueryInstanceItemId(instanceResult.getInstanceItemId());
		InstanceResultBean instanceResultPerson = instanceResultService.findInstanceResult(instanceResultQuery);
		if(PropertyUtil.objectNotEmpty(instanceResultPerson) && instanceResultPerson.getSubmitState()==InteractConstants.INSTANCE_RESULT_STATE_FINISH){
			return "";
		}

		//转换答案
		String answerStr = request.getParameter("answerStr");
		// answerStr is a JSON array that JSONUtils turns into ResultDetailBean objects. The list
		// and the bound result header are then handed together to updateInstanceResult, which
		// performs the save.
		List<ResultDetailBean> resultDetailList = JSONUtils.strToObjList(answerStr, ResultDetailBean.class);

		//提交答案
		instanceResultService.updateInstanceResult(resultDetailList,instanceResult);

		return "";
	}

	/**
	* @category 修改实例项状态
	* @param instanceItem
	* @param model
	* @param request
	* @param response
	* @return
	* @throws Exception
	*/
	@RequestMapping("/updateInstanceItem")
	public String updateInstanceItem(InstanceItemBean instanceItem, Model model,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// Operator name and ID are stamped from the session user, not taken from the request.
		instanceItem.setOperator(thisUser.getName());
		instanceItem.setOperatorId(thisUser.getEntityID());
		// result is 1 on success and 0 when the service throws InteractException. Any other
		// exception propagates out of the handler.
		int result = 1;
		try {
			instanceItemService.updateInstanceItemState(instanceItem);
			model.addAttribute("instanceItem", 1);
		} catch (InteractException e) {
			result = 0;
		}
		// This write replaces the value set inside the try block, so the view always sees the
		// final 1 or 0 flag under instanceItem.
		model.addAttribute("instanceItem", result);

		return "";
	}

	/**
	 * @category 根据实例项查找所属实例下的函评人数及已提交的已评人数
	 * @param instanceItemId
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findPersonGoNi")
	public String findPersonRate(String instanceItemId, Model model,
								   HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		InstanceItemBean instanceItem = instanceItemService.findInstanceItemById(instanceItemId);
		// The person count is taken over the item's parent instance, while the result count covers
		// only this item and only FINISH results. For example, 30 persons with 12 finished results
		// give personCount 30 and resultCount 12.
		int countPerson = instancePersonService.findCountPersonByInstanceId(instanceItem.getInstanceId());
		InstanceResultQuery instanceResultQuery  = new InstanceResultQuery();
		instanceResultQuery.setQueryInstanceItemId(instanceItemId);
		instanceResultQuery.setQuerySubmitState(InteractConstants.INSTANCE_RESULT_STATE_FINISH);
		int countResult = instanceResultService.findCountResult(instanceResultQuery);
		model.addAttribute("personCount", countPerson);
		model.addAttribute("resultCount", countResult);
		return "";
	}

	/**
	 * @category 导出该实例项下相关人员的函评结果--个人信息
	 * @param instanceItemId
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/findReportExcelByPerson")
	public String findReportExcelByPerson(String instanceItemId, Model model,
								 HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		IAuthenticatedUser thisUser = (IAuthenticatedUser) request.getSession().getAttribute("LOGIN_PLUGIN_SESSION_NAME");
		// Report data is fetched by the result service for this item and the current user, and
		// passed to the view as report.
		model.addAttribute("report", instanceResultService.findReportExcelByPerson(instanceItemId, thisUser.getEntityID()));
		return "";
	}


}
