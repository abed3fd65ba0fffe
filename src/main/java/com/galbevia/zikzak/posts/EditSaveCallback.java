/*
 * Applies a finished edit save. Loading is cleared either way. On success the text and handle
 * captured by EditDialogCallback are copied into the local PostItem and the list is refreshed. On
 * failure a toast is shown and the item stays as it was.
 */
package com.galbevia.zikzak.posts;

import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

class EditSaveCallback implements SaveCallback {
    final EditDialogCallback parent;
    final String text, handle;

    EditSaveCallback(EditDialogCallback cl, String sr, String hs) {
        parent = cl;
        text = sr;
        handle = hs;
    }

    @Override
    public void done(ParseException er) {
        PostsAdapter.setLoading(parent.parent.adapter, false);
        if (er == null) {
            // Empty text keeps the old text, locally as on the server.
            if (text.length() > 0)
                parent.parent.post.text = text;
            // The handle is copied even when empty, matching the value that was saved.
            parent.parent.post.handle = handle;
            parent.parent.adapter.refresh();
        } else
            Toast.makeText(parent.parent.adapter.context, "Failed to edit.", Toast.LENGTH_LONG).show();
    }
}
