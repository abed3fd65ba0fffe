/*
 * Handles the city dialog shown from the cached list. With nothing ticked it shows a toast.
 * Otherwise it starts one background fetch per ticked city for the featured post whose objectId
 * sits at the same index as that city, and hands each result to ForwardPostCallback.
 */
package com.galbevia.zikzak.posts;

import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.ParseObject;
import com.parse.ParseQuery;

class ForwardGroupSelectListener implements MaterialDialog.ListCallbackMultiChoice {
    final ForwardClickListener parent;

    ForwardGroupSelectListener(ForwardClickListener cl) {
        parent = cl;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
        if (which.length == 0) {
            Toast.makeText(parent.adapter.context, "Please select a group before forwarding.",
                    Toast.LENGTH_LONG).show();
        } else {
            // The loop counter is the adapter's shared index field; each callback gets a copy of
            // its current value, so ticks {0,2} produce callbacks with index 0 and 1.
            parent.adapter.index = 0;
            while (parent.adapter.index < which.length) {
                ParseQuery<ParseObject> query = ParseQuery.getQuery("Posts");

                // which holds dialog item numbers, and objectIds is in the same order as the
                // dialog items, so this selects the featured post for the ticked city.
                query.whereMatches("objectId", parent.adapter.objectIds.get(which[parent.adapter.index]));

                query.getFirstInBackground(new ForwardPostCallback(this, which, parent.adapter.index));
                parent.adapter.index++;
            }
        }
        return true;
    }
}
