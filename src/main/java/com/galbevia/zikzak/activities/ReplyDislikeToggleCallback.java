package com.galbevia.zikzak.activities;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Collections;
import java.util.List;

/**
 * Flips the user's membership in the "dislikes" list; unlike likes, no count field is kept.
 */
class ReplyDislikeToggleCallback implements FindCallback<ParseObject> {

	final Replies activity;
	
	ReplyDislikeToggleCallback(Replies replies) {
		this.activity = replies;
	}
	
	@Override
	public void done(List<ParseObject> replyList, ParseException error) {
		
		if (error == null) {

			// An empty result changes nothing.
			if (replyList.size() > 0) {

				ParseObject object = (ParseObject) replyList.get(0);

				// place into dislikes
				List dislikes = null;

				if (object.getList("dislikes") != null) {
					dislikes = object.getList("dislikes");
				}

				if (dislikes != null) {
					// Flipping membership matches the local hasFailed toggle in the click
					// listeners. The changes are sent as operations, so votes saved meanwhile by
					// others stay.
					if (dislikes.contains(activity.username)) {
						object.removeAll("dislikes", Collections.singletonList(activity.username));
						object.saveInBackground();
					} else {
						object.addUnique("dislikes", activity.username);
						object.saveInBackground();
					}
				} else {
					object.addUnique("dislikes", activity.username);
					object.saveInBackground();
				}

			}

		}
		
	}

}
