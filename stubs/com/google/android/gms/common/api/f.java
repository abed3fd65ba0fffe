package com.google.android.gms.common.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Google Play services' GoogleApiClient (a sign-in service, not rebuilt): a() is
 * connect, b() disconnect, c() isConnected, d() isConnecting. A connect succeeds only while an
 * account is given (com.google.android.gms.plus.d.setAccount); otherwise it fails with
 * SIGN_IN_REQUIRED, a result that has a resolution. Either outcome is posted to the main looper,
 * as the real client delivers it; a disconnect before then drops it.
 */
public class f {
	private final h connectionCallbacks;
	private final i failedListener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean connected;
	private boolean connecting;
	private int attempt;

	f(h connectionCallbacks, i failedListener) {
		this.connectionCallbacks = connectionCallbacks;
		this.failedListener = failedListener;
	}

	public void a() {
		if (connected || connecting)
			return;
		connecting = true;
		final int current = ++attempt;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (current != attempt || !connecting)
					return;
				connecting = false;
				if (com.google.android.gms.plus.d.g.a(f.this) != null) {
					connected = true;
					if (connectionCallbacks != null)
						connectionCallbacks.a((Bundle) null);
				} else if (failedListener != null) {
					failedListener.a(new com.google.android.gms.common.a_2(ConnectionResult.SIGN_IN_REQUIRED));
				}
			}
		});
	}

	public void b() {
		attempt++;
		connected = false;
		connecting = false;
	}

	public boolean c() {
		return connected;
	}

	public boolean d() {
		return connecting;
	}
}
