package com.galbevia.zikzak.activities;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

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
					// when it starts from an empty or missing list.
					if (likes.contains(activity.username)) {
						likes.remove(activity.username);
						object.put("likes", likes);
						object.put("likesCount", likes.size());
						object.saveInBackground();
					} else {
						likes.add(activity.username);
						object.put("likes", likes);
						object.put("likesCount", likes.size());
						object.saveInBackground();
					}

				} else {

					// A missing list becomes a one-entry list, which is why the count is set to 1.
					object.addUnique("likes", activity.username);
					object.put("likesCount", 1);
					object.saveInBackground();
				}

			}

		}
		
	}

}
