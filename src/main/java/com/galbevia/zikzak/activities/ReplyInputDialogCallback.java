/*
 * Handles the reply dialog's buttons for the Replies screen: a non-blank reply is echoed in a
 * toast and passed to Replies.loadPost, blank input only shows a warning, and cancelling does
 * nothing.
 */
package com.galbevia.zikzak.activities;

import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galbevia.zikzak.R;

class ReplyInputDialogCallback extends MaterialDialog.ButtonCallback {
    final Replies replies;

    ReplyInputDialogCallback(Replies replies) {
        this.replies = replies;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Trimming makes input of only spaces count as empty.
        String replyText = ((EditText) dialog.findViewById(R.id.editText_text)).getText().toString().trim();
        if (replyText.length() > 0) {
            Toast.makeText(replies, replyText, Toast.LENGTH_LONG).show();
            replies.loadPost(replyText);
        } else {
            Toast.makeText(replies, "Oops,enter text!!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
    }
}
