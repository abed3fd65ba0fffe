/*
 * Runs once the save started by savePost ends, hides the loader and picks its toast by whether the
 * ParseException is null.
 */
package com.galbevia.zikzak.fragments;

import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Ends MapsActivity.savePost: hides the loader and says whether the post was saved.
 */
class PostSaveCallback implements SaveCallback {
	final MapsActivity activity;

	PostSaveCallback(MapsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(ParseException e) {
		// Hidden before the branch, so a failed save does not leave the loader up.
		activity.showLoader(false);
		if (e == null) {
			Toast.makeText(activity, "Posted successfully.", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, "Failed to post, please try again.", Toast.LENGTH_LONG).show();
		}
	}
}
