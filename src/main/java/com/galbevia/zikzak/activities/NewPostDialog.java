/*
 * Positive-button handler of the new-post dialog. When featuredFlag is set, meaning an image file
 * is ready, the post is saved with that file, and a blank text gets a default caption. Otherwise
 * text is required and the post is saved without a file.
 */
package com.galbevia.zikzak.activities;

import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galbevia.zikzak.R;

class NewPostDialog extends MaterialDialog.ButtonCallback {

	final ActivityPosts activity;
	
	NewPostDialog(ActivityPosts activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPositive(MaterialDialog dialog) {
		
		EditText etText = (EditText) dialog.findViewById(R.id.editText_text);
		EditText etHandle = (EditText) dialog.findViewById(R.id.editText_handle);

		String text = etText.getText().toString().trim();
		String handle = etHandle.getText().toString().trim();

		// featuredFlag is set by PostUpdateCallback after the image file saves.
		if (activity.featuredFlag) {

			if (text.equals("")) {
				text = "Hey guys, have a look:";
			}

			activity.savePost(text, handle, true, activity.post, activity.imageFile);
		} else {

			if (text.length() > 0) {
				activity.savePost(text, handle, true, activity.post, null);
			} else {
				Toast.makeText(activity, "Oops,enter text!!",
						Toast.LENGTH_LONG).show();
			}
		}

		// Cleared on both buttons, so a later post does not carry the image file.
		activity.featuredFlag = false;
		
	}
	
	@Override
	public void onNegative(MaterialDialog dialog) {
		activity.featuredFlag = false;
	}

}
