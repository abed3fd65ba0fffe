package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

/**
 * Stand-in for Google Play services' ConnectionResult (a sign-in service, not rebuilt): the status
 * codes the code compares with, and a failed connection. startResolutionForResult asks through an
 * activity result: it starts RESOLUTION_ACTION for result with the given request code.
 */
public class ConnectionResult {
	public static final int SUCCESS = 0;
	public static final int SIGN_IN_REQUIRED = 4;
	public static final String RESOLUTION_ACTION = "com.google.android.gms.SIGN_IN";

	private final int errorCode;

	public ConnectionResult(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * The real one is true whenever a resolution intent is attached.
	 */
	public boolean hasResolution() {
		return errorCode == SIGN_IN_REQUIRED;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		activity.startActivityForResult(new Intent(RESOLUTION_ACTION).setPackage("com.google.android.gms"), requestCode);
	}
}
