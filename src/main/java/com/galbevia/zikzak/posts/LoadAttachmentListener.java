/*
 * Loads a post's attachment for display through the adapter. With no attachment URL it passes the
 * text and a null bitmap straight away. Otherwise it downloads and decodes the image on a new
 * thread and hands the text and bitmap to adapter.setAttachment on the main thread. Download
 * errors are printed and shown as a toast, also on the main thread.
 */
package com.galbevia.zikzak.posts;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

class LoadAttachmentListener implements View.OnClickListener {
    final PostsAdapter adapter;
    final PostItem post;

    LoadAttachmentListener(PostsAdapter pa, PostItem pi) {
        adapter = pa;
        post = pi;
    }

    @Override
    public void onClick(View view) {
        // With no attachment URL there is nothing to download, so setAttachment gets a null bitmap
        // at once.
        if (post.attachment == null) {
            adapter.setAttachment(post.text, null);
        } else {
            // The download runs on its own thread, as the main thread may not use the network;
            // the result goes back to the main thread.
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The attachment field holds the image URL; a malformed one throws
                        // MalformedURLException, which is an IOException and is caught below.
                        URL myFileUrl = new URL(post.attachment);
                        // decodeStream returns null if the bytes are not an image.
                        final Bitmap bitmap;
                        // try-with-resources closes the stream even if decoding throws.
                        try (InputStream in = myFileUrl.openConnection().getInputStream()) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                // The bitmap can be null here when decoding fails, and
                                // setAttachment gets that null just as in the no-attachment case.
                                adapter.setAttachment(post.text, bitmap);
                            }
                        });
                    } catch (final IOException e) {
                        // Only IOException is caught; other runtime errors end the thread without
                        // a toast.
                        e.printStackTrace();
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                // The toast is posted to the main handler because a Toast needs a
                                // thread with a Looper.
                                Toast.makeText(adapter.context, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }).start();
        }
    }
}
