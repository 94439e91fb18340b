// Stand-in for the platform's ILoginService: the mobile sign-in service.
package org.solvera.components.applogin.service;

public interface ILoginService {

	IAccountExtService getAccountExtService();
}
