// Stand-in for the platform's INotifyRecordService.
package org.solvera.components.message.notifyrecord.service;

import java.util.List;

import org.solvera.components.message.notifyrecord.extension.NotifyRecordQuery;
import org.solvera.components.message.notifyrecord.extension.NotifyRecordResult;

public interface INotifyRecordService {

	/** A receiver's notifications, newest first; writes the count into the query. */
	List<NotifyRecordResult> findMobileNotifyList(NotifyRecordQuery query);

	/** Marks the receiver's notifications among the ids read. */
	void updateNotifyRecordState(String[] mesNotifyIds, String receiverId);

	/** Hides the receiver's notifications among the ids from the receiver's list. */
	void updateNotifyVisible(String[] mesNotifyIds, String receiverId);
}
