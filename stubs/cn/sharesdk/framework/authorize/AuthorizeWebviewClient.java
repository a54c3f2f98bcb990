/* Stand-in for the share framework that hosts this plug-in: only the members that the plug-in calls. */
package cn.sharesdk.framework.authorize;

public class AuthorizeWebviewClient {
}
