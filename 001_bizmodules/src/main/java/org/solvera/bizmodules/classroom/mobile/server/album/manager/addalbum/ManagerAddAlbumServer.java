/*
 * Handles the managerAddOrUpdateAlbum request by creating or updating an album. It requires a
 * logged-in session user, binds the request parameters onto a BasicAlbumBean, and stamps the bean
 * with the current time and the user's entity ID. The presence of an album ID then chooses between
 * the service's update and add calls. Exceptions thrown while binding or saving become a failure
 * message instead of propagating.
 */
package org.solvera.bizmodules.classroom.mobile.server.album.manager.addalbum;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.album.bean.BasicAlbumBean;
import org.solvera.components.gtclasses.album.service.IBasicAlbumService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 管理端新增或修改相册服务
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.album.manager.addalbum.ManagerAddAlbumServer")
public class ManagerAddAlbumServer extends DispatcherAbstractServiceImpl {
	
	/**
	 * The qualifier pins this field to one named implementation of the album service.
	 */
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.album.service.impl.BasicAlbumServiceImpl")
	private IBasicAlbumService basicAlbumService;
	
	@Override
	public String getServiceCode() {
		return "managerAddOrUpdateAlbum";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
		// The login check sits before the try block, so a missing user ends the request with an
		// exception rather than a failure message.
		if(!PropertyUtil.objectNotEmpty(authUser)){
			throw new RuntimeException("请先登录系统");
		}
		
		ResultMessageBean message = new ResultMessageBean(true,"处理成功");
		
		BasicAlbumBean basicAlbum = new BasicAlbumBean();
		try {
			basicAlbum = (BasicAlbumBean) HttpServletRequestUtils.paramToObj(request,BasicAlbumBean.class);
			// Create time and creator are set on both paths, so an update also overwrites them
			// with the current time and user.
			basicAlbum.setCreateTime(new Date());
			basicAlbum.setCreateUserId(authUser.getEntityID());
			// A non-empty classAlbumId means update and returns the success message; an empty or
			// absent one means insert and returns the saved bean itself.
			if(PropertyUtil.objectNotEmpty(basicAlbum.getClassAlbumId())){
				basicAlbumService.updateBasicAlbum(basicAlbum);
				return message;
			}else{
				basicAlbumService.addBasicAlbum(basicAlbum);
				return basicAlbum;
			}
		} catch (Exception e) {
			e.printStackTrace();
			message = new ResultMessageBean(false,"处理失败");
			return message;
		}
	}

}
