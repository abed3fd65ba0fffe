package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for Google Play services' GooglePlayServicesUtil (not rebuilt): isGooglePlayServicesAvailable
 * always reports SUCCESS; getErrorDialog is a plain dialog naming the error code.
 */
public class GooglePlayServicesUtil {
	public static int isGooglePlayServicesAvailable(Context context) {
		// Always SUCCESS, unlike the real check of the device.
		return ConnectionResult.SUCCESS;
	}

	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity).setTitle("Google Play services")
				.setMessage("Google Play services error " + errorCode)
				.setPositiveButton(android.R.string.ok, null).create();
	}
}
