/*
 * Handles the managerAddAlbumPicWx request, the WeChat counterpart of the multipart picture
 * upload. Pictures arrive as one or more serviceId parameters instead of file parts. Each ID is
 * downloaded through the WeChat MP material service into a File and stored with the album bean
 * bound from the request and the current user's ID. Results match the multipart service: null on
 * success, and a logged failure message at the first exception.
 */
package org.solvera.bizmodules.classroom.mobile.server.album.manager.addpicturewx;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.solvera.bizmodules.composite.core.CompositeUser;
import org.solvera.bizmodules.composite.utils.CurrentRequestUserUtils;
import org.solvera.components.gtclasses.album.bean.AlbumPictureBean;
import org.solvera.components.gtclasses.album.bean.UploadAlbumPic;
import org.solvera.components.gtclasses.album.service.IAlbumPictureService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.components.weixin.mp.access.service.IGtWxMpServiceFactory;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 管理端上传相册图片服务(微信端)
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.album.manager.addpicturewx.ManagerAddAlbumPictureWxServer")
public class ManagerAddAlbumPictureWxServer extends DispatcherAbstractServiceImpl {
	
	@Autowired
	private IAlbumPictureService albumPicService;
	
	/**
	 * This factory supplies the WeChat MP service whose material service performs the media
	 * downloads.
	 */
	@Autowired
	@Qualifier("org.solvera.components.weixin.mp.access.service.impl.GtWxMpServiceFactory")
	private IGtWxMpServiceFactory gtWxMpServiceFactory;
	
	Log logger = LogFactory.getLog(this.getClass());
	@Override
	public String getServiceCode() {
		return "managerAddAlbumPicWx";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		AlbumPictureBean albumPicture = new AlbumPictureBean();
		try {
			albumPicture = (AlbumPictureBean) HttpServletRequestUtils.paramToObj(request,AlbumPictureBean.class);
			CompositeUser currentUser = CurrentRequestUserUtils.getCurrentUser(request);
			String[] serviceIds = request.getParameterValues("serviceId");
			// With no serviceId parameters, nothing is downloaded or stored and the method returns
			// null.
			if(PropertyUtil.objectNotEmpty(serviceIds)){
            	for(String serviceId : serviceIds){
            		// Each ID is downloaded into a File that is passed directly to the picture
            		// service.
            		File createTempFile = gtWxMpServiceFactory.getWxMpService().getMaterialService().mediaDownload(serviceId);
            		UploadAlbumPic albumPic = new UploadAlbumPic(createTempFile,"100","100",albumPicture,null,currentUser.getUserId());
            		albumPicService.addAlbumPicture(albumPic);
            	}
            }
		} catch (Exception e) {
			logger.error("照片上传失败",e);
			return new ResultMessageBean(false,"照片上传失败");
		}
		return null;
	}

}
