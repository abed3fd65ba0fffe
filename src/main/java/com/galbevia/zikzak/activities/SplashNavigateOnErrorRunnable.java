/*
 * Leaves the splash screen when reading the installed version or the server record threw, posted
 * 2000 ms later by VersionCheckCallback; a logged-in Parse user with a true or unset "status"
 * preference goes to TabsActivity, others to ActivityLogin.
 */
package com.galbevia.zikzak.activities;

import android.content.Intent;

import com.parse.ParseUser;

class SplashNavigateOnErrorRunnable implements Runnable {
    final VersionCheckCallback owner;

    SplashNavigateOnErrorRunnable(VersionCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (ParseUser.getCurrentUser() != null && owner.preferences.getBoolean("status", true)) {
            owner.activity.startActivity(new Intent(owner.activity.getApplicationContext(), TabsActivity.class));
        } else {
            owner.activity.startActivity(new Intent(owner.activity.getApplicationContext(), ActivityLogin.class));
        }
        // Finishing the splash keeps it off the back stack.
        owner.activity.finish();
    }
}
