// Stand-in for the platform's attachment service: rows in GT_ATTACHMENT, files in the attachment.folder setting.
package org.solvera.components.gtattachment.service.impl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.solvera.core.module.config.ConfigHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
public class DefaultAttachmentServiceImpl implements IAttachmentService {

	private static final String SELECT = "SELECT ATTACHID, ATTACH_GROUP_ID, ATTACHNAME, ATTACHEXTNAME, ATTACHTYPE, FILE_PATH,"
			+ " UPLOAD_USER_ID, UPLOAD_TIME FROM GT_ATTACHMENT ";

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Override
	public AttachmentBean findAttachment(String attachId) {
		if (attachId == null) {
			return null;
		}
		List<AttachmentBean> list = jdbcTemplate.query(SELECT + "WHERE ATTACHID = ?", new BeanPropertyRowMapper<>(AttachmentBean.class), attachId);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public String getFileUrl(String attachId) {
		AttachmentBean attachment = findAttachment(attachId);
		return attachment == null ? null : attachment.getFilePath();
	}

	@Override
	public AttachmentBean saveAttachment(MultipartFile file, AuthenticatedUserImpl user) {
		if (file == null) {
			throw new IllegalArgumentException("no file to store");
		}
		String name = file.getOriginalFilename() != null ? file.getOriginalFilename() : file.getName();
		try (InputStream in = file.getInputStream()) {
			return store(in, name, null, null, user == null ? null : user.getEntityID());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public AttachmentBean saveAttachment(File file, String attachName, String attachGroupId, String attachType, String uploadUserId) {
		try (InputStream in = Files.newInputStream(file.toPath())) {
			return store(in, attachName != null ? attachName : file.getName(), attachGroupId, attachType, uploadUserId);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public List<AttachmentBean> getAttachmentByGroupType(String attachGroupId, String attachType) {
		BeanPropertyRowMapper<AttachmentBean> mapper = new BeanPropertyRowMapper<>(AttachmentBean.class);
		if (attachType == null) {
			return jdbcTemplate.query(SELECT + "WHERE ATTACH_GROUP_ID = ? ORDER BY UPLOAD_TIME, ATTACHNAME, ATTACHID", mapper, attachGroupId);
		}
		return jdbcTemplate.query(SELECT + "WHERE ATTACH_GROUP_ID = ? AND ATTACHTYPE = ? ORDER BY UPLOAD_TIME, ATTACHNAME, ATTACHID", mapper,
				attachGroupId, attachType);
	}

	@Override
	public void deleteAttachment(String attachId) {
		AttachmentBean attachment = findAttachment(attachId);
		if (attachment == null) {
			return;
		}
		jdbcTemplate.update("DELETE FROM GT_ATTACHMENT WHERE ATTACHID = ?", attachId);
		if (attachment.getFilePath() != null) {
			Path stored = folder().resolve(attachment.getFilePath()).normalize();
			try {
				Files.deleteIfExists(stored);
				if (stored.getParent() != null && stored.getParent().getFileName().toString().equals(attachId)) {
					Files.deleteIfExists(stored.getParent());
				}
			} catch (IOException e) {
				// the row is gone; a file left behind is harmless
			}
		}
	}

	/** Writes the stream to <folder>/<attachid>/<name> and inserts the row. */
	private AttachmentBean store(InputStream in, String originalName, String groupId, String type, String uploadUserId) throws IOException {
		String id = UUID.randomUUID().toString();
		String name = plainName(originalName, id);
		Path target = folder().resolve(id).resolve(name);
		Files.createDirectories(target.getParent());
		Files.copy(in, target);

		AttachmentBean bean = new AttachmentBean();
		bean.setAttachid(id);
		bean.setAttach_group_id(groupId);
		bean.setAttachname(name);
		int dot = name.lastIndexOf('.');
		bean.setAttachextname(dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT));
		bean.setAttachtype(type);
		bean.setFilePath(id + "/" + name);
		bean.setUploadUserId(uploadUserId);
		bean.setUploadTime(new Date());
		jdbcTemplate.update("INSERT INTO GT_ATTACHMENT (ATTACHID, ATTACH_GROUP_ID, ATTACHNAME, ATTACHEXTNAME, ATTACHTYPE, FILE_PATH,"
				+ " UPLOAD_USER_ID, UPLOAD_TIME) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", bean.getAttachid(), bean.getAttach_group_id(),
				bean.getAttachname(), bean.getAttachextname(), bean.getAttachtype(), bean.getFilePath(), bean.getUploadUserId(),
				bean.getUploadTime());
		return bean;
	}

	/** The last segment of a client-sent name, never a path. */
	static String plainName(String name, String fallback) {
		String plain = name == null ? "" : name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1).trim();
		return plain.isEmpty() || plain.equals(".") || plain.equals("..") ? fallback : plain;
	}

	private static Path folder() {
		String folder = ConfigHolder.getSetting("attachment.folder");
		if (folder == null || folder.trim().isEmpty()) {
			throw new IllegalStateException("the setting attachment.folder is missing");
		}
		return Paths.get(folder);
	}
}
