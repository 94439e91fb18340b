/*
 * Answers a mobile request for album lists, registered under service code managerQueryAlbum and
 * version 1_0_0. After checking that a user is logged in, it binds the request parameters to a
 * BasicAlbumQuery and fetches the matching albums. For each album it looks up one picture through
 * findFirstImage, then copies that picture's attachment id and its uploader's display name onto
 * the album. The filled list is attached to the same query object, which is returned as the
 * response.
 */
package org.solvera.bizmodules.classroom.mobile.server.album.manager.queryalbum;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.solvera.components.gtclasses.album.bean.AlbumPictureBean;
import org.solvera.components.gtclasses.album.bean.BasicAlbumBean;
import org.solvera.components.gtclasses.album.bean.BasicAlbumQuery;
import org.solvera.components.gtclasses.album.service.IAlbumPictureService;
import org.solvera.components.gtclasses.album.service.IBasicAlbumService;
import org.solvera.components.securityworkbench.bean.SwbAuthUser;
import org.solvera.components.securityworkbench.bean.SwbUserEntity;
import org.solvera.components.securityworkbench.login.SwbSessionUtils;
import org.solvera.components.securityworkbench.service.ISwbUserService;
import org.solvera.components.userinfo.baseuser.bean.BaseUserBean;
import org.solvera.components.userinfo.baseuser.service.IBaseUserService;
import org.solvera.components.utils.PropertyUtil;
import org.solvera.components.utils.reuqest.HttpServletRequestUtils;
import org.solvera.core.service.impl.DispatcherAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service(value="org.solvera.bizmodules.classroom.mobile.server.album.manager.queryalbum.ManagerQueryAlbumServer")
public class ManagerQueryAlbumServer extends DispatcherAbstractServiceImpl {
	@Autowired
	@Qualifier(value = "org.solvera.components.gtclasses.album.service.impl.BasicAlbumServiceImpl")
	private IBasicAlbumService basicAlbumService;
	@Autowired
	IAlbumPictureService albumPictureService;
	@Autowired
	IBaseUserService baseUserService;
	@Autowired
	ISwbUserService swbUserService;
	@Override
	public String getServiceCode() {
		return "managerQueryAlbum";
	}

	@Override
	public String getVersion() {
		return "1_0_0";
	}

	@Override
	protected Object doProcess(HttpServletRequest request) {
		SwbAuthUser user = SwbSessionUtils.getAuthUser(request);
		// This check sits outside the try block, so a missing login surfaces as its own
		// RuntimeException rather than a wrapped one.
		if (!PropertyUtil.objectNotEmpty(user)) {
			throw new RuntimeException("请先登录系统");
		} else {
			BasicAlbumQuery basicAlbumQuery = new BasicAlbumQuery();
			try {
				// The empty query built above is replaced by the object bound from the request
				// parameters.
				basicAlbumQuery = (BasicAlbumQuery) HttpServletRequestUtils.paramToObj(request, BasicAlbumQuery.class);
				List<BasicAlbumBean> basicAlbumList = basicAlbumService.findBasicAlbumList(basicAlbumQuery);
				for (BasicAlbumBean basicAlbumBean:basicAlbumList){
					AlbumPictureBean albumPictureBean = albumPictureService.findFirstImage(basicAlbumBean.getClassAlbumId());
					// Albums without a picture are still returned, but with no attachment id and
					// no uploader name set.
					if(!(PropertyUtil.objectNotEmpty(albumPictureBean)))
						continue;
					basicAlbumBean.setAttachId(albumPictureBean.getPictureAttachId());
					// uploader may be a base user or a workbench user
					BaseUserBean baseUserBean = baseUserService.findBaseUserById(albumPictureBean.getUploadUserId());
					if(PropertyUtil.objectNotEmpty(baseUserBean)){
						basicAlbumBean.setLatestUserName(baseUserBean.getName());
					}else {
						// The workbench lookup runs only when no base user matched; if neither
						// matches, latestUserName stays unset.
						SwbUserEntity swbUserEntity = swbUserService.findSwbUserById(albumPictureBean.getUploadUserId());
						if (PropertyUtil.objectNotEmpty(swbUserEntity))
							basicAlbumBean.setLatestUserName(swbUserEntity.getUserName());
					}
				}
				// Storing the list on the query lets the response carry the filter values and the
				// results together.
				basicAlbumQuery.setResultList(basicAlbumList);
			} catch (Exception e) {
				e.printStackTrace();
				// A failure in any lookup aborts the whole request, so no partial list is
				// returned.
				throw new RuntimeException(e);
			}
			return basicAlbumQuery;
		}
	}
}
