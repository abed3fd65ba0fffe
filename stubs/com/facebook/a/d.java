package com.facebook.a;

/**
 * Stand-in for the old Facebook SDK's DialogError (a sign-in service, not rebuilt).
 */
public class d extends Throwable {
	public d(String message) {
		super(message);
	}
}
