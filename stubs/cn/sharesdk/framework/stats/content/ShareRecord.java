/* Stand-in for the share framework that hosts this plug-in: only the members that the plug-in calls. */
package cn.sharesdk.framework.stats.content;

import java.util.ArrayList;

public class ShareRecord {
	public static class Data {
		public String text;
		public ArrayList<String> images = new ArrayList<String>();
	}
}
