package com.galbevia.zikzak.activities;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.Collections;
import java.util.List;

/**
 * Flips the user's membership in the first matching reply's "likes" list and keeps "likesCount" in
 * step with it.
 */
class ReplyLikeToggleCallback implements FindCallback<ParseObject> {

	final Replies activity;
	
	ReplyLikeToggleCallback(Replies replies) {
		this.activity = replies;
	}
	
	@Override
	public void done(List<ParseObject> replyList, ParseException error) {
		
		if (error == null) {

			// An empty result is ignored, so a reply that was not found changes nothing.
			if (replyList.size() > 0) {

				ParseObject object = (ParseObject) replyList.get(0);

				List likes = null;

				if (object.getList("likes") != null) {
					likes = object.getList("likes");
				}

				// likes
				if (likes != null) {

					// The toggle is the only way entries change, so a name appears at most once
					// when it starts from an empty or missing list. The changes are sent as
					// operations, so votes saved meanwhile by others stay.
					if (likes.contains(activity.username)) {
						object.removeAll("likes", Collections.singletonList(activity.username));
						object.increment("likesCount", -1);
						object.saveInBackground();
					} else {
						object.addUnique("likes", activity.username);
						object.increment("likesCount");
						object.saveInBackground();
					}

				} else {

					// A missing list becomes a one-entry list, and the count goes up by 1.
					object.addUnique("likes", activity.username);
					object.increment("likesCount");
					object.saveInBackground();
				}

			}

		}
		
	}

}
