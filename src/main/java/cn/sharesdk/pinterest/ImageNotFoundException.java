/*
 * Unchecked exception raised when a share has neither a non-empty image URL nor an existing image
 * file.
 */
package cn.sharesdk.pinterest;

/** 分享参数异常，imageUrl和imagePath不能同时为null*/
public class ImageNotFoundException extends RuntimeException {
	private static final long serialVersionUID = 7599836583904415889L;

	public static final String MESSAGE = "imageUrl and/or imagePath cannot be null!";
	
	public ImageNotFoundException() {
		super(MESSAGE);
	}
	
}
