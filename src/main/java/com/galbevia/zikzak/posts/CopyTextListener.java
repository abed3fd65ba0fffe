/*
 * Long-press handler that copies a post's text to the system clipboard through the adapter's
 * context. It returns false, so the long press is reported as not consumed.
 */
package com.galbevia.zikzak.posts;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.view.View;

class CopyTextListener
    implements android.view.View.OnLongClickListener
{
    final PostsAdapter adapter;
    final PostItem post;

    CopyTextListener(PostsAdapter adapter, PostItem post)
    {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    @TargetApi(11)
    public boolean onLongClick(View view)
    {
        // This text-only ClipboardManager needs API 11, which matches the annotation and the SDK
        // check in PostsAdapter where this listener is attached.
        ClipboardManager clipboardManager = (ClipboardManager)adapter.context.getSystemService("clipboard");
        clipboardManager.setText(post.text);
        return false;
    }
}
