/*
 * Imports pictures the user has already sent through WeChat. Each serviceId request parameter
 * names a media item, which the WeChat material service downloads to a File. That file is stored
 * as an album picture of the current user, and all pictures share the album bean built from the
 * parameters. Unlike the multipart upload, each picture gets an explicit verify state taken from
 * the class config. The first exception stops processing and produces a failure reply.
 */
package org.solvera.bizmodules.classroom.mobile.server.album.user.addpicturewx;

import java.io.File;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.album.bean.AlbumPictureBean;
import org.solvera.components.gtclasses.album.bean.UploadAlbumPic;
import org.solvera.components.gtclasses.album.service.IAlbumPictureService;
import org.solvera.components.gtclasses.base.ClassConfigHolder;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.components.weixin.mp.access.service.IGtWxMpServiceFactory;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 《用户通过微信上传照片》服务器端
 * </p>
 * */
@Service(value = "org.solvera.bizmodules.classroom.mobile.server.album.user.addpicturewx.AddPictureWxServer")
public class AddPictureWxServer extends DispatcherAbstractServiceImpl{

    @Autowired
    private IAlbumPictureService albumPicService;
    
    /**
     * The qualifier picks the factory bean by name; it is used only to get the WeChat service
     * whose material service downloads the media.
     */
    @Autowired
    @Qualifier("org.solvera.components.weixin.mp.access.service.impl.GtWxMpServiceFactory")
    private IGtWxMpServiceFactory gtWxMpServiceFactory;
    
	/* (non-Javadoc)
	 * @see org.solvera.core.service.impl.DispatcherAbstractServiceImpl#getServiceCode()
	 */
	@Override
	public String getServiceCode() {
		return "addPictureWx";
	}

	/* (non-Javadoc)
	 * @see org.solvera.core.service.impl.DispatcherAbstractServiceImpl#getVersion()
	 */
	@Override
	public String getVersion() {
		return "1_0_0";
	}
	
	/**
	 * <p>
	 * 从微信素材下载照片并上传到相册
	 * </p>
	 * */
	@Override
	protected Object doProcess(HttpServletRequest request) {
		AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
	    AlbumPictureBean albumPicture = new AlbumPictureBean();
		try {
			/* 获取请求参数封装到albumPicture */
			albumPicture = (AlbumPictureBean) HttpServletRequestUtils.paramToObj(request, AlbumPictureBean.class);
			// A request whose serviceId values fail the objectNotEmpty check skips the loop and
			// still returns success.
			String[] serviceIds = request.getParameterValues("serviceId");
			if(PropertyUtil.objectNotEmpty(serviceIds)){
				for(String serviceId : serviceIds){
					File file = gtWxMpServiceFactory.getWxMpService().getMaterialService().mediaDownload(serviceId);
	 				UploadAlbumPic uploadAlbumPic = new UploadAlbumPic(file, "100", "100", albumPicture, null, currentUser.getEntityID());
	 				// 审核状态随照片审核配置而定
	 				uploadAlbumPic.setVerifyState(2);
	 				if(ClassConfigHolder.isPhotoVerify()){
	 					uploadAlbumPic.setVerifyState(1);
	 				}
	 				albumPicService.addAlbumPicture(uploadAlbumPic);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ResultMessageBean(false, "照片上传失败");
		}
		return new ResultMessageBean(true, "照片上传成功");
	}
}
