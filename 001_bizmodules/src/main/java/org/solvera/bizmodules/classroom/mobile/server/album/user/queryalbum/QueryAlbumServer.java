/*
 * Lists albums. Request parameters fill a BasicAlbumQuery, and the current user's id is added to
 * it when someone is logged in. The basic album service's result list is attached to that same
 * query object, which is returned as the response. Errors are printed rather than reported, so
 * every path returns a BasicAlbumQuery.
 */
package org.solvera.bizmodules.classroom.mobile.server.album.user.queryalbum;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.album.bean.BasicAlbumQuery;
import org.solvera.components.gtclasses.album.service.IBasicAlbumService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.solvera.services.klxelearning.utils.portal.PortalUserHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 《获取顶级相册列表》服务器端
 * </p>
 * */
@Service(value = "org.solvera.bizmodules.classroom.mobile.server.album.user.queryalbum.QueryAlbumServer")
public class QueryAlbumServer extends DispatcherAbstractServiceImpl{

	/**
	 * The qualifier selects the BasicAlbumServiceImpl bean by name for the album lookup.
	 */
	@Autowired
	@Qualifier(value="org.solvera.components.gtclasses.album.service.impl.BasicAlbumServiceImpl")
    private IBasicAlbumService basicAlbumService;

	@Autowired
	ISwbUserService swbUserService;
	
	/* (non-Javadoc)
	 * @see org.solvera.core.service.impl.DispatcherAbstractServiceImpl#getServiceCode()
	 */
	@Override
	public String getServiceCode() {
		return "queryAlbum";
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
	 * 获取顶级相册列表
	 * </p>
	 * */
	@Override
	protected Object doProcess(HttpServletRequest request) {
		BasicAlbumQuery basicAlbumQuery = new BasicAlbumQuery();
		try {
			/* 获取请求参数封装到albumquery */
			basicAlbumQuery = (BasicAlbumQuery) HttpServletRequestUtils.paramToObj(request, BasicAlbumQuery.class);
			AuthenticatedUserImpl currentUser = PortalUserHolder.getCurrentUser(request);
			// Without a logged-in user, the query user id stays as paramToObj left it, so the
			// lookup runs without the current user's id.
			if(currentUser!=null) {
				basicAlbumQuery.setQueryUserId(currentUser.getEntityID());
			}
			basicAlbumQuery.setResultList(basicAlbumService.findBasicAlbumList(basicAlbumQuery));
			return basicAlbumQuery;
		} catch (Exception e) {
			// The query object is still returned, without a result list set by this method. If
			// paramToObj itself failed, it is the empty instance created above.
			e.printStackTrace();
		}
		return basicAlbumQuery;
	}
}
