/*
 * Turns the featured posts found by ForwardClickListener into the adapter's city list and then
 * shows the forward dialog. Cities are upper-cased and de-duplicated, and each new city's objectId
 * is stored at the same index, so dialog choice i maps to objectIds.get(i). An error or empty
 * result shows a toast and leaves the cache unchanged, so the next click queries again.
 */
package com.galbevia.zikzak.posts;

import android.graphics.Color;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.galbevia.zikzak.R;

import java.util.ArrayList;
import java.util.List;

class GroupsLoadCallback implements FindCallback<ParseObject> {
    final ForwardClickListener parent;

    GroupsLoadCallback(ForwardClickListener cl) {
        parent = cl;
    }

    @Override
    public void done(List paramsList, ParseException er) {
        // Loading is cleared first, whatever the result.
        PostsAdapter.setLoading(parent.adapter, false);

        if (er == null && paramsList != null && paramsList.size() > 0) {
            // Both lists are replaced together, so they always have the same length and order.
            parent.adapter.cities = new ArrayList<>();
            parent.adapter.objectIds = new ArrayList<>();
            for (int i = 0; i < paramsList.size(); i++) {
                // Every featured post needs a city, since toUpperCase is called on the value
                // directly.
                String obj = ((ParseObject) paramsList.get(i)).getString("city").toUpperCase();
                // Only the first post per city is kept: cities Paris, paris and Rome give [PARIS,
                // ROME] with the objectIds of the first and third posts.
                if (!parent.adapter.cities.contains(obj)) {
                    parent.adapter.cities.add(obj);
                    parent.adapter.objectIds.add(((ParseObject) paramsList.get(i)).getObjectId());
                }
            }

            // The array is filled in list order, so dialog item i matches cities.get(i) and
            // objectIds.get(i).
            String[] toArr = new String[parent.adapter.cities.size()];
            toArr = parent.adapter.cities.toArray(toArr);

            new MaterialDialog.Builder(parent.adapter.context)
                    .title("Forward to:")
                    .iconRes(R.drawable.forward_black)
                    .items(toArr)
                    .itemsCallbackMultiChoice(null, new ForwardGroupSelectListener2(this))
                    .positiveText("Forward")
                    .negativeText("Cancel")
                    .negativeColor(Color.BLACK)
                    .show();
        } else {
            Toast.makeText(parent.adapter.context, "Please try again", Toast.LENGTH_LONG).show();
            PostsAdapter.setLoading(parent.adapter, false);
        }
    }
}
