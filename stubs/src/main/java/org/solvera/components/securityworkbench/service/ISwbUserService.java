// Stand-in for the platform's ISwbUserService: workbench users (GT_SWB_USER).
package org.solvera.components.securityworkbench.service;

import java.util.List;

import org.solvera.components.securityworkbench.bean.CustomSwbUserException;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.bean.SwbUserQuery;

public interface ISwbUserService {

	/** Every user matching the set filters, by sign-in name. */
	List<SwbUserEntity> findAllList(SwbUserQuery query);

	/** By sign-in name; null when unknown. */
	SwbUserEntity findSwbUser(String userName);

	/** Null when unknown. */
	SwbUserEntity findSwbUserById(String swbUserId);

	/** Null when unknown. */
	SwbUserEntity findSwbUserByMobilePhone(String mobilePhone);

	/** Selective update by swbUserId: null fields stay. */
	void updateSwbUser(SwbUserEntity swbUser) throws CustomSwbUserException;

	/** Selective update of the user's own info, as updateSwbUser. */
	void updateSwbUserInfo(SwbUserEntity swbUser) throws CustomSwbUserException;
}
