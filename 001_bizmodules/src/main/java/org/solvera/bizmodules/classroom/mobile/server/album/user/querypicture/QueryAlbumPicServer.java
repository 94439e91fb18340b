/*
 * Lists the pictures of an album. Request parameters fill an AlbumPictureQuery; the picture scope
 * is fixed to 2, and the uploader filter is set to the logged-in user when there is one. The
 * picture service's results are attached to the query, which is returned. On any exception it logs
 * the error and returns a failure ResultMessageBean instead, so callers receive one of two
 * response types.
 */
package org.solvera.bizmodules.classroom.mobile.server.album.user.querypicture;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.solvera.components.gtclasses.album.bean.AlbumPictureQuery;
import org.solvera.components.gtclasses.album.service.IAlbumPictureService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 《获取相册图片列表》服务器端
 * </p>
 */
@Service(value = "org.solvera.bizmodules.classroom.mobile.server.album.user.querypicture.QueryAlbumPicServer")
public class QueryAlbumPicServer extends DispatcherAbstractServiceImpl {
	
	/**
	 * Per-instance logger, used only by the catch block below.
	 */
	Log logger = LogFactory.getLog(QueryAlbumPicServer.class);

	@Autowired
	private IAlbumPictureService albumPicService;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.solvera.core.service.impl.DispatcherAbstractServiceImpl#
	 * getServiceCode()
	 */
	@Override
	public String getServiceCode() {
		return "queryAlbumPic";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.solvera.core.service.impl.DispatcherAbstractServiceImpl#
	 * getVersion()
	 */
	@Override
	public String getVersion() {
		return "1_0_0";
	}

	/**
	 * <p>
	 * 获取相册图片列表
	 * </p>
	 */
	@Override
	protected Object doProcess(HttpServletRequest request) {
		try {
			AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
			/* 获取请求参数封装到albumPicQuery */
			AlbumPictureQuery albumPicQuery = (AlbumPictureQuery) HttpServletRequestUtils.paramToObj(request, AlbumPictureQuery.class);
			// 移动端查询相片
			albumPicQuery.setQueryPicScope(2);
			// 登录用户时按上传用户查询相片
			if (currentUser!=null) {
				// Likewise, when a user is logged in this overwrites any uploader id taken from
				// the request parameters.
				albumPicQuery.setQueryUploadUserId(currentUser.getEntityID());
			}
			albumPicQuery.setResultList(albumPicService.findAlbumPictureList(albumPicQuery));
			return albumPicQuery;
		} catch (Exception e) {
			logger.error("查询相册图片异常", e);
			return new ResultMessageBean(false, "查询异常");
		}
	}
}
