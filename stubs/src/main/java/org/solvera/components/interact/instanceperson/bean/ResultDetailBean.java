// Stand-in for the platform's ResultDetailBean: one answer of a result, with its score.
package org.solvera.components.interact.instanceperson.bean;

public class ResultDetailBean {

	private String resultDetailId;
	private String instanceResultId;
	private String instanceQuestionId;
	/** The chosen option. */
	private String instanceOptionId;
	/** Taken from the chosen option when stored. */
	private Double answerScore;

	public String getResultDetailId() { return resultDetailId; }
	public void setResultDetailId(String resultDetailId) { this.resultDetailId = resultDetailId; }
	public String getInstanceResultId() { return instanceResultId; }
	public void setInstanceResultId(String instanceResultId) { this.instanceResultId = instanceResultId; }
	public String getInstanceQuestionId() { return instanceQuestionId; }
	public void setInstanceQuestionId(String instanceQuestionId) { this.instanceQuestionId = instanceQuestionId; }
	public String getInstanceOptionId() { return instanceOptionId; }
	public void setInstanceOptionId(String instanceOptionId) { this.instanceOptionId = instanceOptionId; }
	public Double getAnswerScore() { return answerScore; }
	public void setAnswerScore(Double answerScore) { this.answerScore = answerScore; }
}
