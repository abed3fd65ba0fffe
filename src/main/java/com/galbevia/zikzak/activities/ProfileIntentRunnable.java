package com.galbevia.zikzak.activities;

import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

/**
 * Opens registration on the UI thread using the profile's name, email and id, with mobileverified
 * set to true.
 */
class ProfileIntentRunnable implements Runnable {
    final ProfileFetchCallback fetcher;
    final JSONObject profile;

    ProfileIntentRunnable(ProfileFetchCallback fetcher, JSONObject profile) {
        this.fetcher = fetcher;
        this.profile = profile;
    }

    @Override
    public void run() {
        if (profile != null) {
            Log.d("check", profile + "");
            try {
                String fname = profile.getString("name");
                // A profile without a shared email opens registration with the email left to type.
                String email = profile.optString("email", null);
                Intent intent = new Intent(fetcher.activity.getApplicationContext(), RegisterActivity.class);
                intent.putExtra("first_name", fname);
                intent.putExtra("fbimg", profile.getString("id"));
                intent.putExtra("mobileverified", true);
                intent.putExtra("email", email);
                Log.d("name", profile.getString("name"));
                Log.d("email", email + "");
                fetcher.activity.startActivity(intent);
                // The loader is dismissed on success and on any exception, so a profile missing
                // name or id does not leave it showing.
                fetcher.activity.showLoader(false);
            } catch (Exception e2) {
                e2.printStackTrace();
                fetcher.activity.showLoader(false);
            }
        }
    }
}
