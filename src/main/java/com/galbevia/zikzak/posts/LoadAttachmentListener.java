package com.galbevia.zikzak.posts;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.net.URL;

/**
 * Decodes the post attachment from its URL and hands the bitmap to the adapter with the post text.
 */
class LoadAttachmentListener implements View.OnClickListener {
    final PostsAdapter adapter;
    final PostItem post;

    LoadAttachmentListener(PostsAdapter pa, PostItem pi) {
        adapter = pa;
        post = pi;
    }

    @Override
    public void onClick(View view) {
        if (post.attachment == null) {
            // No attachment: the adapter still gets the text, with a null bitmap.
            adapter.setAttachment(post.text, null);
        } else {
            try {
                URL myFileUrl = new URL(post.attachment);
                // Runs on the calling thread; decodeStream returns null if the bytes are not an
                // image.
                Bitmap bitmap = BitmapFactory.decodeStream(myFileUrl.openConnection().getInputStream());
                adapter.setAttachment(post.text, bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                // Any I/O failure is shown to the user and setAttachment is not called.
                Toast.makeText(adapter.context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
