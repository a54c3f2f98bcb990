/* Stand-in for the share framework that hosts this plug-in: only the members that the plug-in calls. */
package cn.sharesdk.framework.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;

public class R {
	/** A content Uri through which another app reads the image at path; null when that fails. */
	public static Uri pathToContentUri(Context context, String path) {
		try {
			File file = new File(path);
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
			values.put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(path));
			ContentResolver resolver = context.getContentResolver();
			Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			try (OutputStream out = resolver.openOutputStream(uri)) {
				Files.copy(file.toPath(), out);
			}
			return uri;
		} catch (Throwable t) {
			ShareLog.log(t);
			return null;
		}
	}
}
