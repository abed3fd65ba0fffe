/*
 * Takes the Facebook profile request's reply, parses it as JSON and hands the object to
 * ProfileIntentRunnable on the UI thread, which opens registration. A reply that is not valid JSON
 * only prints a stack trace, and the network failure callbacks do nothing, so neither case
 * navigates.
 */
package com.galbevia.zikzak.activities;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.android.AsyncFacebookRunner;

class ProfileFetchCallback implements AsyncFacebookRunner.RequestListener {
    final ActivityLogin activity;

    ProfileFetchCallback(ActivityLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onFileNotFoundException(FileNotFoundException e, Object o) {
    }

    @Override
    public void onIOException(IOException e, Object o) {
    }

    @Override
    public void onMalformedURLException(MalformedURLException e, Object o) {
    }

    @Override
    public void onComplete(final String s, Object o) {
        Log.d("Profile", s);
        try {
            JSONObject profile = new JSONObject(s);
            // Starting an activity and hiding the loader belong on the UI thread, so the work is
            // posted with runOnUiThread rather than run here.
            activity.runOnUiThread(new ProfileIntentRunnable(this, profile));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
