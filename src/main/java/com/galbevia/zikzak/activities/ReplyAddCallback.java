package com.galbevia.zikzak.activities;

import android.widget.Toast;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends the reply text to the first matching post's "replies" list and saves it.
 */
class ReplyAddCallback implements FindCallback<ParseObject> {

	final Replies activity;
	final String reply;
	
	ReplyAddCallback(Replies activity, String reply) {
		this.activity = activity;
		this.reply = reply;
	}
	
	@Override
	public void done(List<ParseObject> postList, ParseException error) {
		if (error == null) {

			// With an empty result (the post is gone), the post is addressed by its id and the save
			// below fails.
			ParseObject object = postList.size() > 0 ? (ParseObject) postList.get(0)
					: ParseObject.createWithoutData("Posts", activity.objectId);

			if (postList.size() > 0) {

				List replies = null;

				if (object.getList("replies") != null) {
					replies = object.getList("replies");
				} else {
					// A missing list starts empty, so the branch below is always the one taken.
					replies = new ArrayList();
				}

				if (replies != null) {
					// Duplicate texts are kept, because a plain add is used rather than addUnique.
					// The add is sent as an operation, so replies saved meanwhile by others stay.
					object.add("replies", reply);
					object.saveInBackground(new ResumeOnSaveCallback(this));
				} else {

					replies.add(reply);
					object.put("replies", replies);
					object.saveInBackground(new ResumeOnSaveAltCallback(this));
				}

			} else {

				object.addUnique("replies", reply);
				object.saveInBackground(new ResumeOnSaveToastCallback(this));

			}

		} else {
			activity.setLoading(false);
			Toast.makeText(activity, "Try again", Toast.LENGTH_LONG).show();
		}
		
	}

}
