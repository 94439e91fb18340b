// Stand-in for the platform's InstanceOptionBean: an option of a question, with its score.
package org.solvera.components.interact.instancequestion.bean;

public class InstanceOptionBean {

	private String instanceOptionId;
	private String instanceQuestionId;
	private String optionName;
	private Double answerScore;
	private Integer orderNum;

	public String getInstanceOptionId() { return instanceOptionId; }
	public void setInstanceOptionId(String instanceOptionId) { this.instanceOptionId = instanceOptionId; }
	public String getInstanceQuestionId() { return instanceQuestionId; }
	public void setInstanceQuestionId(String instanceQuestionId) { this.instanceQuestionId = instanceQuestionId; }
	public String getOptionName() { return optionName; }
	public void setOptionName(String optionName) { this.optionName = optionName; }
	public Double getAnswerScore() { return answerScore; }
	public void setAnswerScore(Double answerScore) { this.answerScore = answerScore; }
	public Integer getOrderNum() { return orderNum; }
	public void setOrderNum(Integer orderNum) { this.orderNum = orderNum; }
}
