package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for Google Play services' GoogleApiClient.Builder (a sign-in service, not rebuilt):
 * a(h) and a(i) add the listeners, a(Api) and a(Scope) are accepted and ignored, b() builds the
 * client f.
 */
public class g {
	private h connectionCallbacks;
	private i failedListener;

	public g(Context context) {
	}

	public g a(h callbacks) {
		connectionCallbacks = callbacks;
		return this;
	}

	public g a(i listener) {
		failedListener = listener;
		return this;
	}

	public g a(Api api) {
		return this;
	}

	public g a(Scope scope) {
		return this;
	}

	public f b() {
		return new f(connectionCallbacks, failedListener);
	}
}
