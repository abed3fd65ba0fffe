package com.galbevia.zikzak.fragments;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Adds each non-empty handle once, newest first, as a row that opens "@@map@fragment@11" (the
 * posts with that handle), as LocationClickListener does.
 */
class HandlesLoadCallback implements FindCallback<ParseObject> {
	final PostListOpener list;

	HandlesLoadCallback(PostListOpener list) {
		this.list = list;
	}

	@Override
	public void done(List<ParseObject> posts, ParseException e) {
		// On a failed query show is never called, so the list stays empty.
		if (e == null) {
			for (ParseObject post : posts) {
				String handle = post.getString("handle");
				// titles doubles as the seen set, so each handle appears once, at its newest post.
				if (handle != null && handle.length() > 0 && !list.titles.contains(handle)) {
					list.add("@@map@fragment@11", handle);
				}
			}
			list.show();
		}
	}
}
