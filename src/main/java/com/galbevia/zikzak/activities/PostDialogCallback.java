/*
 * Handles the buttons of the new-post dialog that TabsActivity's menu opens, reading the text and
 * handle fields and passing them to createPost. The imageReady flag set by ImageUploadCallback
 * decides whether the stored attachment goes with the post, and both buttons clear it afterwards.
 */
package com.galbevia.zikzak.activities;

import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galbevia.zikzak.R;

class PostDialogCallback extends MaterialDialog.ButtonCallback {
    final TabsActivity activity;

    PostDialogCallback(TabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        String content = ((EditText) dialog.findViewById(R.id.editText_text)).getText().toString().trim();
        String serialHandle = ((EditText) dialog.findViewById(R.id.editText_handle)).getText().toString().trim();
        // With an uploaded image, empty text is allowed and replaced by a default caption; without
        // one, some text is required.
        if (activity.imageReady) {
            if (content.equals("")) content = "Hey guys, have a look:";
            activity.createPost(content, serialHandle, true, activity.attachment);
        } else if (content.length() > 0) {
            activity.createPost(content, serialHandle, true, null);
        } else {
            Toast.makeText(activity, "Oops,enter text!!", Toast.LENGTH_LONG).show();
        }
        // Cleared after every positive press, so a later dialog attaches nothing until a new
        // upload succeeds.
        activity.imageReady = false;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        activity.imageReady = false;
    }
}
