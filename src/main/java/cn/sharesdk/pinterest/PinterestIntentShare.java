/*
 * Builds and launches the Pinterest app's pin intent after checking the share input and the
 * installed app. getInstance creates the single instance with the first platform passed, and later
 * calls return that same object, so callers set the partner id before each use. shareToPinterest
 * validates the input, fills the intent extras, then hands the intent to a PinterestShareActivity
 * to start it. Any failure reaches the caller through rethrow. The authorization hooks return
 * null.
 */
package cn.sharesdk.pinterest;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cn.sharesdk.framework.AuthorizeHelper;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.authorize.AuthorizeHandler;
import cn.sharesdk.framework.authorize.AuthorizeWebviewClient;
import cn.sharesdk.framework.utils.R;
import cn.sharesdk.framework.utils.ShareLog;

import java.io.File;

/** Pinterest客户端分享 */
public class PinterestIntentShare extends AuthorizeHelper {
	private String partnerId;
	private static PinterestIntentShare instance;

	/** 获取PinterestIntentShare实例 */
	public static PinterestIntentShare getInstance(Platform platform) {
		if(instance == null) {
			instance = new PinterestIntentShare(platform);
		}
		return instance;
	}

	private PinterestIntentShare(Platform platform) {
		super(platform);
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	@Override
	public AuthorizeWebviewClient getAuthorizeWebviewClient(AuthorizeHandler authImpl) {
		return null;
	}

	@Override
	public String getAuthorizeUrl() {
		return null;
	}

	@Override
	public String getRedirectUri() {
		return null;
	}

	public void shareToPinterest(String text, String imagePath, String imageUrl,
			String url, PlatformActionListener platformActionListener) {
		try {
			//校验
			if (TextUtils.isEmpty(partnerId)) {
				throw new ClientIDNotExistException();
			}
			boolean hasImage = false;
			// A URL counts if it is non-empty; a local path counts only if its file exists. For
			// example, an empty imageUrl with imagePath pointing to a deleted file throws
			// ImageNotFoundException.
			if(!TextUtils.isEmpty(imageUrl) || (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists())) {
				hasImage = true;
			}
			if(!hasImage) {
				throw new ImageNotFoundException();
			}
			if (!isSystemVersionSupported()) {
				throw new SystemVersionTooLowException();
			}
			if (!isPinterestInstalled()) {
				throw new PinterestClientNotExistException();
			}

			//分享到Pinterest
			boolean hasImageUrl = false;
			boolean hasImageUri = false;
			Intent intent = new Intent();
			intent.setAction("com.pinterest.action.PIN_IT");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("com.pinterest.EXTRA_PARTNER_ID", partnerId);
			intent.putExtra("com.pinterest.EXTRA_DESCRIPTION", text);
			intent.putExtra("com.pinterest.EXTRA_PARTNER_PACKAGE", platform.getContext().getPackageName());	
			
			if(!TextUtils.isEmpty(imageUrl)) {
				intent.putExtra("com.pinterest.EXTRA_IMAGE", imageUrl);
				hasImageUrl = true;
			}
			if(!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
				// The path must also convert to a content Uri. If the result is null, the image is
				// not attached, and with no imageUrl the check below throws even though the file
				// exists.
				Uri imgUri = R.pathToContentUri(platform.getContext(), imagePath);			
				if (imgUri != null) {
					intent.putExtra("com.pinterest.EXTRA_URI", imgUri);	
					hasImageUri = true;
				}
			}
			
			if(!hasImageUrl && !hasImageUri) {
				throw new ImageNotFoundException();
			}
			
			//没有本地图片时必须有url
			if(!TextUtils.isEmpty(url)) {
				intent.putExtra("com.pinterest.EXTRA_URL", url);
			} else {
				if(!hasImageUri) {
					throw new SourceUrlNotFoundException();
				}
			}
			
			PinterestShareActivity activity = new PinterestShareActivity();
			activity.setCallback(platform, platformActionListener);
			activity.setIntent(intent);
			activity.show(platform.getContext(), null);

		} catch (Throwable t) {
			// rethrow passes any throwable through unchanged, checked ones included, without a
			// throws clause. The outer throw only satisfies the compiler, since rethrow never
			// returns.
			throw rethrow(t);
		}
	}

	private boolean isSystemVersionSupported() {
		return Build.VERSION.SDK_INT >= 8;
	}

	/** Pinterest客户端是否安装 
	 *  @return true-安装 false-未安装
	 */
	public boolean isPinterestInstalled() {
		if (!isSystemVersionSupported()) {
			return false;
		}

		boolean installed = false;
		try {
			// Installed means the com.pinterest package is found with a versionCode of at least
			// 16. A missing package makes getPackageInfo throw, which is logged and gives false.
			int minVersion = 16;
			PackageInfo pi = platform.getContext().getPackageManager().getPackageInfo("com.pinterest", 0);
			if(pi != null) {
				installed = pi.versionCode >= minVersion;
				ShareLog.log("Pinterest versionCode:%s versionName:%s", pi.versionCode, pi.versionName);
			} else {
				ShareLog.log("Pinterest app not installed!");
			}
			if(!installed) {
				ShareLog.log("Pinterest app version too low!");
			}
		} catch(Throwable t) {
			ShareLog.log(t);
			installed = false;
		}
		return installed;
	}

	/** 不经声明地重新抛出任意异常 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
