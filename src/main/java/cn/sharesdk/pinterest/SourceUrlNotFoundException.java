/*
 * Unchecked exception thrown when a share has no source url and no local image attached.
 */
package cn.sharesdk.pinterest;

/** 分享参数异常,url不能为空 */
public class SourceUrlNotFoundException extends RuntimeException {
	private static final long serialVersionUID = 884614862750038060L;

	public static final String MESSAGE = "url cannot be null";
	
	public SourceUrlNotFoundException() {
		super(MESSAGE);
	}

}
