/*
 * Starts forwarding a post to other cities. Without a connection it only shows a toast. If the
 * adapter has no cached city list, it queries featured Posts and lets GroupsLoadCallback build the
 * list and show the dialog. Otherwise it shows a multi-choice dialog of the cached cities straight
 * away, handled by ForwardGroupSelectListener.
 */
package com.galbevia.zikzak.posts;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.galbevia.zikzak.R;
import com.galbevia.zikzak.utils.ConnectionChecker;

class ForwardClickListener implements View.OnClickListener {
    final PostsAdapter adapter;
    final PostItem post;

    ForwardClickListener(PostsAdapter pa, PostItem pi) {
        adapter = pa;
        post = pi;
    }

    @Override
    public void onClick(View view) {
        if (!new ConnectionChecker(adapter.context).isConnected()) {
            Toast.makeText(adapter.context,
                    "Internet connection not available.", Toast.LENGTH_LONG).show();
        } else if (adapter.cities == null || adapter.cities.size() <= 0) {
            // The city list comes from featured posts; GroupsLoadCallback fills cities and
            // objectIds together and keeps them on the adapter, so later clicks take the cached
            // branch.
            ParseQuery<ParseObject> query = ParseQuery.getQuery("Posts");
            PostsAdapter.setLoading(adapter, true);
            Log.d("cw", "load");
            query.whereEqualTo("featured", true);
            query.findInBackground(new GroupsLoadCallback(this));
        } else {
            // toArray with a sized array keeps list order, so dialog item i is cities.get(i); the
            // select listener relies on this to look up objectIds.get(i).
            String[] toArr = new String[adapter.cities.size()];
            toArr = adapter.cities.toArray(toArr);
            // Passing null as the preselection leaves every city unticked when the dialog opens.
            new MaterialDialog.Builder(adapter.context)
                    .title("Forward to:")
                    .iconRes(R.drawable.forward_black)
                    .items(toArr)
                    .itemsCallbackMultiChoice(null, new ForwardGroupSelectListener(this))
                    .positiveText("Forward")
                    .negativeText("Cancel")
                    .negativeColor(Color.BLACK)
                    .show();
        }
    }

}
