// Stand-in for the platform's WeChat official-account service: only its material (media) part is used.
package org.solvera.components.weixin.mp.access.service;

public class GtWxMpService {

	private final GtWxMpMaterialService materialService;

	public GtWxMpService(GtWxMpMaterialService materialService) {
		this.materialService = materialService;
	}

	public GtWxMpMaterialService getMaterialService() {
		return materialService;
	}
}
