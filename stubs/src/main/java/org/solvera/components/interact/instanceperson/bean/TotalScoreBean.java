// Stand-in for the platform's TotalScoreBean: the sum and number of a question's answer scores.
package org.solvera.components.interact.instanceperson.bean;

public class TotalScoreBean {

	private Double totalScore;
	private Integer totalNum;

	public Double getTotalScore() { return totalScore; }
	public void setTotalScore(Double totalScore) { this.totalScore = totalScore; }
	public Integer getTotalNum() { return totalNum; }
	public void setTotalNum(Integer totalNum) { this.totalNum = totalNum; }
}
