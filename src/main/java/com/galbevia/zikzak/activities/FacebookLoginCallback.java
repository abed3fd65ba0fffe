package com.galbevia.zikzak.activities;

import android.os.Bundle;
import android.widget.Toast;

/**
 * Forwards Facebook login outcomes: the two error forms are shown as toasts, completion with a
 * bundle continues the login, and cancel does nothing.
 */
class FacebookLoginCallback implements com.facebook.a.g {
    final ActivityLogin activity;

    FacebookLoginCallback(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.a.d error) {
        Toast.makeText(activity.getApplicationContext(), error + "", Toast.LENGTH_LONG).show();
    }

    @Override
    public void a(com.facebook.a.i error) {
        Toast.makeText(activity.getApplicationContext(), error + "", Toast.LENGTH_LONG).show();
    }

    @Override
    public void a() {
    }

    @Override
    public void a(Bundle bundle) {
        activity.handleLoginResult();
    }
}
