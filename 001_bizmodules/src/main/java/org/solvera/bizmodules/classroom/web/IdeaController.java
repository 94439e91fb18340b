/*
 * Web endpoints under /user/classIdea for class study notes ("ideas") with attached files:
 * listing, uploading, deleting and counting downloads. Uploads save the file through the
 * attachment service first and then store an idea record that points at the new attachment id.
 * Deletion follows the same uploader-only rule as the album controller, and the download counter
 * is read, incremented and written back through the idea service.
 */
package org.solvera.bizmodules.classroom.web;

import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.gtclasses.classidea.extension.ClassIdeaQuery;
import org.solvera.components.gtclasses.classidea.extension.ClassIdeaResult;
import org.solvera.components.gtclasses.classidea.service.IClassIdeaService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.support.AbstractMultipartHttpServletRequest;

@Controller("org.solvera.bizmodules.classroom.web.IdeaController")
@RequestMapping("/user/classIdea")
public class IdeaController {
	
	@Autowired
	private IClassIdeaService classIdeaService;
	
	@Autowired
	private IAttachmentService attachmentService;
	
	@RequestMapping("/findIdeaList")
	public String findIdeaList (
			ClassIdeaQuery classIdeaQuery,
			HttpServletRequest request,
			Model model)throws Exception{
		// Only the value "1" restricts the list to the current user's ideas; any other value, or
		// none, leaves the bound query as is.
		String queryIdeaScope = request.getParameter("queryIdeaScope");//标识查询自己心得还是全部心得
		if("1".equals(queryIdeaScope)){
			classIdeaQuery.setQueryUserId(PortalUserHolder.getCurrentUser(request).getEntityID());
		}
		model.addAttribute("ideaList", classIdeaService.findClassIdeaList(classIdeaQuery));
		return "";
	}
	
	@RequestMapping("/deleteIdea")
	public String deleteIdea(
			String classIdeaId,
			HttpServletRequest request,
			Model model)throws Exception{
		ClassIdeaResult result = classIdeaService.findClassIdeaById(classIdeaId);
		if(result == null){
			model.addAttribute("message",new ResultMessageBean(false,"心得不存在"));
			return "";
		}
		AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
		// Deletion is refused when nobody is logged in or the idea's stored user id is not the
		// current user's.
		if(currentUser == null || !currentUser.getEntityID().equals(result.getUserId())){
			model.addAttribute("message",new ResultMessageBean(false,"此心得不是你上传、无法删除"));
			return "";
		}
		classIdeaService.deleteClassIdea(new String[]{classIdeaId });
		model.addAttribute("message",new ResultMessageBean(true,"删除成功"));
		return "";
	}
	
	@RequestMapping("/addIdea")
	public String addIdea (
			ClassIdeaResult classIdea,
			HttpServletRequest request,
			Model model)throws Exception{
		MultipartFile file = null;
		// A request that is not multipart saves nothing and sets no message.
		if(request instanceof MultipartHttpServletRequest){
			AbstractMultipartHttpServletRequest files = (AbstractMultipartHttpServletRequest)request;
			Iterator<String> fileNames = files.getFileNames();
			// Every part is visited but only the last one is kept, so with several parts the
			// earlier files are ignored.
			while(fileNames.hasNext()){
				file = files.getFile(fileNames.next());
			}
			// Null here means the multipart request carried no file parts at all.
			if(file == null){
				model.addAttribute("message",new ResultMessageBean(false,"请上传文件"));
				return "";
			}
			AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
			// The attachment must be saved first because its id is needed for the idea record
			// below.
			AttachmentBean attachment= attachmentService.saveAttachment(file, currentUser);
			classIdea.setUploadDate(new Date());
			// A new idea starts with a download count of zero; the upload date, size and owner are
			// set here, overriding anything bound from the form.
			classIdea.setDowloadNum(0);
			classIdea.setFileSize((int)file.getSize());
			classIdea.setUserId(currentUser.getEntityID());
			classIdea.setAttachId(attachment.getAttachid());
			classIdeaService.addClassIdea(classIdea);
		}
		return "";
	}
	
	@RequestMapping("/dowloadNum")
	public String dowloadNum(
			String classIdeaId,
			HttpServletRequest request,
			Model model)throws Exception{
		ClassIdeaResult bean = classIdeaService.findClassIdeaById(classIdeaId);
		// Proceeds only when PropertyUtil.objectNotEmpty accepts the fetched record.
		if(PropertyUtil.objectNotEmpty(bean)){
			// The bean passed to update carries just the id and the new count, e.g. a stored count
			// of 4 is written back as 5.
			ClassIdeaResult classIdea = new ClassIdeaResult();
			classIdea.setDowloadNum(bean.getDowloadNum()+1);
			classIdea.setClassIdeaId(classIdeaId);
			classIdeaService.updateClassIdea(classIdea);
		}
		return "";
	}
	
}
