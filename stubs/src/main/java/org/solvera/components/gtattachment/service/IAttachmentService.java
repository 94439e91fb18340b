// Stand-in for the platform's IAttachmentService: files stored in the attachment folder, one row each.
package org.solvera.components.gtattachment.service;

import java.io.File;
import java.util.List;

import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.login.authentication.impl.AuthenticatedUserImpl;
import org.springframework.web.multipart.MultipartFile;

public interface IAttachmentService {

	/** The attachment, or null. */
	AttachmentBean findAttachment(String attachId);

	/** The file's URL path below the attachment folder, or null for an unknown id. */
	String getFileUrl(String attachId);

	/** Stores an upload under its original name; the user (may be null) is kept as the uploader. */
	AttachmentBean saveAttachment(MultipartFile file, AuthenticatedUserImpl user);

	/** Stores a copy of the file under the given name (the file's own name when null), in a group and type. */
	AttachmentBean saveAttachment(File file, String attachName, String attachGroupId, String attachType, String uploadUserId);

	/** The attachments of a group in upload order; a null type means every type. */
	List<AttachmentBean> getAttachmentByGroupType(String attachGroupId, String attachType);

	/** Deletes the row and the stored file; an unknown id does nothing. */
	void deleteAttachment(String attachId);
}
