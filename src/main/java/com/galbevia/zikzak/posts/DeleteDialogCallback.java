package com.galbevia.zikzak.posts;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.m;
import com.parse.ParseObject;

/**
 * Confirmed delete: removes the post on the server; Cancel does nothing.
 */
class DeleteDialogCallback extends m {
    final DeleteOrDislikeClickListener parent;

    DeleteDialogCallback(DeleteOrDislikeClickListener dol) {
        parent = dol;
    }

    @Override
    public void a(f dialog) {
        // Loading stays on until DeleteResultCallback clears it.
        PostsAdapter.setLoading(parent.adapter, true);
        ParseObject.createWithoutData("Posts", parent.post.objectId)
                .deleteInBackground(new DeleteResultCallback(this));
    }

    @Override
    public void b(f dialog) {
    }
}
