/*
 * Receives the result of a post delete. Loading is cleared in both cases; on success the item is
 * removed from the adapter's list and the list refreshed, and on failure a toast is shown.
 */
package com.galbevia.zikzak.posts;

import android.widget.Toast;

import com.parse.DeleteCallback;
import com.parse.ParseException;

class DeleteResultCallback implements DeleteCallback {
    final DeleteDialogCallback parent;

    DeleteResultCallback(DeleteDialogCallback cl) {
        parent = cl;
    }

    @Override
    public void done(ParseException er) {
        PostsAdapter.setLoading(parent.parent.adapter, false);
        if (er == null) {
            // remove(int) removes by index, using the position stored when the row's listener was
            // built, so that index must still point at this post.
            parent.parent.adapter.posts.remove(parent.parent.position);
            parent.parent.adapter.refresh();
        } else
            Toast.makeText(parent.parent.adapter.context, "Failed to delete.", Toast.LENGTH_LONG).show();
    }
}
