/* Stand-in for the share framework that hosts this plug-in: only the members that the plug-in calls. */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.framework.stats.content.ShareRecord;

import java.util.HashMap;

public abstract class Platform {
	private final Context context;
	private final HashMap<String, String> devinfo = new HashMap<String, String>();
	protected PlatformActionListener listener;

	public Platform(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** The app hands in its dev info here; a key such as client_id stands for the network value. */
	public void setDevinfo(String key, String value) {
		devinfo.put(key, value);
	}

	protected String getDevinfo(String key) {
		return devinfo.get(key);
	}

	/** No config server here: the handed-in value under networkKey, else the local one. */
	protected String getNetworkDevinfo(String networkKey, String localKey) {
		String value = devinfo.get(networkKey);
		return value != null ? value : getDevinfo(localKey);
	}

	/** The host's share flow. */
	public void share(ShareParams params) {
		initDevinfo(getName());
		loadClientId();
		if (checkAvailability(9, params)) {
			doShare(params);
		}
	}

	public abstract String getName();
	public abstract int getVersion();
	protected abstract int getPlatformId();
	protected abstract void initDevinfo(String platform);
	protected abstract void loadClientId();
	protected abstract void setScopes(String[] permissions);
	protected abstract boolean checkAvailability(int action, Object secretInfo);
	public abstract boolean isValid();
	protected abstract void doShare(ShareParams params);
	protected abstract void onAuthCancel(String resp);
	protected abstract void onShareCancel(int reqcode, int resp, String content);
	protected abstract void onFollowCancel(String resp);
	protected abstract void onLoginCancel(int reqcode, int resp, String error);
	protected abstract void onCancelWithResult(String ret, String callbackUri, int reqCode, HashMap<String, Object> back, HashMap<String, String> params);
	protected abstract ShareRecord.Data buildShareContent(ShareParams sp, HashMap<String, Object> shareParamsMap);

	public static class ShareParams {
		public String text;
		public String imagePath;
	}
}
