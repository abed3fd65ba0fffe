/*
 * On Proceed, asks MenuViewHolder.sendEmail to open a chooser for an email to a fixed address,
 * with the subject and opening sentence of a new-room request already filled in.
 */
package com.galbevia.zikzak.utils;

import com.afollestad.materialdialogs.MaterialDialog;

class RequestRoomCallback extends MaterialDialog.ButtonCallback {

    final MenuViewHolder holder;

    RequestRoomCallback(MenuViewHolder holder) {

        this.holder = holder;

    }

    @Override
    public void onPositive(MaterialDialog dialog) {

        super.onPositive(dialog);

        holder.sendEmail(holder.adapter.context, new String[]{"rooms@studio.example"},
                "Sending Email", "Request For New ZAK Room",
                "Please create a new Zak room in ZIK ZAK Application :   ");


    }

}
