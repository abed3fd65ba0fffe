/*
 * Toggles the current user's dislike on the reply screen. An active like is undone first, then
 * hasFailed flips and the dislike count and icon change on screen before loadDownvotes is called.
 * The counts are read back from the text views, so each must hold a plain integer.
 */
package com.galbevia.zikzak.activities;

import android.view.View;

import com.galbevia.zikzak.R;

class DislikeClickListener implements View.OnClickListener {
	
	final Replies activity;
	
	DislikeClickListener(Replies activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// undo an existing like first
		if (activity.hasLoaded) {

			// loadUpvotes runs before hasLoaded is cleared, so it sees the like flag still set.
			activity.loadUpvotes();

			activity.hasLoaded = false;

			// Example: a shown count of 5 becomes 4. A label that is not a number makes parseInt
			// throw NumberFormatException.
			int count = Integer.parseInt(activity.ratingUpView
					.getText().toString().trim());
			count = count - 1;
			activity.ratingUpView.setText(count
					+ "");
			activity.arrowUpImage.setImageResource(R.drawable.like);

		}

		// hasFailed marks an active dislike. A click removes an existing dislike and adds a
		// missing one.
		if (activity.hasFailed) {

			activity.hasFailed = false;

			int count = Integer.parseInt(activity.ratingDownView
					.getText().toString().trim());
			count = count - 1;
			activity.ratingDownView.setText(count
					+ "");
			activity.arrowDownImage
					.setImageResource(R.drawable.dislike);

		} else {

			activity.hasFailed = true;

			int count = Integer.parseInt(activity.ratingDownView
					.getText().toString().trim());
			count = count + 1;
			activity.ratingDownView.setText(count
					+ "");
			activity.arrowDownImage
					.setImageResource(R.drawable.disliked);
		}

		// Called on every click, after the flags and labels are updated.
		activity.loadDownvotes();
		
	}

}
