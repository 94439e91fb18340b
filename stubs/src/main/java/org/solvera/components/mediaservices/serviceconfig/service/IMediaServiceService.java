// Stand-in for the platform's IMediaServiceService: the configured media services.
package org.solvera.components.mediaservices.serviceconfig.service;

import org.solvera.components.mediaservices.serviceconfig.bean.MediaServiceBean;

public interface IMediaServiceService {

	/** The media service with this code, or null. */
	MediaServiceBean findMediaServiceByCode(String serviceCode);
}
