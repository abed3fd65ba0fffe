package com.galbevia.zikzak.posts;

import android.view.View;

/**
 * Closes the image dialog it was built with when clicked.
 */
class DismissDialogListener implements View.OnClickListener {
    final ShowImageListener parent;
    final com.afollestad.materialdialogs.f dialog;

    DismissDialogListener(ShowImageListener p, com.afollestad.materialdialogs.f d) {
        parent = p;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
