/*
 * Finishes the upload of a picked image started in TabsActivity.onActivityResult: it always hides
 * the loader first, then either tells the user the file is ready and marks it for the next post,
 * or asks for a retry.
 */
package com.galbevia.zikzak.activities;

import android.util.Log;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

class ImageUploadCallback implements SaveCallback {
    final TabsActivity activity;

    ImageUploadCallback(TabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseException e) {
        activity.showLoader(false);
        if (e == null) {
            Toast.makeText(activity, activity.attachment.getName() + " is ready for posting.", Toast.LENGTH_LONG).show();
            Log.d("uploadImage", "User update saved!");
            // PostDialogCallback reads this flag to decide whether the new post carries the
            // attachment.
            activity.imageReady = true;
        } else {
            Log.d("uploadImage", "User update error: " + e);
            Toast.makeText(activity, "Please try again.", Toast.LENGTH_LONG).show();
        }
    }
}
