/* Stand-in for the share framework that hosts this plug-in: only the members that the plug-in calls. */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;

/** A page with no Activity of its own: it runs in the context that shows it. */
public class FakeActivity {
	private Context context;

	public void show(Context context, Intent i) {
		this.context = context;
		onCreate();
	}

	public void onCreate() {
	}

	public void startActivity(Intent intent) {
		context.startActivity(intent);
	}

	public void finish() {
		context = null;
	}
}
