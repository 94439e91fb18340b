// Stand-in for the platform's AlbumPictureServiceImpl: album pictures in GT_CLASS_ALBUM_PICTURE, files stored as attachments.
package org.solvera.components.gtclasses.album.service.impl;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.gtclasses.album.bean.AlbumPictureBean;
import org.solvera.components.gtclasses.album.bean.AlbumPictureQuery;
import org.solvera.components.gtclasses.album.bean.UploadAlbumPic;
import org.solvera.components.gtclasses.album.service.IAlbumPictureService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.gtclasses.album.service.impl.AlbumPictureServiceImpl")
public class AlbumPictureServiceImpl implements IAlbumPictureService {

	/** Verify state of a picture that passed (or needs no) verification. */
	static final int VERIFY_PASSED = 2;

	private static final BeanPropertyRowMapper<AlbumPictureBean> MAPPER = BeanPropertyRowMapper.newInstance(AlbumPictureBean.class);

	/** Attachment type of album pictures; the album id is the attachment group. */
	static final String ATTACH_TYPE = "albumPicture";

	@Autowired
	private NamedParameterJdbcTemplate jdbc;

	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;

	@Override
	public AlbumPictureBean addAlbumPicture(UploadAlbumPic upload) {
		AlbumPictureBean source = upload.getAlbumPicture();
		String classAlbumId = source == null ? null : source.getClassAlbumId();
		Integer albums = jdbc.queryForObject("SELECT COUNT(*) FROM GT_CLASS_ALBUM WHERE CLASS_ALBUM_ID = :id",
				new MapSqlParameterSource("id", classAlbumId), Integer.class);
		if (albums == null || albums == 0) {
			throw new IllegalArgumentException("album not found: " + classAlbumId);
		}
		// the attachment service copies the file into the attachment folder
		AttachmentBean attachment = attachmentService.saveAttachment(upload.getFile(), upload.getFileName(), classAlbumId,
				ATTACH_TYPE, upload.getUploadUserId());
		AlbumPictureBean picture = new AlbumPictureBean();
		picture.setAlbumPictureId(UUID.randomUUID().toString());
		picture.setClassAlbumId(classAlbumId);
		picture.setPictureAttachId(attachment.getAttachid());
		picture.setPictureName(attachment.getAttachname());
		picture.setPicturePath(attachment.getFilePath());
		picture.setUploadUserId(upload.getUploadUserId());
		picture.setUploadTime(new Date());
		picture.setVerifyState(upload.getVerifyState() == null ? VERIFY_PASSED : upload.getVerifyState());
		jdbc.update("INSERT INTO GT_CLASS_ALBUM_PICTURE (ALBUM_PICTURE_ID, CLASS_ALBUM_ID, PICTURE_ATTACH_ID, PICTURE_NAME, "
				+ "PICTURE_PATH, UPLOAD_USER_ID, UPLOAD_TIME, VERIFY_STATE) VALUES (:albumPictureId, :classAlbumId, "
				+ ":pictureAttachId, :pictureName, :picturePath, :uploadUserId, :uploadTime, :verifyState)",
				new BeanPropertySqlParameterSource(picture));
		return picture;
	}

	@Override
	public void deleteAlbumPicture(String[] albumPictureIds) {
		if (albumPictureIds == null || albumPictureIds.length == 0) {
			return;
		}
		MapSqlParameterSource params = new MapSqlParameterSource("ids", Arrays.asList(albumPictureIds));
		List<String> attachIds = jdbc.queryForList(
				"SELECT PICTURE_ATTACH_ID FROM GT_CLASS_ALBUM_PICTURE WHERE ALBUM_PICTURE_ID IN (:ids)", params, String.class);
		jdbc.update("DELETE FROM GT_CLASS_ALBUM_PICTURE WHERE ALBUM_PICTURE_ID IN (:ids)", params);
		for (String attachId : attachIds) {
			attachmentService.deleteAttachment(attachId);
		}
	}

	@Override
	public AlbumPictureBean findAlbumPictureById(String albumPictureId) {
		List<AlbumPictureBean> list = jdbc.query("SELECT * FROM GT_CLASS_ALBUM_PICTURE WHERE ALBUM_PICTURE_ID = :id",
				new MapSqlParameterSource("id", albumPictureId), MAPPER);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<AlbumPictureBean> findAlbumPictureList(AlbumPictureQuery query) {
		StringBuilder sql = new StringBuilder("SELECT * FROM GT_CLASS_ALBUM_PICTURE WHERE 1 = 1");
		MapSqlParameterSource params = new MapSqlParameterSource();
		if (query.getQueryClassAlbumId() != null && !query.getQueryClassAlbumId().isEmpty()) {
			sql.append(" AND CLASS_ALBUM_ID = :classAlbumId");
			params.addValue("classAlbumId", query.getQueryClassAlbumId());
		}
		String viewer = query.getQueryUploadUserId();
		params.addValue("passed", VERIFY_PASSED);
		if (Integer.valueOf(1).equals(query.getQueryPicScope())) {
			// only the viewer's own pictures
			sql.append(" AND UPLOAD_USER_ID = :viewer");
			params.addValue("viewer", viewer);
		} else if (viewer != null && !viewer.isEmpty()) {
			// verified pictures plus the viewer's own in any state
			sql.append(" AND (VERIFY_STATE = :passed OR UPLOAD_USER_ID = :viewer)");
			params.addValue("viewer", viewer);
		} else {
			sql.append(" AND VERIFY_STATE = :passed");
		}
		sql.append(" ORDER BY UPLOAD_TIME DESC, ALBUM_PICTURE_ID");
		sql.append(query.limit(params));
		return jdbc.query(sql.toString(), params, MAPPER);
	}

	@Override
	public AlbumPictureBean findFirstImage(String classAlbumId) {
		List<AlbumPictureBean> list = jdbc.query("SELECT * FROM GT_CLASS_ALBUM_PICTURE WHERE CLASS_ALBUM_ID = :id "
				+ "ORDER BY UPLOAD_TIME DESC, ALBUM_PICTURE_ID LIMIT 1", new MapSqlParameterSource("id", classAlbumId), MAPPER);
		return list.isEmpty() ? null : list.get(0);
	}
}
