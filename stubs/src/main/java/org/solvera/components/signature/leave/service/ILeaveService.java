// Stand-in for the platform's ILeaveService.
package org.solvera.components.signature.leave.service;

import java.util.Date;
import java.util.List;

import org.solvera.components.signature.leave.extension.LeaveQuery;
import org.solvera.components.signature.leave.extension.LeaveResult;

public interface ILeaveService {

	/** Stores the rows of one application; ids are written back into the beans. */
	void addLeave(List<LeaveResult> list);

	/** Deletes leave rows by id; returns the number deleted. */
	int deleteLeave(String[] leaveIds);

	/** The rows of one application. */
	List<LeaveResult> findLeaveListChild(String parentId, String userId, Date applyDate);

	/** The childIds of the rows of one application. */
	List<String> findLeaveListChildIds(String parentId, String userId, Date applyDate);

	/** One row per application of the user. */
	List<LeaveResult> findUserLeaveList(LeaveQuery query);

	/** One row per application in the classes queryParentIds. */
	List<LeaveResult> findManageLeaveList(LeaveQuery query);

	/** Stores state, check, suggestion and rule of each row. */
	void updateLeaveState(List<LeaveResult> list);
}
