/*
 * Deletes one album picture, named by the albumPictureId parameter, but only when the logged-in
 * user is the one who uploaded it. The checks run in a fixed order: existence, then login, then
 * ownership. Each failed check ends the call before the delete.
 */
package org.solvera.bizmodules.classroom.mobile.server.album.user.deletepicture;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.album.bean.AlbumPictureBean;
import org.solvera.components.gtclasses.album.service.IAlbumPictureService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 《删除照片》服务器端
 * </p>
 * */
@Service(value = "org.solvera.bizmodules.classroom.mobile.server.album.user.deletepicture.DeletePictureServer")
public class DeletePictureServer extends DispatcherAbstractServiceImpl{

    @Autowired
    private IAlbumPictureService albumPicService;
    
	/* (non-Javadoc)
	 * @see org.solvera.core.service.impl.DispatcherAbstractServiceImpl#getServiceCode()
	 */
	@Override
	public String getServiceCode() {
		return "deletePicture";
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
	 * 删除当前用户上传的照片
	 * </p>
	 * */
	@Override
	protected Object doProcess(HttpServletRequest request) {
		AlbumPictureBean bean =  albumPicService.findAlbumPictureById(request.getParameter("albumPictureId"));
		// The lookup comes first, so a missing picture gets a failure message even for a request
		// with no logged-in user.
		if(!PropertyUtil.objectNotEmpty(bean)){
			return new ResultMessageBean(false, "图片不存在");
		}
		AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
		if(currentUser == null){
			// Unlike the other failures, this throws rather than returning a result bean, leaving
			// the reply to whatever handles exceptions above doProcess.
			throw new RuntimeException("请先登录系统");
		}
		if(!currentUser.getEntityID().equals(bean.getUploadUserId())){
			return new ResultMessageBean(false, "此图片不是你上传、无法删除");
		}
		// Deletes by the stored bean's id, wrapped in a one-element array, not by the raw request
		// parameter.
		albumPicService.deleteAlbumPicture(new String []{bean.getAlbumPictureId()});
		return new ResultMessageBean(true, "删除成功");
	}
}
