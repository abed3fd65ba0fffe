/*
 * Handles the city dialog that GroupsLoadCallback shows after loading cities. With nothing ticked
 * it shows a toast. Otherwise it starts one background fetch per ticked city for the featured post
 * at the matching objectIds index, and hands each result to ForwardGetCallback. It differs from
 * ForwardGroupSelectListener only in the path it uses to reach the adapter and in the callback
 * type.
 */
package com.galbevia.zikzak.posts;

import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.ParseObject;
import com.parse.ParseQuery;

class ForwardGroupSelectListener2 implements MaterialDialog.ListCallbackMultiChoice {
    final GroupsLoadCallback parent;

    ForwardGroupSelectListener2(GroupsLoadCallback cl) {
        parent = cl;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
        if (which.length == 0) {
            Toast.makeText(parent.parent.adapter.context, "Please select a group before forwarding.",
                    Toast.LENGTH_LONG).show();
        } else {
            // The adapter's shared index field is the loop counter; each ForwardGetCallback gets a
            // copy of its value, e.g. three ticks give indexes 0, 1 and 2.
            parent.parent.adapter.index = 0;
            while (parent.parent.adapter.index < which.length) {
                ParseQuery<ParseObject> query = ParseQuery.getQuery("Posts");
                query.whereMatches("objectId", parent.parent.adapter.objectIds.get(which[parent.parent.adapter.index]));
                query.getFirstInBackground(new ForwardGetCallback(this, which, parent.parent.adapter.index));
                parent.parent.adapter.index++;
            }
        }
        return true;
    }
}
