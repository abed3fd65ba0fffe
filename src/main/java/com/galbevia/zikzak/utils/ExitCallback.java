/*
 * Handles the Yes button of the quit dialog by finishing the activity behind the adapter's
 * context. A non-Activity context leaves everything unchanged.
 */
package com.galbevia.zikzak.utils;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

class ExitCallback extends MaterialDialog.ButtonCallback {

    final MenuViewHolder holder;

    ExitCallback(MenuViewHolder holder) {

        this.holder = holder;

    }

    @Override
    public void onPositive(MaterialDialog dialog) {

        super.onPositive(dialog);

        if(holder.adapter.context instanceof Activity) {

            ((Activity) holder.adapter.context).finish();

        }

    }

}
