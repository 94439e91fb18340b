// Stand-in for the platform's IGtWxMpServiceFactory: gives the WeChat official-account service.
package org.solvera.components.weixin.mp.access.service;

public interface IGtWxMpServiceFactory {

	GtWxMpService getWxMpService();
}
