/*
 * Completes the save started by GooglePhotoUploader. The loader is hidden, then the profile view
 * shows the stored bitmap on success, or a toast asks the user to retry on failure.
 */
package com.galbevia.zikzak.activities;

import android.util.Log;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

class GooglePhotoSaveCallback implements SaveCallback {
	
	final GooglePhotoUploader uploader;

	GooglePhotoSaveCallback(GooglePhotoUploader uploader) {
		this.uploader = uploader;
	}
	
	@Override
	public void done(ParseException e) {
		
		// Hiding before the branch covers both outcomes.
		uploader.activity.showLoader(false);
		if (e == null) {

			// Saved successfully
			Log.d("uploadImage", "User update saved!");
			// This bitmap was taken from the same view and compressed before the save.
			uploader.activity.profileImage.setImageBitmap(uploader.activity.bitmap);
			// update image
		} else {

			Log.d("uploadImage", "User update error: " + e);
			Toast.makeText(uploader.activity.context, "Please try again.",
					Toast.LENGTH_LONG).show();
		}

	}

}
