// Stand-in for the platform's IBasicAlbumService: class albums.
package org.solvera.components.gtclasses.album.service;

import java.util.List;

import org.solvera.components.gtclasses.album.bean.BasicAlbumBean;
import org.solvera.components.gtclasses.album.bean.BasicAlbumQuery;

public interface IBasicAlbumService {

	/** Stores a new album and writes its generated id back into the bean. */
	void addBasicAlbum(BasicAlbumBean basicAlbum);

	/** Updates the album's non-null name and class. */
	void updateBasicAlbum(BasicAlbumBean basicAlbum);

	/** Deletes the album with its pictures and their files. */
	void deleteBasicAlbum(String classAlbumId);

	BasicAlbumBean findBasicAlbumById(String classAlbumId);

	List<BasicAlbumBean> findBasicAlbumList(BasicAlbumQuery query);
}
