/*
 * Handles the managerAddAlbumPic request, which stores uploaded album pictures. Request parameters
 * are bound once into an AlbumPictureBean that every uploaded file shares. Each multipart file is
 * written to a temp file and passed to the picture service with that bean and the current user's
 * ID. A request that is not multipart binds the bean but stores nothing. Success returns null, and
 * the first exception logs the error and returns a failure message, ending the loop.
 */
package org.solvera.bizmodules.classroom.mobile.server.album.manager.addpicture;

import java.io.File;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.solvera.bizmodules.composite.core.CompositeUser;
import org.solvera.bizmodules.composite.utils.CurrentRequestUserUtils;
import org.solvera.components.gtclasses.album.bean.AlbumPictureBean;
import org.solvera.components.gtclasses.album.bean.UploadAlbumPic;
import org.solvera.components.gtclasses.album.service.IAlbumPictureService;
import org.solvera.components.mediaservices.MediaServicesTempFileUtils;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartFile;
import org.springframework.web.multipart.support.AbstractMultipartHttpServletRequest;

/**
 * 管理端上传相册图片服务
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.album.manager.addpicture.ManagerAddAlbumPictureServer")
public class ManagerAddAlbumPictureServer extends DispatcherAbstractServiceImpl {
	
	@Autowired
	private IAlbumPictureService albumPicService;
	
	/**
	 * The logger is keyed to the runtime class of the instance.
	 */
	Log logger = LogFactory.getLog(this.getClass());
	@Override
	public String getServiceCode() {
		return "managerAddAlbumPic";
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
			// Only multipart requests carry files; any other request skips straight to the null
			// result.
			if(request instanceof MultipartHttpServletRequest){
				AbstractMultipartHttpServletRequest files = (AbstractMultipartHttpServletRequest) request;
				Iterator<String> iterator = files.getFileNames();
				while(iterator.hasNext()){
					MultipartFile source = files.getFile(iterator.next());
            		// MultipartFile.getName gives the form field name, so for Commons uploads it
            		// is replaced by the client-supplied file name from the underlying FileItem,
            		// which then names the temp file.
            		String fileName = source.getName();
            		if(source instanceof CommonsMultipartFile){
            			CommonsMultipartFile commonsFile = (CommonsMultipartFile) source;
            			fileName = commonsFile.getFileItem().getName();
            		}
            		File createTempFile = MediaServicesTempFileUtils.createTempFile(fileName);
            		// The upload content must be in the temp file before the service receives it,
            		// because the service gets the File, not the stream.
            		source.transferTo(createTempFile);
            		// The same albumPicture bean and user ID go with every file in the loop.
            		UploadAlbumPic albumPic = new UploadAlbumPic(createTempFile,"100","100",albumPicture,null,currentUser.getUserId());
            		albumPicService.addAlbumPicture(albumPic);
				}
			}
			
		} catch (Exception e) {
			logger.error("照片上传失败",e);
			return new ResultMessageBean(false,"照片上传失败");
		}
		// Null is the success result, including when the multipart request held no files.
		return null;
	}

}
