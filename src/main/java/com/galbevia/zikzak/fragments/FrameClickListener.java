package com.galbevia.zikzak.fragments;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Tapping the profile frame opens the gallery picker; the loader stays up until
 * NavigationDrawer.onActivityResult or ProfileImageSaveCallback hides it.
 */
class FrameClickListener implements View.OnClickListener {
	final NavigationDrawer fragment;

	FrameClickListener(NavigationDrawer fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 0; the picked image comes back to NavigationDrawer.onActivityResult.
		fragment.startActivityForResult(intent, 0);
		// Shown only after the picker has started.
		fragment.showLoader(true);
	}
}
