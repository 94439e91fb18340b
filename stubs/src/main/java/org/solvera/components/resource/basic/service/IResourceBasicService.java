// Stand-in for the platform's IResourceBasicService: the resource library.
package org.solvera.components.resource.basic.service;

import org.solvera.components.resource.basic.bean.ResourceBasicBean;

public interface IResourceBasicService {

	ResourceBasicBean findResourceBasicById(String resourceId);

	/** The media stand-in's play path of the resource's original file; null for an unknown resource. */
	String findPlayUrl(String resourceId);
}
