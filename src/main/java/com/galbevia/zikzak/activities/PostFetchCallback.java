/*
 * Receives a fetched post. The loader is hidden. On success the post is stored on the activity and
 * the list reloads with loadPosts(-1). Otherwise a toast reports the failure.
 */
package com.galbevia.zikzak.activities;

import android.widget.Toast;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class PostFetchCallback implements GetCallback<ParseObject> {
	
	final ActivityPosts activity;
	
	PostFetchCallback(ActivityPosts activity) {
		this.activity = activity;
	}

	@Override
	public void done(ParseObject post, ParseException e) {
		
		activity.showLoader(false);
		
		// A null post with no exception counts as a failure too.
		if (e == null && post != null) {
			activity.post = post;
			activity.loadPosts(-1);
		} else {
			Toast.makeText(activity, "Unable to fetch data.",
					Toast.LENGTH_LONG).show();
		}
		
	}

}
