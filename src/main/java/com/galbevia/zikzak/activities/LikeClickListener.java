/*
 * Toggles the current user's like on the reply screen, mirroring DislikeClickListener. An active
 * dislike is undone first, then hasLoaded flips and the like count and icon change on screen
 * before loadUpvotes is called. The counts must parse as integers.
 */
package com.galbevia.zikzak.activities;

import android.view.View;

import com.galbevia.zikzak.R;

class LikeClickListener implements View.OnClickListener {
	
	final Replies activity;
	
	LikeClickListener(Replies activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		// undo an existing dislike first
		if (activity.hasFailed) {

			activity.hasFailed = false;

			int count = Integer.parseInt(activity.ratingDownView
					.getText().toString().trim());
			count = count - 1;
			activity.ratingDownView.setText(count
					+ "");
			activity.arrowDownImage
					.setImageResource(R.drawable.dislike);

			// loadDownvotes runs here only when a dislike was undone, after hasFailed is cleared.
			activity.loadDownvotes();

		}

		if (activity.hasLoaded) {

			activity.hasLoaded = false;

			// Example: a shown count of 7 becomes 6 on unlike, and 8 on like in the branch below.
			int count = Integer.parseInt(activity.ratingUpView
					.getText().toString().trim());
			count = count - 1;
			activity.ratingUpView.setText(count
					+ "");
			activity.arrowUpImage.setImageResource(R.drawable.like);

		} else {

			activity.hasLoaded = true;

			int count = Integer.parseInt(activity.ratingUpView
					.getText().toString().trim());
			count = count + 1;
			activity.ratingUpView.setText(count
					+ "");
			activity.arrowUpImage.setImageResource(R.drawable.liked);
		}

		// Runs on every click, once the local state is final.
		activity.loadUpvotes();
		
	}

}
