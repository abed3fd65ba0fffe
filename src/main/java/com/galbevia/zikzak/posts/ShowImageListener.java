/*
 * Shows a post's attachment in a dialog. It builds the dialog from the image layout, fills in the
 * trimmed post text and wires the close icon to DismissDialogListener. Picasso then loads the
 * attachment URL into the image view, and the dialog is shown.
 */
package com.galbevia.zikzak.posts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;
import com.galbevia.zikzak.R;

import pl.droidsonroids.gif.GifImageView;

class ShowImageListener implements View.OnClickListener {
    final PostsAdapter adapter;
    final PostItem post;

    ShowImageListener(PostsAdapter pa, PostItem pi) {
        adapter = pa;
        post = pi;
    }

    @Override
    public void onClick(View view) {
        MaterialDialog dialog = new MaterialDialog.Builder(adapter.context)
                .customView(R.layout.image_dialogue, true).build();
        view = dialog.getCustomView();
        ((TextView) view.findViewById(R.id.textView5)).setText(post.text.trim());
        ImageView close = (ImageView) view.findViewById(R.id.imageViewClose);
        close.setOnClickListener(new DismissDialogListener(this, dialog));

        GifImageView gifImageView = (GifImageView) view.findViewById(R.id.attachmentPic);
        // Picasso loads in the background and sets the image when it arrives, so the dialog may
        // appear before the picture does.
        Picasso.with(adapter.context)
                .load(post.attachment)
                .into(gifImageView);
        dialog.show();
    }
}
