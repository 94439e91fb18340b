/*
 * Handles the managerDelAlbumPic request, which deletes album pictures. It gathers every
 * albumPictureId value from the request and removes them all in one service call, so one request
 * can delete several pictures.
 */
package org.solvera.bizmodules.classroom.mobile.server.album.manager.deletepicture;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.album.service.IAlbumPictureService;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 删除相册图片服务
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.album.manager.deletepicture.ManagerDelAlbumPicServer")
public class ManagerDelAlbumPicServer extends DispatcherAbstractServiceImpl {
	
	@Autowired
	private IAlbumPictureService albumPicService;
	
	@Override
	public String getServiceCode() {
		return "managerDelAlbumPic";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		String[] ids = request.getParameterValues("albumPictureId");
		// getParameterValues returns null only when the parameter is absent; that case gets a
		// failure message, while present values go straight to the service.
		if(ids == null){
			return new ResultMessageBean(false,"参数ids不能为空");
		}
        albumPicService.deleteAlbumPicture(ids);
		return new ResultMessageBean(true,"删除成功");
	}

}
