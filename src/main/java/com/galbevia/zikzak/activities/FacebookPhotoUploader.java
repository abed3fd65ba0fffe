/*
 * Picasso callback for a loaded profile picture. The bitmap now in the profile view is compressed
 * to JPEG at quality 100 and saved as a Parse file, and FacebookPhotoSaveCallback handles the
 * result. A failed load only hides the loader.
 */
package com.galbevia.zikzak.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.parse.ParseFile;
import com.squareup.picasso.Callback;

import java.io.ByteArrayOutputStream;

class FacebookPhotoUploader implements Callback {
	
	final RegisterActivity activity;

	FacebookPhotoUploader(RegisterActivity activity) {
		this.activity = activity;
	}
	
	// Uploads the image currently shown in the profile view.
	@Override
	public void onSuccess() {

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The cast assumes the view holds a BitmapDrawable, as after a Picasso load. The bitmap is
		// kept on the activity so the save callback can display it.
		activity.bitmap = ((BitmapDrawable) activity.profileImage.getDrawable())
				.getBitmap();

		activity.bitmap
				.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		byte[] byteArray = stream.toByteArray();

		// Kept in the activity's imageFile field. The save callback gets this uploader so it can
		// reach the activity.
		activity.imageFile = new ParseFile("fromFb.jpg", byteArray);
		activity.imageFile.saveInBackground(new FacebookPhotoSaveCallback(this));

	}
	
	@Override
	public void onError() {
		activity.showLoader(false);
	}

}
