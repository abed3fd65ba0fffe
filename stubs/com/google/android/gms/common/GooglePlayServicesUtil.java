package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for Google Play services' GooglePlayServicesUtil (not rebuilt): a(Context) is
 * isGooglePlayServicesAvailable and always reports SUCCESS; a(int, Activity, int) is
 * getErrorDialog, as in f.
 */
public class GooglePlayServicesUtil {
	public static int a(Context context) {
		return ConnectionResult.SUCCESS;
	}

	public static Dialog a(int errorCode, Activity activity, int requestCode) {
		return f.a(errorCode, activity, requestCode);
	}
}
