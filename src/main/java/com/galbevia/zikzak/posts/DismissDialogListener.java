/*
 * Cancels the given dialog when the view it is attached to is clicked; ShowImageListener attaches
 * it to its close icon.
 */
package com.galbevia.zikzak.posts;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogListener implements View.OnClickListener {
    final ShowImageListener parent;
    final MaterialDialog dialog;

    DismissDialogListener(ShowImageListener p, MaterialDialog d) {
        parent = p;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
