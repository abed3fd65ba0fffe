/*
 * Receives the featured post fetched for one chosen city and saves a new Posts row as the
 * forwarded copy. The sender fields come from the current user. Location, country and city come
 * from the fetched post. Text, handle and attachment come from the post being forwarded. A failed
 * or empty fetch shows a toast naming the city at which[index].
 */
package com.galbevia.zikzak.posts;

import android.widget.Toast;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.galbevia.zikzak.utils.NetworkUtils;

class ForwardGetCallback implements GetCallback<ParseObject> {
    final ForwardGroupSelectListener2 parent;
    final Integer[] which;
    final int index;

    ForwardGetCallback(ForwardGroupSelectListener2 cl, Integer[] list, int position) {
        parent = cl;
        which = list;
        index = position;
    }

    @Override
    public void done(ParseObject forwardPost, ParseException er) {
        if (er == null && forwardPost != null) {
            // A logged-in user is required, because getCurrentUser() is used without a null check.
            ParseUser currentUser = ParseUser.getCurrentUser();
            ParseObject post = new ParseObject("Posts");
            post.put("senderId", currentUser.getUsername());
            post.put("sender", currentUser.getString("name"));
            post.put("location", forwardPost.getParseGeoPoint("location"));
            // The attachment URL string only decides whether a file exists; the stored value is
            // the post's file field.
            if (parent.parent.parent.post.attachment != null)
                post.put("attachment", parent.parent.parent.post.file);
            String ip = NetworkUtils.getIpAddress();
            // The ip field is written only when an address was found.
            if (ip != null)
                post.put("ip", ip);
            post.put("country", forwardPost.getString("country"));
            post.put("shareLoc", true);
            post.put("city", forwardPost.getString("city"));
            // The copy is stored as not featured, so the featured query that builds the city list
            // never returns it.
            post.put("featured", false);
            post.put("text", parent.parent.parent.post.text);
            if (parent.parent.parent.post.handle != null)
                post.put("handle", parent.parent.parent.post.handle);
            // The save has no callback, so a failed save shows no message.
            post.saveInBackground();
        } else {
            Toast.makeText(parent.parent.parent.adapter.context,
                    "Failed to forward in :" + parent.parent.parent.adapter.cities.get(which[index]), Toast.LENGTH_LONG).show();
        }
    }
}
