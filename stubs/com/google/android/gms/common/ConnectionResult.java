package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult (a sign-in service, not rebuilt): the status
 * codes the code compares with. The result object the listeners get is its short name, a_2.
 */
public class ConnectionResult {
	public static final int SUCCESS = 0;
	public static final int SIGN_IN_REQUIRED = 4;
}
