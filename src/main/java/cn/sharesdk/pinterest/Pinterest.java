/*
 * Connects the Pinterest app to the share framework as a platform. doShare converts the incoming
 * parameters, hands text, image and link to PinterestIntentShare and reports the result to the
 * platform listener. isValid and checkAvailability use the same helper to check the installed app.
 * The helper is one shared instance, so the client id from initDevinfo or loadClientId is set on
 * it before each use.
 */
package cn.sharesdk.pinterest;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.stats.content.ShareRecord;

import java.util.HashMap;

public class Pinterest extends Platform {
	
	/** 平台名称 */
	public static final String NAME = Pinterest.class.getSimpleName();
	
	private String clientId;

	public Pinterest(Context context) {
		super(context);

	}

	/** 初始化开发者信息 */
	protected void initDevinfo(String platform) {
		// Becomes the partner id sent to the app; while it is null or empty, every share fails
		// early in shareToPinterest.
		clientId = getDevinfo("ClientId");
	}
	
	/** 获取当前平台的名称 */
	public String getName() {
		return NAME;
	}

	/** 获取平台的版本信息*/
	public int getVersion() {
		return 1;
	}

	/** 获取平台对应的ID */
	protected int getPlatformId() {
		return 30;
	}

	@Override
	protected void loadClientId() {
		clientId = getNetworkDevinfo("client_id", "ClientId");
	}

	/** 设置授权权限，本平台无需处理 */
	protected void setScopes(String[] permissions) {
		
	}
	
	/** 检查Pinterest客户端是否可用，不可用时回调错误 */
	protected boolean checkAvailability(int action, Object secretInfo) {
		// Reports PinterestClientNotExistException under the requested action code and returns
		// false.
		if(!isValid()) {
			if (listener != null) {
				listener.onError(this, action, new PinterestClientNotExistException());
			}
			return false;
		}
		return true;
	}
	
	/** 判断Pinterest客户端是否已安装且版本可用 */
	public boolean isValid() {
		PinterestIntentShare intentShare = PinterestIntentShare.getInstance(this);
		intentShare.setPartnerId(clientId);
		return intentShare.isPinterestInstalled();
	}

	/** 执行分享 */
	protected void doShare(Platform.ShareParams params) {
		ShareParams pinterestParams;
		// The copy constructor carries over only text and imagePath, so imageUrl and url stay
		// null. Such a share then needs an existing local image that converts to a content Uri.
		if (!(params instanceof ShareParams)) {
			pinterestParams = new ShareParams(params);
		} else {
			pinterestParams = (ShareParams) params;
		}
		PinterestIntentShare intentShare = PinterestIntentShare.getInstance(this);
		intentShare.setPartnerId(clientId);
		try {
			intentShare.shareToPinterest(pinterestParams.text, pinterestParams.imagePath, 
					pinterestParams.imageUrl, pinterestParams.url, listener);

			HashMap<String, Object> res = new HashMap<String, Object>();
			res.put("ShareParams", pinterestParams);
			// Completion is reported as soon as shareToPinterest returns, which is after the share
			// screen has been launched. Anything thrown during validation goes to onError with the
			// same action code 9.
			if (listener != null) {
				listener.onComplete(this, 9, res);
			}
		} catch(Throwable t) {
			if (listener != null) {
				listener.onError(this, 9, t);
			}
		}
	}

	/** 取消授权时会回调该方法 */
	protected void onAuthCancel(String resp) {
		if (listener != null) {
			listener.onCancel(this, 6);
		}
	}

	/** 结束分享时会回调该方法 */
	protected void onShareCancel(int reqcode, int resp, String content) {
		if (listener != null) {
			listener.onCancel(this, 7);
		}
	}

	/** 取消关注时会回调该方法 */
	protected void onFollowCancel(String resp) {
		if (listener != null) {
			listener.onCancel(this, 8);
		}
	}

	/** 取消登录时会回调该方法 */
	protected void onLoginCancel(int reqcode, int resp, String error) {
		if (listener != null) {
			listener.onCancel(this, 2);
		}
	}

	/** 带请求码的取消，以reqCode作为取消的动作 */
	protected void onCancelWithResult(String ret, String callbackUri, int reqCode, HashMap<String, Object> back, HashMap<String, String> params) {
		if (listener != null) {
			listener.onCancel(this, reqCode);
		}
	}

	/** 根据分享参数构建分享内容数据 */
	protected ShareRecord.Data buildShareContent(Platform.ShareParams sp, HashMap<String, Object> shareParamsMap) {
		ShareParams pinterestParams = (ShareParams) sp;
		
		ShareRecord.Data data = new ShareRecord.Data();
		data.text = pinterestParams.text;
		// Only a remote image URL is recorded; a local imagePath is left out of the record.
		if(pinterestParams.imageUrl != null) {
			data.images.add(pinterestParams.imageUrl);
		}
		return data;
	}

	/** 分享参数定义 */
	public static class ShareParams extends Platform.ShareParams {		
		public String imageUrl;
		public String url;
		
		public ShareParams() {
		}
		
		public ShareParams(Platform.ShareParams params) {
			this.text = params.text;
			this.imagePath = params.imagePath;
		}
	}

}
