/*
 * Runs when Picasso finishes loading a picture into the profile view. The bitmap is pulled from
 * the view, compressed in memory to JPEG at quality 100, and stored as a Parse file named
 * fromGoogle.jpg. GooglePhotoSaveCallback handles the save result.
 */
package com.galbevia.zikzak.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.parse.ParseFile;
import com.squareup.picasso.Callback;

import java.io.ByteArrayOutputStream;

class GooglePhotoUploader implements Callback {

	final RegisterActivity activity;
	
	GooglePhotoUploader(RegisterActivity activity) {
		this.activity = activity;
	}
	
	// Uploads the image currently shown in the profile view.
	@Override
	public void onSuccess() {

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// Assumes the view holds a BitmapDrawable, as after a Picasso load. Any other drawable
		// makes the cast fail.
		activity.bitmap = ((BitmapDrawable) activity.profileImage.getDrawable())
				.getBitmap();

		activity.bitmap
				.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		byte[] byteArray = stream.toByteArray();

		activity.imageFile = new ParseFile("fromGoogle.jpg", byteArray);
		activity.imageFile.saveInBackground(new GooglePhotoSaveCallback(this));

	}
	
	@Override
	public void onError() {

		// A failed load ends the flow without any upload.
		activity.showLoader(false);

	}
	
}
