/*
 * Handles the Parse sign-up result. The loader is hidden. On success TabsActivity opens and the
 * registration screen finishes. On failure the err_singup string is shown with the exception
 * message, and the stack trace is printed.
 */
package com.galbevia.zikzak.activities;

import android.content.Intent;

import com.parse.ParseException;
import com.parse.SignUpCallback;
import com.galbevia.zikzak.R;
import com.galbevia.zikzak.utils.AppUtils;

class RegisterSignUpCallback implements SignUpCallback {

	final RegisterActivity activity;
	
	RegisterSignUpCallback(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void done(ParseException e) {

		activity.showLoader(false);
		if (e == null) {
			Intent intent = new Intent(activity, TabsActivity.class);
			activity.startActivity(intent);
			// Finishing drops the registration screen, so Back does not return to it.
			activity.finish();

		} else {

			AppUtils.showMessage(activity.context, activity.getString(
					R.string.err_singup) + " " + e.getMessage());

			e.printStackTrace();
		}

	}

}
