package com.galbevia.zikzak.utils;

import android.app.Activity;

class ExitCallback extends com.afollestad.materialdialogs.m {

    final MenuViewHolder holder;

    ExitCallback(MenuViewHolder holder) {

        this.holder = holder;

    }

    @Override
    public void a(com.afollestad.materialdialogs.f dialog) {

        super.a(dialog);

        // Only the hosting Activity is finished. A non-Activity context makes this do nothing.
        if(holder.adapter.context instanceof Activity) {

            ((Activity) holder.adapter.context).finish();

        }

    }

}
