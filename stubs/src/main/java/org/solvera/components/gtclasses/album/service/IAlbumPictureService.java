// Stand-in for the platform's IAlbumPictureService: album pictures and their files.
package org.solvera.components.gtclasses.album.service;

import java.util.List;

import org.solvera.components.gtclasses.album.bean.AlbumPictureBean;
import org.solvera.components.gtclasses.album.bean.AlbumPictureQuery;
import org.solvera.components.gtclasses.album.bean.UploadAlbumPic;

public interface IAlbumPictureService {

	/** Copies the file into the attachment folder and stores the picture; returns it with its new ids. */
	AlbumPictureBean addAlbumPicture(UploadAlbumPic uploadAlbumPic);

	/** Deletes the pictures and their stored files. */
	void deleteAlbumPicture(String[] albumPictureIds);

	AlbumPictureBean findAlbumPictureById(String albumPictureId);

	List<AlbumPictureBean> findAlbumPictureList(AlbumPictureQuery query);

	/** The album's newest picture, or null when it has none. */
	AlbumPictureBean findFirstImage(String classAlbumId);
}
