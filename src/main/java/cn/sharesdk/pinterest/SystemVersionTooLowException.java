/*
 * Unchecked exception carrying the fixed MESSAGE about the API level 8 minimum, exposed as a
 * constant so callers can match it.
 */
package cn.sharesdk.pinterest;

/** 系统版本过低异常 */
public class SystemVersionTooLowException extends RuntimeException {
	private static final long serialVersionUID = 5287093645726470381L;

	public static final String MESSAGE = "Android API level 8 or higher is required!";
	
	/**
	 * Thrown when the Android API level is below 8.
	 */
	public SystemVersionTooLowException() {
		super(MESSAGE);
	}
	
}
