/* Stand-in for the share framework that hosts this plug-in: only the members that the plug-in calls. */
package cn.sharesdk.framework.utils;

import android.util.Log;

public class ShareLog {
	private static final String TAG = "ShareLog";

	public static void log(String format, Object... args) {
		Log.i(TAG, String.format(format, args));
	}

	public static void log(Throwable t) {
		Log.w(TAG, t);
	}
}
