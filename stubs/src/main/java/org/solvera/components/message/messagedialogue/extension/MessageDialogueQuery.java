// Stand-in for the platform's MessageDialogueQuery.
package org.solvera.components.message.messagedialogue.extension;

import java.util.List;

import org.solvera.core.dao.PageQuery;

public class MessageDialogueQuery extends PageQuery {

	/** The user whose dialogues are listed. */
	private String queryUserId;
	/** 1: match queryIngoreOne/queryIngoreTwo as participants in either order. */
	private Integer queryIgnoreSort;
	private String queryIngoreOne;
	private String queryIngoreTwo;
	/** 1: only dialogues of a user with himself; 2: only dialogues of two different users. */
	private Integer querySelfDialogue;

	/** Total row count, written by the service. */
	private int count;
	private List<MessageDialogueResult> resultList;

	public String getQueryUserId() {
		return queryUserId;
	}

	public void setQueryUserId(String queryUserId) {
		this.queryUserId = queryUserId;
	}

	public Integer getQueryIgnoreSort() {
		return queryIgnoreSort;
	}

	public void setQueryIgnoreSort(Integer queryIgnoreSort) {
		this.queryIgnoreSort = queryIgnoreSort;
	}

	public String getQueryIngoreOne() {
		return queryIngoreOne;
	}

	public void setQueryIngoreOne(String queryIngoreOne) {
		this.queryIngoreOne = queryIngoreOne;
	}

	public String getQueryIngoreTwo() {
		return queryIngoreTwo;
	}

	public void setQueryIngoreTwo(String queryIngoreTwo) {
		this.queryIngoreTwo = queryIngoreTwo;
	}

	public Integer getQuerySelfDialogue() {
		return querySelfDialogue;
	}

	public void setQuerySelfDialogue(Integer querySelfDialogue) {
		this.querySelfDialogue = querySelfDialogue;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<MessageDialogueResult> getResultList() {
		return resultList;
	}

	public void setResultList(List<MessageDialogueResult> resultList) {
		this.resultList = resultList;
	}
}
