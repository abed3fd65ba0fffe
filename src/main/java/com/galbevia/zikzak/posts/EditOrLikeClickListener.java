/*
 * Serves the first button of a post row. On the user's own post it opens an edit dialog filled
 * with the post's text and handle, whose Ok is handled by EditDialogCallback. On anyone else's
 * post it toggles a dislike, first withdrawing any like. It mirrors DeleteOrDislikeClickListener
 * with like and dislike swapped: counts are read from the holder's text, changed by one and
 * written back, and changes go through PostsAdapter's send methods.
 */
package com.galbevia.zikzak.posts;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galbevia.zikzak.R;

class EditOrLikeClickListener implements View.OnClickListener {
    final PostsAdapter adapter;
    final PostItem post;
    final PostViewHolder holder;

    EditOrLikeClickListener(PostsAdapter pa, PostItem pi, PostViewHolder ph) {
        adapter = pa;
        post = pi;
        holder = ph;
    }

    @Override
    public void onClick(View view) {
        if (post.senderId.equals(adapter.currentUsername)) {
            MaterialDialog dialog = new MaterialDialog.Builder(adapter.context)
                    .title("Edit post:")
                    .icon(adapter.context.getResources().getDrawable(R.drawable.edit_dialogue))
                    .customView(R.layout.post_dialogue, false)
                    .negativeText("Cancel")
                    .negativeColor(Color.BLACK)
                    .positiveText("Ok")
                    .positiveColor(Color.parseColor("#066ea3"))
                    .callback(new EditDialogCallback(this)).build();
            // The custom view is taken after build() and before show(), so the fields are filled
            // before the user sees them; the view parameter is reused to hold it.
            view = dialog.getCustomView();
            ((EditText) view.findViewById(R.id.editText_text)).setText(post.text);
            EditText handle = (EditText) view.findViewById(R.id.editText_handle);
            // With no handle, the field keeps whatever the layout gives it.
            if (post.handle != null)
                handle.setText(post.handle);
            dialog.show();
        } else {
            // An active like is withdrawn first: sendLike is called, the flag is cleared and the
            // up count lowered by one, e.g. 7 to 6.
            if (post.liked) {
                PostsAdapter.sendLike(adapter, post);
                post.liked = false;
                int cnt = Integer.parseInt(holder.ratingUp.getText().toString().trim());
                cnt--;
                holder.ratingUp.setText(cnt + "");
                holder.arrowUp.setImageResource(R.drawable.like);
            }
            // Toggles the dislike: an existing dislike is cleared with the count minus one,
            // otherwise it is set with the count plus one.
            if (post.disliked) {
                post.disliked = false;
                int cnt = Integer.parseInt(holder.ratingDown.getText().toString().trim());
                cnt--;
                holder.ratingDown.setText(cnt + "");
                holder.arrowDown.setImageResource(R.drawable.dislike);
            } else {
                post.disliked = true;
                int cnt = Integer.parseInt(holder.ratingDown.getText().toString().trim());
                cnt++;
                holder.ratingDown.setText(cnt + "");
                holder.arrowDown.setImageResource(R.drawable.disliked);
            }

            // sendDislike is called whichever way the toggle went.
            PostsAdapter.sendDislike(adapter, post);
        }
    }
}
