// Stand-in for the platform's media service configuration: rows in GT_MEDIA_SERVICE.
package org.solvera.components.mediaservices.serviceconfig.service.impl;

import java.util.List;

import org.solvera.components.mediaservices.serviceconfig.bean.MediaServiceBean;
import org.solvera.components.mediaservices.serviceconfig.service.IMediaServiceService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.mediaservices.serviceconfig.service.impl.MediaServiceServiceImpl")
public class MediaServiceServiceImpl implements IMediaServiceService {

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Override
	public MediaServiceBean findMediaServiceByCode(String serviceCode) {
		if (serviceCode == null) {
			return null;
		}
		List<MediaServiceBean> list = jdbcTemplate.query(
				"SELECT SERVICE_CODE, SERVICE_TYPE, CONVERT_TYPE, SERVICE_PROTOCOL FROM GT_MEDIA_SERVICE WHERE SERVICE_CODE = ?",
				new BeanPropertyRowMapper<>(MediaServiceBean.class), serviceCode);
		return list.isEmpty() ? null : list.get(0);
	}
}
