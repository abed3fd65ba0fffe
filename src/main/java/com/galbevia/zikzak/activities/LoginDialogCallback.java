/*
 * Drives the login dialog. The positive button checks the typed email and password and starts a
 * background Parse login. The neutral button opens the forgot-password dialog instead. The loader
 * is shown before the login starts. LoginResultCallback hides it, and it gets this callback and
 * the dialog so it can read the dialog's checkbox.
 */
package com.galbevia.zikzak.activities;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.ParseUser;
import com.galbevia.zikzak.R;
import com.galbevia.zikzak.utils.AppUtils;

class LoginDialogCallback extends MaterialDialog.ButtonCallback {
 
	final ActivityLogin activity;
	
	LoginDialogCallback(ActivityLogin activity) {
		this.activity = activity;
	}
	
	// Validates the entered credentials and starts the login.
	@Override
	public void onPositive(MaterialDialog dialog) {

		EditText usernameEditText = (EditText) dialog.findViewById(R.id.etUsername);
		EditText passwordEditText = (EditText) dialog.findViewById(R.id.etPassword);

		String username = usernameEditText.getText().toString().trim();
		// The password is trimmed too, so leading and trailing spaces are dropped before login.
		String password = passwordEditText.getText().toString().trim();

		if (username.length() == 0 || password.length() == 0) {

			// If either field is empty, no login is attempted.
			AppUtils.showMessage(activity, "Enter your credentials please");

		} else if (!(activity.isValidEmail(username))) {

			AppUtils.showMessage(activity, "Please enter a valid email id.");

		} else {

			activity.showLoader(true);

			ParseUser.logInInBackground(username, password,
					new LoginResultCallback(LoginDialogCallback.this, dialog));
		}
	}
	
	@Override
	public void onNeutral(MaterialDialog dialog) {
		super.onNeutral(dialog);
		// super runs first, then the activity switches dialogs.
		activity.showForgotPasswordDialog();
	}
	
}
