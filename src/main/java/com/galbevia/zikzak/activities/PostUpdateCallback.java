/*
 * Completes the upload of an image file for a new post. The loader is hidden. On success the file
 * name is shown and featuredFlag is set, so NewPostDialog attaches activity.imageFile to the next
 * post.
 */
package com.galbevia.zikzak.activities;

import android.util.Log;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

class PostUpdateCallback implements SaveCallback {

	final ActivityPosts activity;
	
	PostUpdateCallback(ActivityPosts ima) {
		this.activity = ima;
	}
	
	@Override
	public void done(ParseException e) {

		activity.showLoader(false);
		if (e == null) {
			// Saved successfully
			Toast.makeText(activity,
					activity.imageFile.getName() + " is ready for posting.",
					Toast.LENGTH_LONG).show();
			Log.d("uploadImage", "User update saved!");
			// Set only on success, so a failed upload leaves the next post text-only.
			activity.featuredFlag = true;
		} else {
			Log.d("uploadImage", "User update error: " + e);
			Toast.makeText(activity, "Please try again.", Toast.LENGTH_LONG)
					.show();
		}

	}

}
