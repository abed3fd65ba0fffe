package com.facebook.a;

/**
 * Stand-in for the old Facebook SDK's FacebookError (a sign-in service, not rebuilt).
 */
public class i extends RuntimeException {
	public i(String message) {
		super(message);
	}
}
