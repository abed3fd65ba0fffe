/*
 * Ends a feedback save. The progress dialog is dismissed, then a toast thanks the user or asks
 * them to retry, depending on whether the save raised an exception.
 */
package com.galbevia.zikzak.activities;

import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

class FeedbackSaveCallback implements SaveCallback {

	final Feedback feedback;
	
	FeedbackSaveCallback(Feedback feedback) {
		this.feedback = feedback;
	}
	
	@Override
	public void done(ParseException e) {
		// Dismissed before the branch, so it closes on success and on failure.
		feedback.progressDialog.dismiss();
		if (e == null) {
			Toast.makeText(feedback.getApplicationContext(), "Thanks for your feedback.", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(feedback.getApplicationContext(), "Please try again.", Toast.LENGTH_LONG).show();
		}
		
	}

}
