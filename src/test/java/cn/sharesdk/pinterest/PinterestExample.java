/*
 * Runs the Pinterest plug-in end to end on a Robolectric device and prints what it does. It
 * registers a fake com.pinterest package so a client is found, sets the ClientId and prints each
 * listener callback. It then shares a remote image with a link and a local file with no link, and
 * after each share prints the action and extras of the Intent that was started.
 */
package cn.sharesdk.pinterest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

/** The start: does the host's part on a Robolectric device and prints what the plug-in does. */
@RunWith(RobolectricTestRunner.class)
public class PinterestExample {
	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo pinterestApp = new PackageInfo();
		pinterestApp.packageName = "com.pinterest";
		// 16 is the lowest versionCode the tests accept as a working client; at 15 the share fails
		// and nothing is started.
		pinterestApp.versionCode = 16;
		shadowOf(app.getPackageManager()).installPackage(pinterestApp);

		Pinterest pinterest = new Pinterest(app);
		pinterest.setDevinfo("ClientId", "1234567");
		pinterest.setPlatformActionListener(new PlatformActionListener() {
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				System.out.println("onComplete action=" + action + " " + res.keySet());
			}

			public void onError(Platform platform, int action, Throwable t) {
				System.out.println("onError action=" + action + " " + t);
			}

			public void onCancel(Platform platform, int action) {
				System.out.println("onCancel action=" + action);
			}
		});

		Pinterest.ShareParams sp = new Pinterest.ShareParams();
		sp.text = "A pin from the example";
		sp.imageUrl = "https://example.com/pin.jpg";
		sp.url = "https://example.com/";
		pinterest.share(sp);
		printStarted(app);

		File image = new File(app.getCacheDir(), "pin.png");
		// The file only has to exist and be readable, because the plug-in sends a content Uri for
		// the image rather than its path.
		Files.write(image.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
		sp = new Pinterest.ShareParams();
		sp.text = "A local image, no link";
		sp.imagePath = image.getPath();
		pinterest.share(sp);
		printStarted(app);
	}

	private static void printStarted(Application app) {
		// Null when the share failed and no activity was started, so nothing is printed then.
		Intent intent = shadowOf(app).getNextStartedActivity();
		if (intent != null) {
			System.out.println("started " + intent.getAction());
			for (String key : intent.getExtras().keySet()) {
				System.out.println("  " + key + " = " + intent.getExtras().get(key));
			}
		}
	}
}
