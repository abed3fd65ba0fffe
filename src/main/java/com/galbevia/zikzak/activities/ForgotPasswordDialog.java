/*
 * Positive-button handler of the forgot-password dialog. It reads the email field, rejects empty
 * or invalid input with a toast, and otherwise asks Parse to send a password reset email.
 * PasswordResetCallback reports the outcome.
 */
package com.galbevia.zikzak.activities;

import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.ParseUser;
import com.galbevia.zikzak.R;

class ForgotPasswordDialog extends MaterialDialog.ButtonCallback {

	final ActivityLogin activity;
	
	ForgotPasswordDialog(ActivityLogin activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPositive(MaterialDialog dialog) {
		
		super.onPositive(dialog);

		EditText etUsername = (EditText) dialog.findViewById(R.id.editText_text);
		// Trimmed, so input of only spaces counts as empty.
		String email = etUsername.getText().toString().trim();

		if (email.equals("")) {
			Toast.makeText(activity.getApplicationContext(),
					"Please enter email id", Toast.LENGTH_LONG).show();
		} else if (!(activity.isValidEmail(email))) {
			Toast.makeText(activity.getApplicationContext(), "Invalid Email Id",
					Toast.LENGTH_LONG).show();
		} else {

			// Passing this dialog lets the callback reach the activity for its toasts.
			ParseUser.requestPasswordResetInBackground(email, new PasswordResetCallback(this));
		}
		
	}

}
