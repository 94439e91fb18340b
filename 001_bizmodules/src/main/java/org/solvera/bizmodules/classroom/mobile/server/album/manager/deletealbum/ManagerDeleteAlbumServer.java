/*
 * Handles the managerDeleteAlbum request by deleting an album. After confirming a logged-in
 * session user, it passes the classAlbumId request parameter unchanged to the album service's
 * delete and reports success. There is no try block, so an exception from the service propagates
 * to the caller instead of becoming a failure message.
 */
package org.solvera.bizmodules.classroom.mobile.server.album.manager.deletealbum;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.album.service.IBasicAlbumService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.ResultMessageBean;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 管理端删除相册服务
 */
@Service("org.solvera.bizmodules.classroom.mobile.server.album.manager.deletealbum.ManagerDeleteAlbumServer")
public class ManagerDeleteAlbumServer extends DispatcherAbstractServiceImpl {
	
	@Autowired
	@Qualifier("org.solvera.components.gtclasses.album.service.impl.BasicAlbumServiceImpl")
	private IBasicAlbumService basicAlbumService;
	
	@Override
	public String getServiceCode() {
		return "managerDeleteAlbum";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		SwbAuthUser authUser = SwbSessionUtils.getAuthUser(request);
    	// Without a session user the request ends with an exception before any delete is
    	// attempted.
    	if(!PropertyUtil.objectNotEmpty(authUser)){
			throw new RuntimeException("请先登录系统");
    	}
    	// getParameter returns null when the parameter is absent, and that null is passed on as it
    	// is.
    	String classAlbumId = request.getParameter("classAlbumId");
    	basicAlbumService.deleteBasicAlbum(classAlbumId);
		return new ResultMessageBean(true,"删除成功");
	}

}
