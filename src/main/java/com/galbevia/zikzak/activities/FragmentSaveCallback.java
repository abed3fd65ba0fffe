/*
 * After a successful save, reloads the posts, choosing the argument from the activity's objectId.
 */
package com.galbevia.zikzak.activities;

import com.parse.ParseException;
import com.parse.SaveCallback;

class FragmentSaveCallback implements SaveCallback {

	final ActivityPosts activity;

	FragmentSaveCallback(ActivityPosts ActivityPost) {
		this.activity = ActivityPost;
	}

	@Override
	public void done(ParseException e) {
		if (e == null) {

			// Example: "@@map@fragment@3" splits into "" and "3", so loadPosts(3) runs. Any other
			// id loads with -1. Nothing reloads after a failed save.
			if (activity.objectId.startsWith("@@map@fragment@")) {

				activity.loadPosts(Integer.parseInt(activity.objectId
						.split("@@map@fragment@")[1]));

			} else {
				activity.loadPosts(-1);
			}
		}
	}

}
