/*
 * Handles completion of the background feedback save. A non-null ParseException shows a failure
 * toast, while success stays silent because sendFeedback already thanked the user.
 */
package com.galbevia.zikzak.utils;

import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

class FeedbackCallback implements SaveCallback {

    final DrawerAdapter adapter;

    FeedbackCallback(DrawerAdapter adapter) {

        this.adapter = adapter;

    }

    @Override
    public void done(ParseException e) {

        if(e!=null){

            Toast.makeText(adapter.context, "Failed to send feedback.", Toast.LENGTH_LONG).show();

        }

    }

}
