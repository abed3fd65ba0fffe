package com.galbevia.zikzak.utils;

/**
 * Runs when Request Room is confirmed. It opens a mail chooser with a fixed recipient, subject and
 * body.
 */
class RequestRoomCallback extends com.afollestad.materialdialogs.m {

    final MenuViewHolder holder;

    RequestRoomCallback(MenuViewHolder holder) {

        this.holder = holder;

    }

    @Override
    public void a(com.afollestad.materialdialogs.f dialog) {

        super.a(dialog);

        holder.sendEmail(holder.adapter.context, new String[]{"rooms@studio.example"},
                "Sending Email", "Request For New ZAK Room",
                "Please create a new Zak room in ZIK ZAK Application :   ");


    }

}
