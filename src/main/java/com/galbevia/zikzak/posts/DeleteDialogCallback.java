/*
 * Handles the two buttons of the delete confirmation dialog. Delete turns on the adapter's loading
 * state and starts a background delete of the post's row in the Posts class; DeleteResultCallback
 * receives the result.
 */
package com.galbevia.zikzak.posts;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.ParseObject;

class DeleteDialogCallback extends MaterialDialog.ButtonCallback {
    final DeleteOrDislikeClickListener parent;

    DeleteDialogCallback(DeleteOrDislikeClickListener dol) {
        parent = dol;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Loading is switched on before the request, and DeleteResultCallback switches it off
        // again whatever the outcome.
        PostsAdapter.setLoading(parent.adapter, true);
        ParseObject.createWithoutData("Posts", parent.post.objectId)
                .deleteInBackground(new DeleteResultCallback(this));
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
    }
}
