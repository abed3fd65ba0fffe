/*
 * Handles the update prompt that VersionCheckCallback shows: accepting calls openStore(true) on
 * the splash activity and closes it, while postponing navigates on, to TabsActivity for a
 * logged-in Parse user whose "status" preference is true or unset and to ActivityLogin otherwise,
 * then closes the splash.
 */
package com.galbevia.zikzak.activities;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.ParseUser;

class UpdateDialogCallback extends MaterialDialog.ButtonCallback {
    final VersionCheckCallback owner;

    UpdateDialogCallback(VersionCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        owner.activity.openStore(true);
        owner.activity.finish();
    }

    @Override
    public void onNegative(MaterialDialog materialDialog) {
        super.onNegative(materialDialog);
        if (ParseUser.getCurrentUser() != null && owner.preferences.getBoolean("status", true)) {
            owner.activity.startActivity(new Intent(owner.activity.getApplicationContext(), TabsActivity.class));
        } else {
            owner.activity.startActivity(new Intent(owner.activity.getApplicationContext(), ActivityLogin.class));
        }
        // Finishing keeps the splash off the back stack after either choice.
        owner.activity.finish();
    }
}
