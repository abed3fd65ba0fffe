/*
 * Tapping a post's handle starts ActivityPosts from the adapter's context. The handle goes in the
 * location extra and a fixed string goes in the objectId extra.
 */
package com.galbevia.zikzak.posts;

import android.content.Intent;
import android.view.View;

import com.galbevia.zikzak.activities.ActivityPosts;

class LocationClickListener
    implements android.view.View.OnClickListener
{
    final PostsAdapter adapter;
    final PostItem post;

    LocationClickListener(PostsAdapter adapter, PostItem post)
    {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.context, ActivityPosts.class);
        intent.putExtra("location", post.handle);
        intent.putExtra("objectId", "@@map@fragment@11");
        adapter.context.startActivity(intent);
    }
}
