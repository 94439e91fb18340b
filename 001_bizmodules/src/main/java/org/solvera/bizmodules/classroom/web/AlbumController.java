/*
 * Web endpoints under /user/classAlbum for class photo albums: listing albums and the pictures in
 * one album, uploading pictures and deleting them. Each handler reads the logged-in portal user
 * from the request, narrows or checks the query by that user's id, calls the album or picture
 * service, and places the result or a ResultMessageBean under a model attribute. Uploads pass each
 * multipart file through a temporary file before the picture service stores it, and deletion is
 * allowed only for the user who uploaded the picture.
 */
package org.solvera.bizmodules.classroom.web;

import java.io.File;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.album.bean.AlbumPictureBean;
import org.solvera.components.gtclasses.album.bean.AlbumPictureQuery;
import org.solvera.components.gtclasses.album.bean.BasicAlbumQuery;
import org.solvera.components.gtclasses.album.bean.UploadAlbumPic;
import org.solvera.components.gtclasses.album.service.IAlbumPictureService;
import org.solvera.components.gtclasses.album.service.IBasicAlbumService;
import org.solvera.components.gtclasses.base.ClassConfigHolder;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.mediaservices.MediaServicesTempFileUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartFile;
import org.springframework.web.multipart.support.AbstractMultipartHttpServletRequest;

@Controller("org.solvera.bizmodules.classroom.web.AlbumController")
@RequestMapping("/user/classAlbum")
public class AlbumController {
    
    @Autowired
    private IAlbumPictureService albumPicService;
    
    @Autowired
    private IBasicAlbumService basicAlbumService;

    @RequestMapping("/findAlbumList")
    public String findAlbumList (
    		BasicAlbumQuery basicAlbumQuery,
            HttpServletRequest request,
            Model model) throws Exception{
        // With no logged-in user the query keeps whatever user id was bound from the request
        // parameters.
        AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
        if(currentUser != null ){
        	basicAlbumQuery.setQueryUserId(currentUser.getEntityID());
        }
        model.addAttribute("albumList", basicAlbumService.findBasicAlbumList(basicAlbumQuery));
        return "";
    }
    
    @RequestMapping("/findPictureList")
    public String findPictureList(
    		AlbumPictureQuery albumPictureQuery,
            HttpServletRequest request,
            Model model) throws Exception{
        // The album itself is loaded first so the view has its details alongside the picture list.
        model.addAttribute("basicAlbum", basicAlbumService.findBasicAlbumById(albumPictureQuery.getQueryClassAlbumId()));
        AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
        // The picture list is limited to pictures uploaded by the current user.
        albumPictureQuery.setQueryUploadUserId(currentUser.getEntityID());
        model.addAttribute("pictureList",albumPicService.findAlbumPictureList(albumPictureQuery));
        return "";
    }
    
    @RequestMapping("/addPicture")
    public String addPicture(AlbumPictureBean albumPicture,HttpServletRequest request,Model model)throws Exception{
    	// Starts as success and is replaced only if an exception escapes the loop; a request that
    	// is not multipart stores nothing yet still reports success.
    	ResultMessageBean message = new ResultMessageBean(true,"上传成功");
    	try {
	    	if(request instanceof MultipartHttpServletRequest){
	    		AbstractMultipartHttpServletRequest files = (AbstractMultipartHttpServletRequest)request;
	    		Iterator<String> fileNames = files.getFileNames();
	    		// Each uploaded part becomes its own album picture; an exception on any part ends
	    		// the loop, and parts already stored stay stored.
	    		while(fileNames.hasNext()){
	    			MultipartFile source = files.getFile(fileNames.next());
	    			// getName gives the form field name, which is used as the temp file name only
	    			// when the part is not a CommonsMultipartFile.
	    			String fileName = source.getName();
	    			if (source instanceof CommonsMultipartFile){ //若是上传文件，则进行重命名为原文件名
	    				CommonsMultipartFile commonsFile = (CommonsMultipartFile) source;
	    				fileName = stripPath(commonsFile.getFileItem().getName());
	    			}
	    			File createTempFile = MediaServicesTempFileUtils.createTempFile(fileName);
	    			source.transferTo(createTempFile);
	    			// The picture bean from the form and the current user's id are attached to
	    			// each upload.
	    			UploadAlbumPic albumPic = new UploadAlbumPic(createTempFile,"100","100",albumPicture,null,PortalUserHolder.getCurrentUser(request).getEntityID());
	    			// Verify state defaults to 2 and becomes 1 when ClassConfigHolder reports
	    			// photo verification switched on.
	    			albumPic.setVerifyState(2);
	    			if(ClassConfigHolder.isPhotoVerify()){
	    				albumPic.setVerifyState(1);
	    			}
	    			albumPicService.addAlbumPicture(albumPic);
	    		}
	    	}
    	} catch (Exception e) {
    		e.printStackTrace();
    		message = new ResultMessageBean(false,"上传失败");
		}
    	model.addAttribute("message",message);
    	return "";
    }
    
    /**
     * Reduces a client-supplied file name to its last path segment, accepting either slash style;
     * for example "C:\pics\a.jpg" gives "a.jpg", "x/y/b.png" gives "b.png", a name with no
     * separator comes back unchanged, and null stays null.
     */
    private static String stripPath(String name) {
    	if (name == null) {
    		return null;
    	}
    	// lastIndexOf yields -1 for an absent separator, so the max picks the later separator of
    	// either kind, or -1 when there is none.
    	int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
    	return idx >= 0 ? name.substring(idx + 1) : name;
    }
    
    @RequestMapping("/deletePicture")
    public String deletePicture(
    		String albumPictureId,
            HttpServletRequest request,
            Model model) throws Exception{
    	AlbumPictureBean bean = albumPicService.findAlbumPictureById(albumPictureId);
    	if(bean == null){
    		model.addAttribute("message",new ResultMessageBean(false,"图片不存在"));
    		return "";
    	}
    	AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
    	// Refuses when nobody is logged in or the stored uploader id differs from the current
    	// user's id.
    	if(currentUser == null || !currentUser.getEntityID().equals(bean.getUploadUserId())){
    		model.addAttribute("message",new ResultMessageBean(false,"此图片不是你上传、无法删除"));
    		return "";
    	}
    	// The id is taken from the stored record rather than from the request parameter.
    	albumPicService.deleteAlbumPicture(new String[]{bean.getAlbumPictureId()});
    	model.addAttribute("message",new ResultMessageBean(true,"删除成功"));
        return "";
    }
}
