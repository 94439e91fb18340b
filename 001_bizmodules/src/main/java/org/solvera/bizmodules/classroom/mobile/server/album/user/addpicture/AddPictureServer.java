/*
 * Handles a multipart upload request. It copies the request parameters into one album picture
 * bean, then saves each uploaded file part to a temp file and hands it to the album picture
 * service as a separate picture of the current user. All pictures in one request share that bean,
 * so they get the same album settings. Any exception stops the loop and the call answers with a
 * failure message; otherwise it answers with success.
 */
package org.solvera.bizmodules.classroom.mobile.server.album.user.addpicture;

import java.io.File;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.album.bean.AlbumPictureBean;
import org.solvera.components.gtclasses.album.bean.UploadAlbumPic;
import org.solvera.components.gtclasses.album.service.IAlbumPictureService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.mediaservices.MediaServicesTempFileUtils;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartFile;
import org.springframework.web.multipart.support.AbstractMultipartHttpServletRequest;

/**
 * <p>
 * 《用户上传照片》服务器端
 * </p>
 * */
@Service(value = "org.solvera.bizmodules.classroom.mobile.server.album.user.addpicture.AddPictureServer")
public class AddPictureServer extends DispatcherAbstractServiceImpl{

    @Autowired
    private IAlbumPictureService albumPicService;
    
	/* (non-Javadoc)
	 * @see org.solvera.core.service.impl.DispatcherAbstractServiceImpl#getServiceCode()
	 */
	@Override
	public String getServiceCode() {
		return "addPicture";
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
	 * 上传照片到相册
	 * </p>
	 * */
	@Override
	protected Object doProcess(HttpServletRequest request) {
		// The user is read before the try but only used inside the loop. If it is null,
		// getEntityID throws there and the catch turns that into the failure reply.
		AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
	    AlbumPictureBean albumPicture = new AlbumPictureBean();
		try {
			/* 获取请求参数封装到albumPicture */
			albumPicture = (AlbumPictureBean) HttpServletRequestUtils.paramToObj(request, AlbumPictureBean.class);
			// A request that is not multipart skips the loop entirely and still returns the
			// success message with nothing stored.
			if(request instanceof MultipartHttpServletRequest){
				final AbstractMultipartHttpServletRequest mulrequest = (AbstractMultipartHttpServletRequest)request;
	 			Iterator<String> iter = mulrequest.getFileNames();
	 			while (iter.hasNext()) {
	 				final MultipartFile source = mulrequest.getFile(iter.next());
	 				// getName gives the form field name. For a Commons upload, the client's
	 				// original file name replaces it, so the temp file is created from that name
	 				// rather than the field name.
	 				String fileName = source.getName();
	 				if ( source instanceof CommonsMultipartFile){
	 					CommonsMultipartFile commonsMultipartFile = (CommonsMultipartFile)source;
	 					fileName = commonsMultipartFile.getFileItem().getName();
	 				}
	 				final File file = MediaServicesTempFileUtils.createTempFile(fileName);
	 				// The part must be written to disk before the service call, because
	 				// UploadAlbumPic is built from the File, not from the upload stream.
	 				source.transferTo(file);
	 				// 某张图片失败时后续图片不再处理
	 				UploadAlbumPic uploadAlbumPic = new UploadAlbumPic(file, "100", "100", albumPicture, null, currentUser.getEntityID());
	 				albumPicService.addAlbumPicture(uploadAlbumPic);
	 			}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ResultMessageBean(false, "照片上传失败");
		}
		return new ResultMessageBean(true, "处理成功");
	}
}
