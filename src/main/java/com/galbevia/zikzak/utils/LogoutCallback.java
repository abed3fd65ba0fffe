/*
 * On the Yes button, logs the Parse user out and replaces the current screen with ActivityLogin.
 * Nothing at all happens when the adapter's context is not an Activity.
 */
package com.galbevia.zikzak.utils;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.ParseUser;
import com.galbevia.zikzak.activities.ActivityLogin;

class LogoutCallback extends MaterialDialog.ButtonCallback {

    final MenuViewHolder holder;

    LogoutCallback(MenuViewHolder holder) {

        this.holder = holder;

    }

    @Override
    public void onPositive(MaterialDialog dialog) {

        super.onPositive(dialog);

        if(holder.adapter.context instanceof Activity) {

            // Runs asynchronously, so the login screen starts without waiting for the logout to
            // finish.
            ParseUser.logOutInBackground();

        }

        if(holder.adapter.context instanceof Activity) {

            holder.adapter.context.startActivity(new Intent(holder.adapter.context, ActivityLogin.class));
            ((Activity) holder.adapter.context).finish();

        }

    }

}
