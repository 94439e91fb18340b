// Stand-in for the platform's ResourceBasicServiceImpl: resources kept in GT_RESOURCE_BASIC.
package org.solvera.components.resource.basic.service.impl;

import java.util.List;

import org.solvera.components.mediaservices.service.IMediaServices;
import org.solvera.components.resource.basic.bean.ResourceBasicBean;
import org.solvera.components.resource.basic.service.IResourceBasicService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.resource.basic.service.impl.ResourceBasicServiceImpl")
public class ResourceBasicServiceImpl implements IResourceBasicService {

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Autowired
	@Qualifier("org.solvera.components.mediaservices.service.impl.MediaServicesImpl")
	private IMediaServices mediaServices;

	@Override
	public ResourceBasicBean findResourceBasicById(String resourceId) {
		List<ResourceBasicBean> list = jdbc.query("SELECT * FROM GT_RESOURCE_BASIC WHERE RESOURCE_ID = :id",
				new MapSqlParameterSource("id", resourceId), BeanPropertyRowMapper.newInstance(ResourceBasicBean.class));
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public String findPlayUrl(String resourceId) {
		ResourceBasicBean resource = findResourceBasicById(resourceId);
		if (resource == null) {
			return null;
		}
		return mediaServices.playMedia(resource.getOrgFileId(), resource.getMediaConfigId());
	}
}
