/*
 * Turns a Posts query result into the feed. Each post adds one entry to each of eleven parallel
 * lists, so index i in every list describes the same post. The lists go to buildPostList, and the
 * resulting adapter replaces the recycler view's adapter. Counts are stored as strings, and the
 * flag lists record whether the current username is in the post's likes or dislikes.
 */
package com.galbevia.zikzak.activities;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.galbevia.zikzak.posts.PostsAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class PostsFindCallback implements FindCallback<ParseObject> {
	
	final ActivityPosts activity;
	
	/**
	 * Raw lists filled in step. Every branch below adds exactly one element to each list per post,
	 * which keeps the indexes aligned.
	 */
	ArrayList texts, handles, createdAts, objectIds, likeCounts, likedFlags,
	dislikeCounts, dislikedFlags, replyLabels, attachmentUrls,
	senderIds;
	
	PostsFindCallback(ActivityPosts activity) {
		this.activity = activity;
		texts = new ArrayList();
		handles = new ArrayList();
		createdAts = new ArrayList();
		objectIds = new ArrayList();
		likeCounts = new ArrayList();
		likedFlags = new ArrayList();
		dislikeCounts = new ArrayList();
		dislikedFlags = new ArrayList();
		replyLabels = new ArrayList();
		// The lists are created once per callback instance, so all entries from its done call go
		// into the same lists.
		attachmentUrls = new ArrayList<>();
		senderIds = new ArrayList<>();
	}

	@Override
	public void done(List<ParseObject> postList, ParseException e) {
		
		// An error or a null or empty result skips the loop, but an adapter is still set, built
		// from the lists as they stand.
		if (e == null && postList != null && postList.size() > 0) {

			for (Iterator itr = postList.iterator(); itr.hasNext();) {

				ParseObject object = (ParseObject) itr.next();
				texts.add(object.getString("text"));

				handles.add(object.getString("handle"));

				createdAts.add(object.getCreatedAt());

				objectIds.add(object.getObjectId());
				
				senderIds.add(object.getString("senderId"));

				// Holds the ParseFile itself, or null, so the position is kept either way.
				if (object.getParseFile("attachment") != null) {
					attachmentUrls.add(object.getParseFile("attachment"));
				} else {
					attachmentUrls.add(null);
				}

				// Example: 3 replies gives "3 Replies", 1 gives "1 Reply", and none or a missing
				// list gives "Reply".
				if (object.getList("replies") != null
						&& object.getList("replies").size() > 1) {
					replyLabels.add(object.getList("replies").size()
							+ " Replies");
				} else if (object.getList("replies") != null
						&& object.getList("replies").size() == 1) {
					replyLabels.add(object.getList("replies").size()
							+ " Reply");
				} else {
					replyLabels.add("Reply");
				}

				if (object.getList("likes") != null) {
					likeCounts.add(object.getList("likes").size() + "");

					// Reads the current user's username, so a user must be logged in.
					if (((List) object.getList("likes")).contains(ParseUser
							.getCurrentUser().getUsername())) {
						likedFlags.add(true);
					} else {
						likedFlags.add(false);
					}

				} else {
					likedFlags.add(false);
					// A missing likes list reads as count "0" and not liked.
					likeCounts.add("0");
				}

				if (object.getList("dislikes") != null) {

					dislikeCounts.add(object.getList("dislikes").size()
							+ "");

					if (((List) object.getList("dislikes"))
							.contains(ParseUser.getCurrentUser()
									.getUsername())) {
						dislikedFlags.add(true);
					} else {
						dislikedFlags.add(false);
					}

				} else {
					dislikeCounts.add("0");
					dislikedFlags.add(false);
				}

			}
		}

		// buildPostList takes the vote lists as both counts first, then both flags, not in their
		// declared order.
		PostsAdapter adapter = new PostsAdapter(
				activity,
				activity.buildPostList(texts, handles, createdAts, objectIds,
						likeCounts, dislikeCounts, likedFlags, dislikedFlags,
						replyLabels, attachmentUrls,senderIds)
				);
		activity.recyclerView.setAdapter(adapter);
		
		// Reached for every result, so the loader is hidden after errors too.
		activity.showLoader(false);
		
	}

}
