package com.facebook.android;

/**
 * Stand-in for the old Facebook SDK's DialogError (a sign-in service, not rebuilt).
 */
public class DialogError extends Throwable {
	/**
	 * The real one also takes an error code and failing URL.
	 */
	public DialogError(String message) {
		super(message);
	}
}
