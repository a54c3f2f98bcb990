/*
 * Checks the Pinterest plug-in through the stub Platform.share flow on Robolectric. The listener
 * logs every callback as a string in calls and keeps the last completion map in result, so each
 * test asserts the exact callback sequence; 9 is the action number Platform.share passes. Helpers
 * install a fake com.pinterest package at a chosen versionCode, build share params, and write a
 * local image whose bytes are later read back through the Uri the plug-in put in the Intent.
 */
package cn.sharesdk.pinterest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.stats.content.ShareRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PinterestTest {
	private final List<String> calls = new ArrayList<String>();
	private HashMap<String, Object> result;
	private final PlatformActionListener listener = new PlatformActionListener() {
		public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
			calls.add("complete " + action);
			result = res;
		}

		public void onError(Platform platform, int action, Throwable t) {
			calls.add("error " + action + " " + t.getClass().getSimpleName() + " " + t.getMessage());
		}

		public void onCancel(Platform platform, int action) {
			calls.add("cancel " + action);
		}
	};
	private Application app;
	private Pinterest pinterest;

	@Before
	public void setUp() throws Exception {
		// PinterestIntentShare keeps its first Platform for the process; each test has a new Application.
		Field instance = PinterestIntentShare.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		app = RuntimeEnvironment.getApplication();
		pinterest = new Pinterest(app);
		pinterest.setPlatformActionListener(listener);
	}

	/**
	 * Installing again under the same package name replaces the versionCode, which the tests use
	 * to step between 15 and 16.
	 */
	private void install(int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.pinterest";
		info.versionCode = versionCode;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	private Pinterest.ShareParams params(String imageUrl, String imagePath, String url) {
		Pinterest.ShareParams sp = new Pinterest.ShareParams();
		sp.text = "pin text";
		sp.imageUrl = imageUrl;
		sp.imagePath = imagePath;
		sp.url = url;
		return sp;
	}

	/**
	 * Always the same cache file name, so a second call overwrites the first image.
	 */
	private String localImage(byte[] bytes) throws Exception {
		File file = new File(app.getCacheDir(), "pin.png");
		Files.write(file.toPath(), bytes);
		return file.getPath();
	}

	/**
	 * Reads the bytes back through the ContentResolver, so the test proves the file was copied and
	 * not just that a Uri exists.
	 */
	private void assertLocalImageSent(Intent intent, byte[] bytes) throws Exception {
		Uri uri = intent.getParcelableExtra("com.pinterest.EXTRA_URI");
		assertEquals("content", uri.getScheme());
		try (InputStream in = app.getContentResolver().openInputStream(uri)) {
			assertArrayEquals(bytes, in.readAllBytes());
		}
	}

	@Test
	public void sharesImageUrlAndLinkToTheApp() {
		install(16);
		pinterest.setDevinfo("ClientId", "partner");
		Pinterest.ShareParams sp = params("https://example.com/a.jpg", null, "https://example.com/");
		pinterest.share(sp);

		assertEquals(Arrays.asList("complete 9"), calls);
		// The completion map hands back the params under the key ShareParams.
		assertEquals(sp, result.get("ShareParams"));
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals("com.pinterest.action.PIN_IT", intent.getAction());
		assertEquals("partner", intent.getStringExtra("com.pinterest.EXTRA_PARTNER_ID"));
		assertEquals("pin text", intent.getStringExtra("com.pinterest.EXTRA_DESCRIPTION"));
		assertEquals(app.getPackageName(), intent.getStringExtra("com.pinterest.EXTRA_PARTNER_PACKAGE"));
		assertEquals("https://example.com/a.jpg", intent.getStringExtra("com.pinterest.EXTRA_IMAGE"));
		assertEquals("https://example.com/", intent.getStringExtra("com.pinterest.EXTRA_URL"));
	}

	@Test
	public void localImageNeedsNoLink() throws Exception {
		install(16);
		pinterest.setDevinfo("ClientId", "partner");
		byte[] bytes = {1, 2, 3, 4};
		pinterest.share(params(null, localImage(bytes), null));

		assertEquals(Arrays.asList("complete 9"), calls);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertLocalImageSent(intent, bytes);
		// A local image is enough: unlike a remote imageUrl, no link is demanded and none is sent.
		assertNull(intent.getStringExtra("com.pinterest.EXTRA_URL"));
	}

	@Test
	public void genericShareParamsKeepTextAndImagePath() throws Exception {
		install(16);
		pinterest.setDevinfo("ClientId", "partner");
		byte[] bytes = {5, 6};
		// Plain Platform params, not Pinterest ones; the result shows the plug-in turns them into
		// Pinterest.ShareParams while keeping text and imagePath.
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.text = "generic";
		sp.imagePath = localImage(bytes);
		pinterest.share(sp);

		assertEquals(Arrays.asList("complete 9"), calls);
		assertTrue(result.get("ShareParams") instanceof Pinterest.ShareParams);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals("generic", intent.getStringExtra("com.pinterest.EXTRA_DESCRIPTION"));
		assertLocalImageSent(intent, bytes);
	}

	@Test
	public void refusesShareWithoutStartingTheApp() {
		String url = "https://example.com/a.jpg";
		String link = "https://example.com/";
		install(16);
		// Each share trips one check in turn: no ClientId yet, then a missing local file, then a
		// remote image without a link, then client versionCode 15, then no client at all. ClientId
		// is set only after this first share so that its failure is the missing id.
		pinterest.share(params(url, null, link));
		pinterest.setDevinfo("ClientId", "partner");
		pinterest.share(params(null, "/no/such/file.png", link));
		pinterest.share(params(url, null, null));
		install(15);
		pinterest.share(params(url, null, link));
		shadowOf(app.getPackageManager()).removePackage("com.pinterest");
		pinterest.share(params(url, null, link));

		assertEquals(Arrays.asList(
				"error 9 ClientIDNotExistException " + ClientIDNotExistException.MESSAGE,
				"error 9 ImageNotFoundException " + ImageNotFoundException.MESSAGE,
				"error 9 SourceUrlNotFoundException " + SourceUrlNotFoundException.MESSAGE,
				"error 9 PinterestClientNotExistException " + PinterestClientNotExistException.MESSAGE,
				"error 9 PinterestClientNotExistException " + PinterestClientNotExistException.MESSAGE), calls);
		// None of the five refused shares started an activity.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void isValidNeedsTheAppAtVersion16() {
		// No com.pinterest package is installed yet, so the plug-in is not valid.
		assertFalse(pinterest.isValid());
		install(15);
		assertFalse(pinterest.isValid());
		install(16);
		assertTrue(pinterest.isValid());
	}

	@Test
	public void networkClientIdWinsOverLocal() {
		install(16);
		Pinterest.ShareParams sp = params("https://example.com/a.jpg", null, "https://example.com/");
		pinterest.setDevinfo("ClientId", "local");
		// Only the local key is set at this point, so this share sends local.
		pinterest.share(sp);
		pinterest.setDevinfo("client_id", "network");
		pinterest.share(sp);

		// The Intent of the second share is read first, then that of the first share.
		assertEquals("network", shadowOf(app).getNextStartedActivity().getStringExtra("com.pinterest.EXTRA_PARTNER_ID"));
		assertEquals("local", shadowOf(app).getNextStartedActivity().getStringExtra("com.pinterest.EXTRA_PARTNER_ID"));
	}

	@Test
	public void reportsEachCancel() {
		pinterest.onLoginCancel(1, 0, null);
		pinterest.onAuthCancel(null);
		pinterest.onShareCancel(1, 0, null);
		pinterest.onFollowCancel(null);
		pinterest.onCancelWithResult(null, null, 42, null, null);

		// Each cancel hook reports its own action number: login 2, auth 6, share 7, follow 8,
		// while onCancelWithResult passes its reqCode through, here 42.
		assertEquals(Arrays.asList("cancel 2", "cancel 6", "cancel 7", "cancel 8", "cancel 42"), calls);
	}

	@Test
	public void shareRecordKeepsTextAndImageUrlOnly() {
		// The share record takes text and imageUrl but never imagePath; with only a local path its
		// image list is empty.
		ShareRecord.Data data = pinterest.buildShareContent(params("https://example.com/a.jpg", "/sdcard/a.png", null), null);
		assertEquals("pin text", data.text);
		assertEquals(Arrays.asList("https://example.com/a.jpg"), data.images);
		assertTrue(pinterest.buildShareContent(params(null, "/sdcard/a.png", null), null).images.isEmpty());
	}

	@Test
	public void activityWithoutIntentReportsError() {
		PinterestShareActivity activity = new PinterestShareActivity();
		activity.setCallback(pinterest, listener);
		// A null Intent gives a plain Throwable with the message Share Intent is Empty under
		// action 9, and no activity starts.
		activity.show(app, null);

		assertEquals(Arrays.asList("error 9 Throwable Share Intent is Empty"), calls);
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
