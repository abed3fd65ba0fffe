/*
 * Opens the Replies activity for a row and passes the post's objectId as the "objectId" extra. The
 * id is read from the holder's objectId text view rather than from a PostItem, so that view must
 * hold the current post's id.
 */
package com.galbevia.zikzak.posts;

import android.content.Intent;
import android.view.View;

import com.galbevia.zikzak.activities.Replies;

class OpenRepliesListener implements View.OnClickListener {
    final PostsAdapter adapter;
    final PostViewHolder holder;

    OpenRepliesListener(PostsAdapter pa, PostViewHolder ph) {
        adapter = pa;
        holder = ph;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, Replies.class);
        intent.putExtra("objectId",
                holder.objectId.getText().toString().trim());
        adapter.context.startActivity(intent);
    }
}
