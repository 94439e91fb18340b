/*
 * Works out how a learning resource should be played on mobile and returns a map with type, url
 * and success. A portal user must first pass two checks: enrolment in classId, and the resource
 * belonging to that class. Each failed check returns a message and no url, while back-office users
 * skip both checks. The resource type then picks the path. Types 1 and 3 go through the resource's
 * configured media service and give a picture list, an swf play address or a video address. Type 6
 * asks the media services for picture URLs.
 */
package org.solvera.bizmodules.classroom.mobile.server.learnresource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.gtclasses.classstu.bean.ClassStuBean;
import org.solvera.components.gtclasses.classstu.service.IClassStuService;
import org.solvera.components.gtclasses.learnresource.bean.ClassLearnResourceBean;
import org.solvera.components.gtclasses.learnresource.service.IClassLearnResourceService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.mediaservices.MediaPlayer;
import org.solvera.components.mediaservices.service.IMediaServices;
import org.solvera.components.mediaservices.serviceconfig.bean.MediaServiceBean;
import org.solvera.components.mediaservices.serviceconfig.service.IMediaServiceService;
import org.solvera.components.resource.basic.bean.ResourceBasicBean;
import org.solvera.components.resource.basic.service.IResourceBasicService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.core.module.config.ConfigHolder;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 获取资源播放路径
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.learnresource.QueryResourcePlayUrlServer")
public class QueryResourcePlayUrlServer extends DispatcherAbstractServiceImpl {

	@Autowired
	@Qualifier("org.solvera.components.resource.basic.service.impl.ResourceBasicServiceImpl")
	private IResourceBasicService resourceBasicService;
	
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.learnresource.service.impl.ClassLearnResourceServiceImpl")
	private IClassLearnResourceService classLearnResourceService;
	
	@Autowired
	@Qualifier("org.solvera.components.mediaservices.service.impl.MediaServicesImpl")
	private IMediaServices mediaServices;
	
	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;
	
	@Autowired
	@Qualifier("org.solvera.components.mediaservices.serviceconfig.service.impl.MediaServiceServiceImpl")
	private IMediaServiceService mediaServiceService;
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.classstu.service.impl.ClassStuServiceImpl")
	private IClassStuService classStuService;
	
	@Override
	public String getServiceCode() {
		return "findResoursePlayUrl";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		String resourceId = request.getParameter("resourceId");
		String classId = request.getParameter("classId");

		Map<String, Object> map = new HashMap<>();
		// flag becomes the success value. It is set only on the branches that chose a playback
		// mode.
		boolean flag = false;
		//获取后台登录用户
		SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
		//获取前台登录用户
		AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
		if (authUser == null && currentUser == null) {
			throw new RuntimeException("请先登录系统");
		} else if (currentUser != null) {
			String entityID = currentUser.getEntityID();
			//教师、管理员放行，只有是学员才需要校验权限
			ClassStuBean classStu = classStuService.findClassStu(classId, entityID);
			if (!PropertyUtil.objectNotEmpty(classStu)) {
				map.put("success", false);
				map.put("message", "学员不在当前班级");
				return map;
			}
			// the resource must belong to that class
			ClassLearnResourceBean learnResource = classLearnResourceService.findClassLearnResourceById(resourceId);
			// The stored class of the resource must equal the requested classId, so a member of
			// one class cannot play another class's resource by passing its ID.
			if (learnResource == null || !learnResource.getClassId().equals(classId)) {
				map.put("success", false);
				map.put("message", "资源不在当前班级");
				return map;
			}
		}
		//获取资源对象
		ResourceBasicBean resourceBean = resourceBasicService.findResourceBasicById(resourceId);
        // Both IDs are null when no resource is found. That case skips the branch below and ends
        // with success false.
        String serviceCode = resourceBean != null ? resourceBean.getMediaConfigId() : null;
        String attachmentId = resourceBean != null ? resourceBean.getOrgFileId() : null;
		//返回url集合
        //视频返回url
        Object url = "";
        //视频类型参数
        String mediaType = "";
		if(PropertyUtil.objectNotEmpty(resourceBean) && PropertyUtil.objectNotEmpty(resourceBean.getResourceType())){
			//资源类型为1或3时按附件的媒体服务配置获取url
			if(1 ==resourceBean.getResourceType() || 3 ==resourceBean.getResourceType()){
				AttachmentBean findAttachment = attachmentService.findAttachment(attachmentId);
				MediaServiceBean mediaService = mediaServiceService.findMediaServiceByCode(serviceCode);
				// Only serviceType 1 and 2 are handled. Any other value leaves type and url empty
				// and success false.
				if(mediaService.getServiceType() == 1){
					//转码类型为2时按图片播放，否则按swf播放
					if(mediaService.getConvertType().equals(2)){
						MediaPlayer mediaPlayer = mediaServices.getMediaPlayer(attachmentId, serviceCode);
						List<String> newUrlList = new ArrayList<String>();
						if(PropertyUtil.objectNotEmpty(mediaPlayer)){
							if(PropertyUtil.objectNotEmpty(mediaPlayer.getFileNames())){
								List<String> fileNames = mediaPlayer.getFileNames();
								for(String fileName : fileNames){
									// Each picture URL is the player's playPrefix joined with a
									// file name. For example, prefix p/ with files a.png and b.png
									// gives p/a.png and p/b.png.
									newUrlList.add(mediaPlayer.getPlayPrefix() + fileName);
								}
								// When the player or its file list is empty, type and url stay
								// empty, yet flag is still set true below.
								mediaType = "pic";
								url = newUrlList;
							}
						}
					} else {
						//获取swf播放的后台处理地址
						url = "../workbench/mediaservices/play/playMedia.json?attachmentId=" + findSwfAttachmentId(findAttachment);
						mediaType = "swf";
					}
					flag = true;
				}else if(mediaService.getServiceType() == 2){
					// The video URL is the service's protocol string placed in front of the
					// attachment's file URL.
					url = mediaService.getServiceProtocol()  + attachmentService.getFileUrl(attachmentId);
					mediaType = "video";
					flag = true;
				}
			}else if(6 ==resourceBean.getResourceType()){
				List<String> urlList = mediaServices.findPlayUrl(resourceBean.getResourceId(), serviceCode);
				List<String> newUrlList = new ArrayList<String>();
				for(String picUrl : urlList){
					// '#' and space are replaced with %23 and %20. For example, a b#1.png becomes
					// a%20b%231.png. replaceAll treats its first argument as a regex, but neither
					// character is special there.
					picUrl = picUrl.replaceAll("#","%23").replaceAll(" ","%20");
					newUrlList.add(picUrl);
				}
				url = newUrlList;
				mediaType = "pic";
				flag = true;
			}

		}
		//不管是成功还是失败都要返回url
		map.put("type",mediaType);
		map.put("url", url);
		//获取url是否成功
		map.put("success", flag);
		return map;
	}

	/**
	 * Searches the attachment group of the original file for an entry whose extension equals the
	 * DOC_OUTPUT_FORMAT value configured for media services. It returns the first match's ID, or
	 * an empty string when none matches. For example, with format swf and a group holding doc and
	 * swf entries, the swf entry's ID is returned.
	 */
	public String findSwfAttachmentId(AttachmentBean findAttachment){
		String swfAttachmentId = "";
		String targetFmt = (String)ConfigHolder.getConfigValue("org.solvera.components.mediaservices", "DOC_OUTPUT_FORMAT");
		List<AttachmentBean> attachmentByGroupType = attachmentService.getAttachmentByGroupType(findAttachment.getAttach_group_id(), null);
		for(AttachmentBean bean : attachmentByGroupType){
			if(targetFmt.equals(bean.getAttachextname())){
				swfAttachmentId = bean.getAttachid();
				break;
			}
		}
		return swfAttachmentId;
	}

}
