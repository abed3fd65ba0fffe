package com.facebook.android;

/**
 * Stand-in for the old Facebook SDK's FacebookError (a sign-in service, not rebuilt).
 */
public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
