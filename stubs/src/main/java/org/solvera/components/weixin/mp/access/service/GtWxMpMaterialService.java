// Stand-in for the platform's WeChat media download: reads the file named by the media id from a local folder.
package org.solvera.components.weixin.mp.access.service;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.solvera.components.mediaservices.MediaServicesTempFileUtils;

public class GtWxMpMaterialService {

	private final Path folder;

	public GtWxMpMaterialService(Path folder) {
		this.folder = folder;
	}

	/** A temporary copy of the media file; an unknown media id throws IllegalArgumentException. */
	public File mediaDownload(String mediaId) {
		if (mediaId == null || mediaId.isEmpty() || mediaId.contains("/") || mediaId.contains("\\") || mediaId.equals(".")
				|| mediaId.equals("..")) {
			throw new IllegalArgumentException("unknown media id: " + mediaId);
		}
		Path source = folder.resolve(mediaId);
		if (!Files.isRegularFile(source)) {
			throw new IllegalArgumentException("unknown media id: " + mediaId);
		}
		File copy = MediaServicesTempFileUtils.createTempFile(mediaId);
		try {
			Files.copy(source, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return copy;
	}
}
