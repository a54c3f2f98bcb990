/*
 * Unchecked exception with a fixed message for a share tried before any ClientId is set; tests
 * compare against MESSAGE.
 */
package cn.sharesdk.pinterest;

/** 开发者信息异常，ClientId不能为空 */
public class ClientIDNotExistException extends RuntimeException {
	private static final long serialVersionUID = -3370431716529814583L;

	public static final String MESSAGE = "ClientId cannot be null!";
	
	/**
	 * Thrown when no ClientId (partner id) was given in the dev info.
	 */
	public ClientIDNotExistException() {
		super(MESSAGE);
	}
	
}
