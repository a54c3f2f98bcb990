/* Stand-in for the share framework that hosts this plug-in: only the members that the plug-in calls. */
package cn.sharesdk.framework;

import cn.sharesdk.framework.authorize.AuthorizeHandler;
import cn.sharesdk.framework.authorize.AuthorizeWebviewClient;

public abstract class AuthorizeHelper {
	protected Platform platform;

	public AuthorizeHelper(Platform platform) {
		this.platform = platform;
	}

	public abstract AuthorizeWebviewClient getAuthorizeWebviewClient(AuthorizeHandler authImpl);

	public abstract String getAuthorizeUrl();

	public abstract String getRedirectUri();
}
