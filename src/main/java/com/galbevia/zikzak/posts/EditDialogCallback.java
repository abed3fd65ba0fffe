/*
 * Handles Ok in the edit dialog. It reads the trimmed text and handle from the dialog's custom
 * view, puts them on a reference to the post's Posts row and saves it in the background. The
 * values go on to EditSaveCallback, which copies them into the local item after a successful save.
 */
package com.galbevia.zikzak.posts;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.ParseObject;
import com.galbevia.zikzak.R;

class EditDialogCallback extends MaterialDialog.ButtonCallback {
    final EditOrLikeClickListener parent;

    EditDialogCallback(EditOrLikeClickListener el) {
        parent = el;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        String text = ((EditText) dialog.findViewById(R.id.editText_text)).getText().toString().trim();
        String handle = ((EditText) dialog.findViewById(R.id.editText_handle)).getText().toString().trim();
        ParseObject post = ParseObject.createWithoutData("Posts", parent.post.objectId);

        // Empty text is not saved, so the post keeps its text, as the list does.
        if (text.length() > 0)
            post.put("text", text);
        // The handle is always written, so an empty field stores an empty string and clears any
        // earlier handle.
        post.put("handle", handle);
        post.saveInBackground(new EditSaveCallback(this, text, handle));
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
    }
}
