/*
 * Decides how the splash screen leaves once the server's version record is fetched. If the
 * record's "version" number exceeds the installed versionCode, an update dialog with the server's
 * version name and release notes appears and UpdateDialogCallback takes over; otherwise navigation
 * is posted after 1000 ms. A failed fetch, or an exception while reading package info or the
 * record, posts the same navigation after 2000 ms.
 */
package com.galbevia.zikzak.activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.galbevia.zikzak.R;

class VersionCheckCallback implements GetCallback<ParseObject> {
    final SplashActivity activity;
    final SharedPreferences preferences;

    VersionCheckCallback(SplashActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void done(com.parse.ParseObject parseObject, ParseException e) {
        if (e == null && parseObject != null) {
            try {
                // Package info is read twice, once for the numeric code compared below and once
                // for the display name shown in the dialog.
                int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                String installedName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                // Server version 12 against installed versionCode 11 shows the dialog; 11 or lower
                // goes on after the short delay. A missing "version" field makes getNumber return
                // null, and the resulting exception takes the 2000 ms path.
                if (parseObject.getNumber("version").intValue() > installed) {
                    new MaterialDialog.Builder(activity).content("Version available: " + parseObject.getString("version_code") + "\nInstalled Version: " + installedName + "\n\nWhat's new?\n" + parseObject.getString("whats_new"))
                            .positiveColor(Color.BLUE).contentColor(Color.BLUE).iconRes(R.drawable.update_icon).title("Updates available")
                            .positiveText("Update now").negativeText("Remind me later").negativeColor(Color.BLACK)
                            .callback(new UpdateDialogCallback(this)).build().show();
                } else {
                    // The Handler is created on the thread running this callback, and the
                    // navigation runs on that thread after the delay.
                    new Handler().postDelayed(new SplashNavigateRunnable(this), 1000);
                }
            } catch (Exception e1) {
                new Handler().postDelayed(new SplashNavigateOnErrorRunnable(this), 2000);
            }
        } else {
            new Handler().postDelayed(new SplashNavigateDelayedRunnable(this), 2000);
        }
    }
}
