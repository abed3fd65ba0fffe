package com.galbevia.zikzak.activities;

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

			// The first element is read before the size check, so an empty result list fails here.
			ParseObject object = (ParseObject) postList.get(0);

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
					replies.add(reply);
					object.put("replies", replies);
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

		}
		
	}

}
