/*
 * On click, opens the Facebook SDK's stream.publish dialog with the post text as description. The
 * picture is the attachment URL, or a fixed default image when there is none. The handle is the
 * caption when it is present, and FacebookShareCallback reports the outcome.
 */
package com.galbevia.zikzak.posts;

import android.os.Bundle;
import android.view.View;

import com.facebook.android.Facebook;

class FacebookShareListener
    implements android.view.View.OnClickListener
{
    final PostsAdapter adapter;
    final PostItem post;

    FacebookShareListener(PostsAdapter adapter, PostItem post)
    {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View view)
    {
        Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
        Bundle params = new Bundle();
        if (post.attachment != null)
        {
            params.putString("description", post.text);
            params.putString("picture", post.attachment);
        }
        else
        {
            params.putString("description", post.text);
            // Posts without an attachment fall back to one fixed image, so the feed entry always
            // has a picture.
            params.putString("picture", "http://files.app.example/profile.png");
        }
        if (post.handle != null)
            params.putString("caption", post.handle);
        facebook.dialog(adapter.context, "stream.publish", params, new FacebookShareCallback(this));
    }
}
