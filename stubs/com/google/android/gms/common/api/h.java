package com.google.android.gms.common.api;

import android.os.Bundle;

/**
 * Stand-in for Google Play services' GoogleApiClient.ConnectionCallbacks (a sign-in service, not
 * rebuilt): a(Bundle) is onConnected, a(int) onConnectionSuspended.
 */
public interface h {
	void a(Bundle connectionHint);

	void a(int cause);
}
