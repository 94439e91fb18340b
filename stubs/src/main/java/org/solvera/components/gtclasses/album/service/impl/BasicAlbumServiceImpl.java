// Stand-in for the platform's BasicAlbumServiceImpl: class albums kept in GT_CLASS_ALBUM.
package org.solvera.components.gtclasses.album.service.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.solvera.components.gtclasses.album.bean.BasicAlbumBean;
import org.solvera.components.gtclasses.album.bean.BasicAlbumQuery;
import org.solvera.components.gtclasses.album.service.IAlbumPictureService;
import org.solvera.components.gtclasses.album.service.IBasicAlbumService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclasses.album.service.impl.BasicAlbumServiceImpl")
public class BasicAlbumServiceImpl implements IBasicAlbumService {

	private static final BeanPropertyRowMapper<BasicAlbumBean> MAPPER = BeanPropertyRowMapper.newInstance(BasicAlbumBean.class);

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Autowired
	private IAlbumPictureService albumPictureService;

	@Override
	public void addBasicAlbum(BasicAlbumBean album) {
		album.setClassAlbumId(UUID.randomUUID().toString());
		if (album.getCreateTime() == null) {
			album.setCreateTime(new Date());
		}
		jdbc.update("INSERT INTO GT_CLASS_ALBUM (CLASS_ALBUM_ID, CLASS_ID, ALBUM_NAME, CREATE_USER_ID, CREATE_TIME) "
				+ "VALUES (:classAlbumId, :classId, :albumName, :createUserId, :createTime)",
				new BeanPropertySqlParameterSource(album));
	}

	@Override
	public void updateBasicAlbum(BasicAlbumBean album) {
		MapSqlParameterSource params = new MapSqlParameterSource("classAlbumId", album.getClassAlbumId());
		List<String> sets = new ArrayList<>();
		if (album.getAlbumName() != null) {
			sets.add("ALBUM_NAME = :albumName");
			params.addValue("albumName", album.getAlbumName());
		}
		if (album.getClassId() != null) {
			sets.add("CLASS_ID = :classId");
			params.addValue("classId", album.getClassId());
		}
		if (!sets.isEmpty()) {
			jdbc.update("UPDATE GT_CLASS_ALBUM SET " + String.join(", ", sets) + " WHERE CLASS_ALBUM_ID = :classAlbumId", params);
		}
	}

	@Override
	public void deleteBasicAlbum(String classAlbumId) {
		List<String> pictureIds = jdbc.queryForList(
				"SELECT ALBUM_PICTURE_ID FROM GT_CLASS_ALBUM_PICTURE WHERE CLASS_ALBUM_ID = :id",
				new MapSqlParameterSource("id", classAlbumId), String.class);
		if (!pictureIds.isEmpty()) {
			albumPictureService.deleteAlbumPicture(pictureIds.toArray(new String[0]));
		}
		jdbc.update("DELETE FROM GT_CLASS_ALBUM WHERE CLASS_ALBUM_ID = :id", new MapSqlParameterSource("id", classAlbumId));
	}

	@Override
	public BasicAlbumBean findBasicAlbumById(String classAlbumId) {
		List<BasicAlbumBean> list = jdbc.query("SELECT * FROM GT_CLASS_ALBUM WHERE CLASS_ALBUM_ID = :id",
				new MapSqlParameterSource("id", classAlbumId), MAPPER);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<BasicAlbumBean> findBasicAlbumList(BasicAlbumQuery query) {
		StringBuilder sql = new StringBuilder("SELECT * FROM GT_CLASS_ALBUM WHERE 1 = 1");
		MapSqlParameterSource params = new MapSqlParameterSource();
		if (query.getQueryClassId() != null && !query.getQueryClassId().isEmpty()) {
			sql.append(" AND CLASS_ID = :classId");
			params.addValue("classId", query.getQueryClassId());
		}
		if (query.getQueryUserId() != null && !query.getQueryUserId().isEmpty()) {
			// albums of the classes the user studies in
			sql.append(" AND CLASS_ID IN (SELECT CLASS_ID FROM GT_CLASS_STU WHERE USER_ID = :userId)");
			params.addValue("userId", query.getQueryUserId());
		}
		sql.append(" ORDER BY CREATE_TIME DESC, CLASS_ALBUM_ID");
		sql.append(query.limit(params));
		return jdbc.query(sql.toString(), params, MAPPER);
	}
}
