/*
 * Fills the Replies screen when the post fetch returns, writing into that activity's fields and
 * views. It sets the like and dislike counts and flags whether the current username is in either
 * list, titles the toolbar from the handle or the place, builds the reply rows for ConvoAdapter
 * and finally calls updateMap. A failed or empty fetch instead shows the failure image and hides
 * the content frame.
 */
package com.galbevia.zikzak.activities;

import android.view.View;
import android.widget.TextView;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.galbevia.zikzak.R;
import com.galbevia.zikzak.fragments.ConvoAdapter;

import java.util.ArrayList;

class ReplyLoadCallback implements GetCallback<ParseObject> {
    final Replies replies;

    ReplyLoadCallback(Replies replies) {
        this.replies = replies;
    }

    @Override
    public void done(com.parse.ParseObject object, ParseException e) {
        // The loading state ends before the branch so it is cleared on both success and failure.
        replies.setLoading(false);
        if (e == null && object != null) {
            replies.post = object;
            // A missing list shows 0; a list of three usernames shows 3, and finding the current
            // username in it also switches the arrow to its pressed drawable.
            if (replies.post.getList("dislikes") != null) {
                if (replies.post.getList("dislikes").contains(replies.username)) {
                    replies.hasFailed = true;
                    replies.arrowDownImage.setImageResource(R.drawable.disliked);
                }
                replies.ratingDownView.setText(replies.post.getList("dislikes").size() + "");
            } else
                replies.ratingDownView.setText("0");
            if (replies.post.getList("likes") != null) {
                if (replies.post.getList("likes").contains(replies.username)) {
                    replies.hasLoaded = true;
                    replies.arrowUpImage.setImageResource(R.drawable.liked);
                }
                replies.ratingUpView.setText(replies.post.getList("likes").size() + "");
            } else
                replies.ratingUpView.setText("0");

            replies.findViewById(R.id.ratings).setVisibility(View.VISIBLE);
            // A fresh list is made so the placeholder row below goes into a new list and not into
            // one read from the post.
            replies.replyItems = new ArrayList();
            String serialHandle = object.getString("handle");
            // With a handle the title is the handle and the subtitle is "city, country"; without
            // one the city is the title and the country the subtitle.
            if (serialHandle != null && serialHandle.length() > 0) {
                replies.toolbar.setTitle(serialHandle);
                replies.toolbar.setSubtitle(object.getString("city") + ", " + object.getString("country"));
            } else {
                replies.toolbar.setTitle(object.getString("city"));
                replies.toolbar.setSubtitle(object.getString("country"));
            }

            replies.replies = object.getList("replies");
            if (replies.replies != null && replies.replies.size() > 0) {
                replies.replyItems = (ArrayList) replies.replies;
            } else {
                // A missing or empty replies list shows one placeholder row instead of an empty
                // list.
                replies.replyItems.add("Its empty here...\nBe the first one to comment.");
            }
            TextView textView = (TextView) replies.findViewById(R.id.text);
            textView.setText(object.getString("text").trim());
            // The post's location is stored before updateMap is called at the end.
            replies.postLocation = object.getParseGeoPoint("location");
            replies.repliesList.setAdapter(new ConvoAdapter(replies, replies.toReplyItems(replies.replyItems)));
            replies.updateMap();
        } else {
            replies.failImage.setVisibility(View.VISIBLE);
            replies.frameLayout.setVisibility(View.GONE);
        }
    }
}
