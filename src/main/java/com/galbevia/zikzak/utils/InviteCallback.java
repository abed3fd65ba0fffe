/*
 * Handles the positive button of the share dialog. It puts the typed message, trimmed, into a
 * plain-text send intent, followed by a Play Store link built from the package name, and adds a
 * fixed subject. It then opens a chooser so the user picks the sending app.
 */
package com.galbevia.zikzak.utils;

import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galbevia.zikzak.R;

class InviteCallback extends MaterialDialog.ButtonCallback {

    final MenuViewHolder holder;

    InviteCallback(MenuViewHolder holder) {

        this.holder = holder;

    }

    @Override
    public void onPositive(MaterialDialog dialog) {

        super.onPositive(dialog);

        EditText textReturned = ((EditText) dialog.findViewById(R.id.editText_text));

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, textReturned.getText().toString().trim() + "\n\n" + "Link of Zik Zak android app:" + "\n" + "https://play.google.com/store/apps/details?id=" + holder.adapter.context.getPackageName());
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Invitation to try Zik Zak App");
        holder.adapter.context.startActivity(Intent.createChooser(sendIntent, "Share using"));

    }

}
