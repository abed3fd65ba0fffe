package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

/**
 * Stand-in for Google Play services' ConnectionResult under its short name (a sign-in service, not
 * rebuilt): a failed connection. a() is hasResolution, c() getErrorCode, and a(Activity, int)
 * startResolutionForResult, which asks through an activity result: it starts RESOLUTION_ACTION
 * for result with the given request code.
 */
public class a_2 extends ConnectionResult {
	public static final String RESOLUTION_ACTION = "com.google.android.gms.SIGN_IN";

	private final int errorCode;

	public a_2(int errorCode) {
		this.errorCode = errorCode;
	}

	public boolean a() {
		return errorCode == SIGN_IN_REQUIRED;
	}

	public int c() {
		return errorCode;
	}

	public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		activity.startActivityForResult(new Intent(RESOLUTION_ACTION).setPackage("com.google.android.gms"), requestCode);
	}
}
