// Stand-in for the platform's media streaming and conversion: no media server; URLs come from the attachment and media service rows.
package org.solvera.components.mediaservices.service.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.solvera.components.gtattachment.bean.AttachmentBean;
import org.solvera.components.gtattachment.service.IAttachmentService;
import org.solvera.components.mediaservices.MediaPlayer;
import org.solvera.components.mediaservices.MediaServicesConfig;
import org.solvera.components.mediaservices.service.IMediaServices;
import org.solvera.components.mediaservices.serviceconfig.bean.MediaServiceBean;
import org.solvera.components.mediaservices.serviceconfig.service.IMediaServiceService;
import org.solvera.core.module.config.ConfigHolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("org.solvera.components.mediaservices.service.impl.MediaServicesImpl")
public class MediaServicesImpl implements IMediaServices {

	/** Extensions of the pictures a document is converted to (convert type 2). */
	private static final List<String> PICTURE_EXTENSIONS = Arrays.asList("png", "jpg", "jpeg", "gif");

	@Autowired
	@Qualifier("org.solvera.components.gtattachment.service.impl.DefaultAttachmentServiceImpl")
	private IAttachmentService attachmentService;

	@Autowired
	@Qualifier("org.solvera.components.mediaservices.serviceconfig.service.impl.MediaServiceServiceImpl")
	private IMediaServiceService mediaServiceService;

	@Override
	public MediaPlayer getMediaPlayer(String attachmentId, String serviceCode) {
		AttachmentBean attachment = attachmentService.findAttachment(attachmentId);
		MediaServiceBean service = mediaServiceService.findMediaServiceByCode(serviceCode);
		if (attachment == null || service == null) {
			return null;
		}
		MediaPlayer player = new MediaPlayer();
		player.setPlayPrefix(prefix(service));
		player.setFileNames(playFiles(attachment, service));
		return player;
	}

	@Override
	public String playMedia(String attachmentId, String serviceCode) {
		MediaPlayer player = getMediaPlayer(attachmentId, serviceCode);
		if (player == null) {
			return null;
		}
		return player.getPlayPrefix() + player.getFileNames().get(0);
	}

	@Override
	public List<String> findPlayUrl(String resourceId, String serviceCode) {
		List<String> urls = new ArrayList<>();
		MediaServiceBean service = mediaServiceService.findMediaServiceByCode(serviceCode);
		if (service == null || resourceId == null) {
			return urls;
		}
		for (AttachmentBean attachment : attachmentService.getAttachmentByGroupType(resourceId, null)) {
			urls.add(prefix(service) + attachment.getFilePath());
		}
		return urls;
	}

	/**
	 * The file URL paths to play: a video plays itself; a document plays the pictures
	 * (convert type 2) or the DOC_OUTPUT_FORMAT file it was converted to, which are the
	 * other attachments of its group, and itself when it has none.
	 */
	private List<String> playFiles(AttachmentBean attachment, MediaServiceBean service) {
		List<String> files = new ArrayList<>();
		if (Integer.valueOf(1).equals(service.getServiceType()) && attachment.getAttach_group_id() != null) {
			String outputFormat = String.valueOf(ConfigHolder.getConfigValue("org.solvera.components.mediaservices",
					MediaServicesConfig.DOC_OUTPUT_FORMAT));
			boolean pictures = Integer.valueOf(2).equals(service.getConvertType());
			for (AttachmentBean converted : attachmentService.getAttachmentByGroupType(attachment.getAttach_group_id(), null)) {
				if (converted.getAttachid().equals(attachment.getAttachid())) {
					continue;
				}
				String ext = converted.getAttachextname();
				if (pictures ? PICTURE_EXTENSIONS.contains(ext) : outputFormat.equals(ext)) {
					files.add(converted.getFilePath());
				}
			}
		}
		if (files.isEmpty()) {
			files.add(attachment.getFilePath());
		}
		return files;
	}

	private static String prefix(MediaServiceBean service) {
		return service.getServiceProtocol() == null ? "" : service.getServiceProtocol();
	}
}
