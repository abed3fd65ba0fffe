/*
 * Receives the post found by FlagPostDialog and marks it reported. The current username is added
 * to its flag list, flagStatus is set to true, and the post is saved in the background.
 */
package com.galbevia.zikzak.activities;

import android.widget.Toast;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class FlagPostCallback implements GetCallback<ParseObject> {

	final FlagPostDialog dialog;
	
	FlagPostCallback(FlagPostDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void done(ParseObject object, ParseException e) {

		if (e == null && object != null) {

			// addUnique keeps each name once, so a second report by the same user adds no
			// duplicate.
			object.addUnique("flag", dialog.activity.username);
			object.put("flagStatus", true);
			object.saveInBackground();

			// Shown as soon as the save starts, without waiting for its result. A failed lookup
			// shows nothing.
			Toast.makeText(dialog.activity, "Zak reported", Toast.LENGTH_LONG)
					.show();
		}
		
	}

}
