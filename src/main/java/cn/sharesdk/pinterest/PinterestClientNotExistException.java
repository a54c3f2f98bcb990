/*
 * Unchecked exception reported when the Pinterest app is not installed or its version is too low.
 */
package cn.sharesdk.pinterest;

/** Pinterest客户端不存在异常 */
public class PinterestClientNotExistException extends RuntimeException {
	private static final long serialVersionUID = -4202707714570567205L;

	public static final String MESSAGE = "Pinterest for Android is not installed!";
	
	public PinterestClientNotExistException() {
		super(MESSAGE);
	}
	
}
