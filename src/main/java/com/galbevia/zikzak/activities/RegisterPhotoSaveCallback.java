/*
 * Ends a profile photo save started from the registration screen. The loader is hidden, then the
 * stored bitmap is shown in the profile view on success, or a retry toast appears on failure.
 */
package com.galbevia.zikzak.activities;

import android.util.Log;
import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

class RegisterPhotoSaveCallback implements SaveCallback {

	final RegisterActivity activity;
	
	RegisterPhotoSaveCallback(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void done(ParseException e) {
		
		activity.showLoader(false);
		if (e == null) {
			// Saved successfully
			Log.d("uploadImage", "User update saved!");
			// activity.bitmap must be set before the save starts, since it is shown here.
			activity.profileImage.setImageBitmap(activity.bitmap);
	
		} else {

			Log.d("uploadImage", "User update error: " + e);
			Toast.makeText(activity.context, "Please try again.",
					Toast.LENGTH_LONG).show();
		}

	}
	
}
