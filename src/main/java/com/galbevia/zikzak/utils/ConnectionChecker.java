/*
 * Asks the connectivity service for the active network at each call, so the answer reflects the
 * moment of the call, not the moment of construction.
 */
package com.galbevia.zikzak.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has an active network that is connected.
 */
public class ConnectionChecker {

    private final Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // No active network gives false instead of failing on null.
        return activeNetwork != null && activeNetwork.isConnected();
    }

}
