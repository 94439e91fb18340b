// Stand-in for the platform's IMediaServices: play URLs built from attachment and media service rows.
package org.solvera.components.mediaservices.service;

import java.util.List;

import org.solvera.components.mediaservices.MediaPlayer;

public interface IMediaServices {

	/** The player of an attachment under a media service, or null when either is unknown. */
	MediaPlayer getMediaPlayer(String attachmentId, String serviceCode);

	/** The play URL of a document attachment (its converted file when there is one), or null when either is unknown. */
	String playMedia(String attachmentId, String serviceCode);

	/** The play URLs of the files attached to a resource (attachments grouped by the resource id). */
	List<String> findPlayUrl(String resourceId, String serviceCode);
}
