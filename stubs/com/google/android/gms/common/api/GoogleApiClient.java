package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.Plus;

/**
 * Stand-in for Google Play services' GoogleApiClient (a sign-in service, not rebuilt). A connect
 * succeeds only while an account is given (com.google.android.gms.plus.Plus.setAccount); otherwise
 * it fails with SIGN_IN_REQUIRED, a result that has a resolution. Either outcome is posted to the
 * main looper, as the real client delivers it; a disconnect before then drops it.
 */
public class GoogleApiClient {
	private final ConnectionCallbacks connectionCallbacks;
	private final OnConnectionFailedListener failedListener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean connected;
	private boolean connecting;
	private int attempt;

	GoogleApiClient(ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener failedListener) {
		this.connectionCallbacks = connectionCallbacks;
		this.failedListener = failedListener;
	}

	public void connect() {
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
				if (Plus.PeopleApi.getCurrentPerson(GoogleApiClient.this) != null) {
					connected = true;
					if (connectionCallbacks != null)
						connectionCallbacks.onConnected((Bundle) null);
				} else if (failedListener != null) {
					failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
				}
			}
		});
	}

	public void disconnect() {
		attempt++;
		connected = false;
		connecting = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isConnecting() {
		return connecting;
	}

	/** The listeners are added, the Api and Scope accepted and ignored. */
	public static class Builder {
		private ConnectionCallbacks connectionCallbacks;
		private OnConnectionFailedListener failedListener;

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			connectionCallbacks = callbacks;
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			failedListener = listener;
			return this;
		}

		public Builder addApi(Api api) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		/**
		 * Builds even without addApi, unlike the real builder, which throws then.
		 */
		public GoogleApiClient build() {
			return new GoogleApiClient(connectionCallbacks, failedListener);
		}
	}

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}
}
