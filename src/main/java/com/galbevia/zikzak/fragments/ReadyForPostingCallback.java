package com.galbevia.zikzak.fragments;

import android.util.Log;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Ends the image upload, as ImageUploadCallback does: only success sets uploading, so the next
 * post includes the attachment.
 */
class ReadyForPostingCallback implements SaveCallback {
	final MapsActivity activity;

	ReadyForPostingCallback(MapsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void done(ParseException e) {
		activity.showLoader(false);
		if (e == null) {
			Toast.makeText(activity, activity.attachment.getName() + " is ready for posting.", Toast.LENGTH_LONG).show();
			Log.d("uploadImage", "User update saved!");
			// Set last and only on success; MapPostClickListener clears it after the next dialog,
			// so a failed upload attaches nothing.
			activity.uploading = true;
		} else {
			Log.d("uploadImage", "User update error: " + e);
			Toast.makeText(activity, "Please try again.", Toast.LENGTH_LONG).show();
		}
	}
}
