// Stand-in for the platform's IInstanceItemService: the questionnaires of surveys and class evaluations.
package org.solvera.components.interact.instanceitem.service;

import java.util.List;

import org.solvera.components.interact.instanceitem.bean.InstanceItemBean;
import org.solvera.components.interact.instanceitem.bean.InstanceItemQuery;

public interface IInstanceItemService {

	/** The item, or null. */
	InstanceItemBean findInstanceItemById(String instanceItemId);

	/** Items matching the query (paged, total written into it). */
	List<InstanceItemBean> findInstanceItemList(InstanceItemQuery query);

	/** A user's items of any type, with the user's state. */
	List<InstanceItemBean> findMobileInstanceItem(InstanceItemQuery query);

	/** Items matching the query; with a user id, that user's items and state. */
	List<InstanceItemBean> findMobileInstanceItemBus(InstanceItemQuery query);

	/** A user's class evaluation items, with the user's state. */
	List<InstanceItemBean> findMobileUserClassBus(InstanceItemQuery query);

	/** Items for the workbench, whoever is assigned. */
	List<InstanceItemBean> findMobileAdminClassBus(InstanceItemQuery query);

	/** Counts the user's items in the queried states whose person state equals queryIersonItemState. */
	int findMyInstanceByUser(InstanceItemQuery query);

	/** Starts or stops the item (itemState ING or END); InteractException when refused. */
	void updateInstanceItemState(InstanceItemBean item);

	/** InteractException when the item is not running or the user has already finished it. */
	void checkUserSubmitQuestion(String instanceItemId, String userId);
}
