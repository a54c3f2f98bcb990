/*
 * Screen with no view of its own that starts the prepared Pinterest intent and closes at once.
 * setCallback and setIntent must be called before show. A null intent or a failing startActivity
 * is reported to the listener with action code 9, and finish runs in every case.
 */
package cn.sharesdk.pinterest;

import android.content.Intent;

import cn.sharesdk.framework.FakeActivity;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class PinterestShareActivity extends FakeActivity {
	private Intent intent;
	private Platform platform;
	private PlatformActionListener listener;
	
	public PinterestShareActivity() {
		
	}

	public void setCallback(Platform platform, PlatformActionListener listener) {
		this.platform = platform;
		this.listener = listener;
	}
	
	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public void onCreate() {
		if(intent == null) {
			if(listener != null) {
				listener.onError(platform, 9, new Throwable("Share Intent is Empty"));
			}
			finish();
			return;
		}
		try {
			startActivity(intent);
		} catch(Throwable t) {
			if(listener != null) {
				listener.onError(platform, 9, t);
			}
		}
		finish();
	}
}
