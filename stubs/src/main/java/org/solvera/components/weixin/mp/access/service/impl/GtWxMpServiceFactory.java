// Stand-in for the platform's WeChat service factory: no WeChat server; media come from the wechat.media.folder setting.
package org.solvera.components.weixin.mp.access.service.impl;

import java.nio.file.Paths;

import org.solvera.components.weixin.mp.access.service.GtWxMpMaterialService;
import org.solvera.components.weixin.mp.access.service.GtWxMpService;
import org.solvera.components.weixin.mp.access.service.IGtWxMpServiceFactory;
import org.solvera.core.module.config.ConfigHolder;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.weixin.mp.access.service.impl.GtWxMpServiceFactory")
public class GtWxMpServiceFactory implements IGtWxMpServiceFactory {

	@Override
	public GtWxMpService getWxMpService() {
		String folder = ConfigHolder.getSetting("wechat.media.folder");
		if (folder == null || folder.trim().isEmpty()) {
			throw new IllegalStateException("the setting wechat.media.folder is missing");
		}
		return new GtWxMpService(new GtWxMpMaterialService(Paths.get(folder)));
	}
}
