/*
 * Serves the second button of a post row, which acts by ownership. On the user's own post it opens
 * a delete confirmation handled by DeleteDialogCallback. On anyone else's post it toggles a like,
 * first withdrawing any dislike. Counts are read from the holder's text views, changed by one and
 * written back, and each change is passed to PostsAdapter's send methods.
 */
package com.galbevia.zikzak.posts;

import android.graphics.Color;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galbevia.zikzak.R;

class DeleteOrDislikeClickListener implements View.OnClickListener {
    final PostsAdapter adapter;
    final PostItem post;
    final int position;
    final PostViewHolder holder;

    DeleteOrDislikeClickListener(PostsAdapter a, PostItem i, int p, PostViewHolder h) {
        adapter = a;
        post = i;
        position = p;
        holder = h;
    }

    @Override
    public void onClick(View view) {
        // Ownership is decided by comparing the post's senderId with the adapter's current
        // username.
        if (post.senderId.equals(adapter.currentUsername)) {
            new MaterialDialog.Builder(adapter.context)
                    .title("Do you want to delete this post?")
                    .icon(adapter.context.getResources().getDrawable(R.drawable.delete_dialogue))
                    .negativeText("Cancel")
                    .negativeColor(Color.BLACK)
                    .positiveText("Delete")
                    .positiveColor(Color.parseColor("#066ea3"))
                    .callback(new DeleteDialogCallback(this)).build().show();
        } else {
            // Like and dislike exclude each other: an active dislike is cleared, its count lowered
            // by one, its arrow reset and the change passed to sendDislike before the like is
            // toggled.
            if (post.disliked) {
                post.disliked = false;
                // The count comes from the displayed text, so parseInt throws
                // NumberFormatException if the view does not hold a plain integer; for example "5"
                // becomes 4.
                int cnt = Integer.parseInt(holder.ratingDown.getText().toString().trim());
                cnt--;
                holder.ratingDown.setText(cnt + "");
                holder.arrowDown.setImageResource(R.drawable.dislike);
                PostsAdapter.sendDislike(adapter, post);
            }
            // Toggles the like: a liked post becomes unliked with the count minus one, otherwise
            // it becomes liked with the count plus one, e.g. 3 goes to 4.
            if (post.liked) {
                int cnt = Integer.parseInt(holder.ratingUp.getText().toString().trim());
                cnt--;
                post.liked = false;
                holder.ratingUp.setText(cnt + "");
                holder.arrowUp.setImageResource(R.drawable.like);
            } else {
                post.liked = true;
                int cnt = Integer.parseInt(holder.ratingUp.getText().toString().trim());
                cnt++;
                holder.ratingUp.setText(cnt + "");
                holder.arrowUp.setImageResource(R.drawable.liked);
            }
            // sendLike is called whichever way the toggle went.
            PostsAdapter.sendLike(adapter, post);
        }
    }
}
