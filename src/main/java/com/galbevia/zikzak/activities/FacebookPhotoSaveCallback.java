/*
 * Ends a profile photo save started by FacebookPhotoUploader. The loader is hidden, then the
 * stored bitmap is shown on success, or a toast asks the user to retry on failure.
 */
package com.galbevia.zikzak.activities;

import android.util.Log;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

class FacebookPhotoSaveCallback implements SaveCallback {
	
	final FacebookPhotoUploader uploader;

	FacebookPhotoSaveCallback(FacebookPhotoUploader uploader) {
		this.uploader = uploader;
	}
	
	@Override
	public void done(ParseException e) {
		
		// Hidden before the branch, so both outcomes clear the loader.
		uploader.activity.showLoader(false);

		if (e == null) {
			// Saved successfully
			Log.d("uploadImage", "User update saved!");
			// Shows the bitmap the uploader kept on the activity before saving.
			uploader.activity.profileImage.setImageBitmap(uploader.activity.bitmap);
		} else {

			Log.d("uploadImage", "User update error: " + e);
			Toast.makeText(uploader.activity.context, "Please try again.",
					Toast.LENGTH_LONG).show();
		}

	}

}
