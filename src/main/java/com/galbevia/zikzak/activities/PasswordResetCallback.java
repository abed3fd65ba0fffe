package com.galbevia.zikzak.activities;

import android.widget.Toast;

import com.parse.ParseException;
import com.parse.RequestPasswordResetCallback;

/**
 * Reports the outcome of a password-reset request as a toast.
 */
class PasswordResetCallback implements RequestPasswordResetCallback {

	final ForgotPasswordDialog dialog;

	PasswordResetCallback(ForgotPasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void done(ParseException e) {

		if (e == null) {

			// An email was successfully sent with reset instructions.
			Toast.makeText(dialog.activity.getApplicationContext(),
					"Password change link sent to your mail.",
					Toast.LENGTH_LONG).show();
		} else {
			// Something went wrong. Look at the ParseException to see
			// what's up.
			Toast.makeText(dialog.activity.getApplicationContext(),
					"" + e.getMessage(), Toast.LENGTH_LONG).show();
		}

	}

}
