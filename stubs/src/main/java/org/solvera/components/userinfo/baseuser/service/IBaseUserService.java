// Stand-in for the platform's IBaseUserService: portal users (GT_BASE_USER).
package org.solvera.components.userinfo.baseuser.service;

import java.util.List;

import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.bean.BaseUserQuery;

public interface IBaseUserService {

	/** Null when unknown. */
	BaseUserBean findBaseUserById(String userId);

	/** The user of a portal account; null when unknown. */
	BaseUserBean findBaseUserByAccountId(String accountId);

	/** One page of the matching users, by name; writes the total into query.count. */
	List<BaseUserBean> findBaseUserList(BaseUserQuery query);
}
