package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' GoogleApiClient.OnConnectionFailedListener (a sign-in service,
 * not rebuilt): a(result) is onConnectionFailed.
 */
public interface i {
	void a(com.google.android.gms.common.a_2 result);
}
