/*
 * Handles the Send button of the feedback dialog. It reads the custom view's text field and shows
 * a prompt when the text is empty or only whitespace. Otherwise it passes the trimmed text to
 * DrawerAdapter.sendFeedback.
 */
package com.galbevia.zikzak.utils;

import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galbevia.zikzak.R;

class FeedbackDialogCallback extends MaterialDialog.ButtonCallback {

    final MenuViewHolder holder;

    FeedbackDialogCallback(MenuViewHolder holder) {

        this.holder = holder;

    }

    @Override
    public void onPositive(MaterialDialog dialog) {

        super.onPositive(dialog);

        String feedbacktext = ((EditText) dialog.findViewById(R.id.editText_text)).getText().toString();

        if (!(feedbacktext.trim().length() > 0)) {

            Toast.makeText(holder.adapter.context, "Enter some text.", Toast.LENGTH_LONG).show();

        } else {

            holder.adapter.sendFeedback(feedbacktext.trim());

        }

    }

}
