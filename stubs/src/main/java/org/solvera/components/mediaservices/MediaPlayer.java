// Stand-in for the platform's MediaPlayer: a play URL prefix and the files to play under it.
package org.solvera.components.mediaservices;

import java.util.List;

public class MediaPlayer {

	/** The media service's protocol (URL prefix). */
	private String playPrefix;
	/** File URL paths; each play URL is playPrefix + a file name. */
	private List<String> fileNames;

	public String getPlayPrefix() {
		return playPrefix;
	}

	public void setPlayPrefix(String playPrefix) {
		this.playPrefix = playPrefix;
	}

	public List<String> getFileNames() {
		return fileNames;
	}

	public void setFileNames(List<String> fileNames) {
		this.fileNames = fileNames;
	}
}
