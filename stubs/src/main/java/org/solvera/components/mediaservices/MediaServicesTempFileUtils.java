// Stand-in for the platform's MediaServicesTempFileUtils.
package org.solvera.components.mediaservices;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public class MediaServicesTempFileUtils {

	/** A file of the given name (extension included) in a new temporary folder. */
	public static File createTempFile(String name) {
		try {
			return new File(Files.createTempDirectory("media").toFile(), new File(name).getName());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
