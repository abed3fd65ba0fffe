package com.galbevia.zikzak.fragments;

import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Ends the profile picture upload: on success the file becomes the user's "ImageFile", the user
 * is saved and the picture shown.
 */
class ProfileImageSaveCallback implements SaveCallback {
	final NavigationDrawer fragment;

	ProfileImageSaveCallback(NavigationDrawer fragment) {
		this.fragment = fragment;
	}

	@Override
	public void done(ParseException e) {
		fragment.showLoader(false);
		if (e == null) {
			// The user gets the file only after its upload succeeds; the user save runs in the
			// background without a callback.
			fragment.user.put("ImageFile", fragment.imageFile);
			fragment.user.saveInBackground();
			fragment.profileImage.setImageBitmap(fragment.image);
		} else {
			Toast.makeText(fragment.getActivity(), "Please try again.", Toast.LENGTH_LONG).show();
		}
	}
}
