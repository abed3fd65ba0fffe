/*
 * Leaves the splash screen after VersionCheckCallback's version fetch failed or returned nothing,
 * posted with a 2000 ms delay: a logged-in Parse user whose "status" preference is true, or unset,
 * goes to TabsActivity, anyone else to ActivityLogin.
 */
package com.galbevia.zikzak.activities;

import android.content.Intent;

import com.parse.ParseUser;

class SplashNavigateDelayedRunnable implements Runnable {
    final VersionCheckCallback owner;

    SplashNavigateDelayedRunnable(VersionCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (ParseUser.getCurrentUser() != null && owner.preferences.getBoolean("status", true)) {
            owner.activity.startActivity(new Intent(owner.activity.getApplicationContext(), TabsActivity.class));
        } else {
            owner.activity.startActivity(new Intent(owner.activity.getApplicationContext(), ActivityLogin.class));
        }
        // Finishing the splash keeps it off the back stack, so Back from the next screen does not
        // return here.
        owner.activity.finish();
    }
}
