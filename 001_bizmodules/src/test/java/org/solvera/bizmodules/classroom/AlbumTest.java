/*
 * Tests of class albums through the mobile jobs and the /user/classAlbum pages. Each test makes
 * its own album in class c-1 as the workbench manager. Pictures are added by multipart upload or
 * by a WeChat media id, which must exist as a file in the configured media folder. The album is
 * then read back through pictures, which keys each picture by name and verify state. Pictures
 * added with photo verification off show state 2, and one added with it on shows state 1.
 */
package org.solvera.bizmodules.classroom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.solvera.bizmodules.WebTestSupport;
import org.solvera.components.gtclasses.base.ClassConfigHolder;
import org.solvera.core.module.config.ConfigHolder;
import org.springframework.mock.web.MockHttpSession;

import com.fasterxml.jackson.databind.JsonNode;

/** Class albums: the manager's and the student's mobile jobs and the web album pages. */
class AlbumTest extends WebTestSupport {

	private String newAlbum(MockHttpSession manager) throws Exception {
		// Creating an album returns its new classAlbumId under data. Every test uses c-1 and the
		// name Drill, so each call makes a separate album that the test then checks alone.
		return mobile("managerAddOrUpdateAlbum", "1_0_0", manager, "classId", "c-1", "albumName", "Drill").get("data")
				.get("classAlbumId").asText();
	}

	/** "name:verifyState" to picture id, as this user sees the album. */
	private Map<String, String> pictures(MockHttpSession session, String album) throws Exception {
		// The TreeMap keeps the keys sorted. Because a key is name:state, two pictures with the
		// same name and state collapse into one entry; for example, two verified one.png uploads
		// would show once.
		Map<String, String> pictures = new TreeMap<>();
		for (JsonNode p : mobile("queryAlbumPic", "1_0_0", session, "queryClassAlbumId", album).get("data").get("resultList")) {
			pictures.put(p.get("pictureName").asText() + ":" + p.get("verifyState").asInt(), p.get("albumPictureId").asText());
		}
		return pictures;
	}

	/** Puts a WeChat media file into the media folder. */
	private Path media(String mediaId) throws Exception {
		// The media id is the file name under wechat.media.folder. The WeChat jobs are handed the
		// same id as serviceId.
		Path media = Paths.get(ConfigHolder.getSetting("wechat.media.folder"), mediaId);
		Files.createDirectories(media.getParent());
		// One byte of content is enough, and callers delete the file when done.
		return Files.write(media, new byte[] { 1 });
	}

	@Test
	void managerAlbumJobs() throws Exception {
		MockHttpSession manager = workbench("manager", "teacher");
		MockHttpSession student = student("student");
		String album = newAlbum(manager);
		// two uploads keep their names; a WeChat media id adds one, an unknown id fails
		upload("/mobile/managerAddAlbumPic/1_0_0.json", manager, new String[] { "one.png", "two.png" }, "classAlbumId", album);
		Path media = media("album-test-m1");
		mobile("managerAddAlbumPicWx", "1_0_0", manager, "classAlbumId", album, "serviceId", "album-test-m1");
		// Deleting the file before the second call makes that call with the same id fail with the
		// upload-failed message.
		Files.delete(media);
		assertEquals("照片上传失败", mobile("managerAddAlbumPicWx", "1_0_0", manager, "classAlbumId", album,
				"serviceId", "album-test-m1").get("data").get("message").asText());
		// The student sees all three pictures added by the manager at state 2.
		assertEquals(Set.of("one.png:2", "two.png:2", "album-test-m1:2"), pictures(student, album).keySet());

		// Without an albumPictureId the delete reports success false under data.
		assertFalse(mobile("managerDelAlbumPic", "1_0_0", manager).get("data").get("success").asBoolean());
		mobile("managerDelAlbumPic", "1_0_0", manager, "albumPictureId", pictures(student, album).get("one.png:2"));
		assertEquals(Set.of("two.png:2", "album-test-m1:2"), pictures(student, album).keySet());
		mobile("managerDeleteAlbum", "1_0_0", manager, "classAlbumId", album);
		// Once the album is deleted, listing its pictures gives an empty map.
		assertEquals(Map.of(), pictures(student, album));
	}

	@Test
	void managerJobsNeedASignIn() throws Exception {
		MockHttpSession nobody = new MockHttpSession();
		// Each manager job answers an anonymous session with the sign-in message, not with data.
		assertEquals("请先登录系统", mobile("managerAddOrUpdateAlbum", "1_0_0", nobody, "albumName", "x").get("message").asText());
		assertEquals("请先登录系统", mobile("managerQueryAlbum", "1_0_0", nobody).get("message").asText());
		assertEquals("请先登录系统", mobile("managerDeleteAlbum", "1_0_0", nobody, "classAlbumId", "alb-1").get("message").asText());
	}

	@Test
	void studentAddsAPictureThatTheAlbumListsShow() throws Exception {
		MockHttpSession manager = workbench("manager", "teacher");
		MockHttpSession student = student("student");
		String album = newAlbum(manager);
		// A file name containing a space is kept unchanged in pictureName.
		upload("/mobile/addPicture/1_0_0.json", student, new String[] { "class photo.png" }, "classAlbumId", album);
		assertEquals(Set.of("class photo.png:2"), pictures(student, album).keySet());
		assertTrue(mobile("queryAlbum", "1_0_0", student).get("data").get("resultList").toString().contains(album));
		// Only the album made here is checked, since other albums in c-1 from other tests may
		// carry other values.
		for (JsonNode a : mobile("managerQueryAlbum", "1_0_0", manager, "queryClassId", "c-1").get("data").get("resultList")) {
			if (a.get("classAlbumId").asText().equals(album)) {
				// The manager's list shows the name of the latest uploader, here the student, and
				// an attachId as text.
				assertEquals("Li Lei", a.get("latestUserName").asText());
				assertTrue(a.get("attachId").isTextual());
			}
		}
	}

	@Test
	void wechatPictureWaitsForVerificationWhenPhotoVerifyIsOn() throws Exception {
		String album = newAlbum(workbench("manager", "teacher"));
		MockHttpSession student = student("student");
		Path media = media("album-test-s1");
		try {
			// The flag is set between the two uploads, so the same media file gives one picture at
			// state 1 and one at state 2.
			System.setProperty(ClassConfigHolder.PHOTO_VERIFY, "true");
			mobile("addPictureWx", "1_0_0", student, "classAlbumId", album, "serviceId", "album-test-s1");
			System.setProperty(ClassConfigHolder.PHOTO_VERIFY, "false");
			mobile("addPictureWx", "1_0_0", student, "classAlbumId", album, "serviceId", "album-test-s1");
		} finally {
			// Clearing the property in finally leaves later tests at the default, and the media
			// file is removed even if an upload throws.
			System.clearProperty(ClassConfigHolder.PHOTO_VERIFY);
			Files.delete(media);
		}
		// The uploader sees both pictures, told apart only by verify state.
		assertEquals(Set.of("album-test-s1:1", "album-test-s1:2"), pictures(student, album).keySet());
		// another student sees only the verified one
		assertEquals(Set.of("album-test-s1:2"), pictures(student("student2"), album).keySet());
	}

	@Test
	void studentDeletesOnlyOwnPictures() throws Exception {
		MockHttpSession manager = workbench("manager", "teacher");
		MockHttpSession student = student("student");
		String album = newAlbum(manager);
		upload("/mobile/managerAddAlbumPic/1_0_0.json", manager, new String[] { "his.png" }, "classAlbumId", album);
		upload("/mobile/addPicture/1_0_0.json", student, new String[] { "mine.png" }, "classAlbumId", album);
		Map<String, String> ids = pictures(student, album);
		// The student may not delete the manager's picture, and the refusal message comes back
		// under data.
		assertEquals("此图片不是你上传、无法删除", mobile("deletePicture", "1_0_0", student, "albumPictureId", ids.get("his.png:2"))
				.get("data").get("message").asText());
		// Deleting the student's own picture succeeds and leaves only the manager's.
		assertTrue(mobile("deletePicture", "1_0_0", student, "albumPictureId", ids.get("mine.png:2")).get("data").get("success").asBoolean());
		assertEquals(Set.of("his.png:2"), pictures(student, album).keySet());
	}

	@Test
	void webAlbumPages() throws Exception {
		MockHttpSession manager = workbench("manager", "teacher");
		MockHttpSession student = student("student");
		String album = newAlbum(manager);
		upload("/mobile/managerAddAlbumPic/1_0_0.json", manager, new String[] { "his.png" }, "classAlbumId", album);
		assertTrue(post("/user/classAlbum/findAlbumList.json", student).get("albumList").toString().contains(album));
		upload("/user/classAlbum/addPicture.json", student, new String[] { "web.png" }, "classAlbumId", album);
		// The list holds two pictures: the manager's upload and the student's web upload.
		assertEquals(2, post("/user/classAlbum/findPictureList.json", student, "queryClassAlbumId", album).get("pictureList").size());
		Map<String, String> ids = pictures(student, album);
		// The web page reports its result under message, whereas the mobile jobs use data.
		assertFalse(post("/user/classAlbum/deletePicture.json", student, "albumPictureId", ids.get("his.png:2"))
				.get("message").get("success").asBoolean());
		assertTrue(post("/user/classAlbum/deletePicture.json", student, "albumPictureId", ids.get("web.png:2"))
				.get("message").get("success").asBoolean());
	}
}
