/*
 * Receives the outcome of a Facebook login dialog for ActivityLogin: a completed login is passed
 * to the activity's handleLoginResult, either kind of error is shown as a long toast, and a
 * cancelled dialog does nothing.
 */
package com.galbevia.zikzak.activities;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

class FacebookLoginCallback implements Facebook.DialogListener {
    final ActivityLogin activity;

    FacebookLoginCallback(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DialogError error) {
        // The error is turned into text by string concatenation, so its toString output is what
        // the user reads.
        Toast.makeText(activity.getApplicationContext(), error + "", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFacebookError(FacebookError error) {
        Toast.makeText(activity.getApplicationContext(), error + "", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Bundle bundle) {
        activity.handleLoginResult();
    }
}
