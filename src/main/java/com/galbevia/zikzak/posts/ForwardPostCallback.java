/*
 * Receives the featured post fetched for one ticked city and saves a forwarded copy in Posts. The
 * copy takes the current user as sender, the fetched post's location, country and city, and the
 * forwarded post's text, handle and attachment file. A failed or empty fetch shows a toast naming
 * the city. It reaches the forwarded post through ForwardGroupSelectListener's parent
 * ForwardClickListener.
 */
package com.galbevia.zikzak.posts;

import android.widget.Toast;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.galbevia.zikzak.utils.NetworkUtils;

class ForwardPostCallback implements GetCallback<ParseObject> {
    final ForwardGroupSelectListener parent;
    final Integer[] which;
    final int index;

    ForwardPostCallback(ForwardGroupSelectListener cl, Integer[] list, int position) {
        parent = cl;
        which = list;
        index = position;
    }

    @Override
    public void done(ParseObject forwardPost, ParseException er) {
        if (er == null && forwardPost != null) {
            // getCurrentUser() is used without a null check, so this needs a logged-in user.
            ParseUser currentUser = ParseUser.getCurrentUser();
            ParseObject post = new ParseObject("Posts");
            post.put("senderId", currentUser.getUsername());
            post.put("sender", currentUser.getString("name"));
            post.put("location", forwardPost.getParseGeoPoint("location"));
            // A non-null attachment URL decides whether the file field is copied.
            if (parent.parent.post.attachment != null)
                post.put("attachment", parent.parent.post.file);
            String ip = NetworkUtils.getIpAddress();
            // ip is written only when NetworkUtils returns an address.
            if (ip != null)
                post.put("ip", ip);
            post.put("country", forwardPost.getString("country"));
            post.put("shareLoc", true);
            post.put("city", forwardPost.getString("city"));
            // Copies are stored as not featured, which keeps them out of the featured query that
            // lists cities.
            post.put("featured", false);
            post.put("text", parent.parent.post.text);
            if (parent.parent.post.handle != null)
                post.put("handle", parent.parent.post.handle);
            // The save has no callback, so the user gets no notice if it fails.
            post.saveInBackground();
        } else {
            Toast.makeText(parent.parent.adapter.context,
                    "Failed to forward in :" + parent.parent.adapter.cities.get(which[index]), Toast.LENGTH_LONG).show();
        }
    }
}
