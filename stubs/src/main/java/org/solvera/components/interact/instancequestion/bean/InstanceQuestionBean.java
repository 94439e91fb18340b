// Stand-in for the platform's InstanceQuestionBean: a question of an item, with its options.
package org.solvera.components.interact.instancequestion.bean;

import java.util.List;

import org.solvera.components.interact.instanceperson.bean.ResultDetailBean;

public class InstanceQuestionBean {

	private String instanceQuestionId;
	private String instanceItemId;
	private String questionName;
	/** InteractConstants.INSTANCE_QUESTION_TYPE_*. */
	private Integer questionType;
	/** Group name; empty when ungrouped. */
	private String questionGroup;
	private Integer orderNum;
	private List<InstanceOptionBean> optionList;
	/** Filled by callers: the reader's answer and the score figures. */
	private ResultDetailBean userResultDetail;
	private Double avgScore;
	private Double maxScore;

	public String getInstanceQuestionId() { return instanceQuestionId; }
	public void setInstanceQuestionId(String instanceQuestionId) { this.instanceQuestionId = instanceQuestionId; }
	public String getInstanceItemId() { return instanceItemId; }
	public void setInstanceItemId(String instanceItemId) { this.instanceItemId = instanceItemId; }
	public String getQuestionName() { return questionName; }
	public void setQuestionName(String questionName) { this.questionName = questionName; }
	public Integer getQuestionType() { return questionType; }
	public void setQuestionType(Integer questionType) { this.questionType = questionType; }
	public String getQuestionGroup() { return questionGroup; }
	public void setQuestionGroup(String questionGroup) { this.questionGroup = questionGroup; }
	public Integer getOrderNum() { return orderNum; }
	public void setOrderNum(Integer orderNum) { this.orderNum = orderNum; }
	public List<InstanceOptionBean> getOptionList() { return optionList; }
	public void setOptionList(List<InstanceOptionBean> optionList) { this.optionList = optionList; }
	public ResultDetailBean getUserResultDetail() { return userResultDetail; }
	public void setUserResultDetail(ResultDetailBean userResultDetail) { this.userResultDetail = userResultDetail; }
	public Double getAvgScore() { return avgScore; }
	public void setAvgScore(Double avgScore) { this.avgScore = avgScore; }
	public Double getMaxScore() { return maxScore; }
	public void setMaxScore(Double maxScore) { this.maxScore = maxScore; }
}
