/*
 * Handles the Parse login result. On success, the username, and the IP address when one is found,
 * go on the current installation, which is saved. The user gets the IP and a geoPoint from the
 * first provider with a last known location. A toast warns if the email is unverified, the
 * checkbox state goes to preferences, and TabsActivity opens. On failure, the error message is
 * shown.
 */
package com.galbevia.zikzak.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.widget.CheckBox;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseInstallation;
import com.parse.ParseUser;
import com.galbevia.zikzak.R;
import com.galbevia.zikzak.utils.AppUtils;
import com.galbevia.zikzak.utils.NetworkUtils;

import java.util.List;

class LoginResultCallback implements LogInCallback {

	final LoginDialogCallback loginDialog;

	final MaterialDialog dialog;

	/**
	 * Private preferences file "SHAREDPREF", opened once when the callback is built.
	 */
	private SharedPreferences prefs;

	LoginResultCallback(LoginDialogCallback loginDialog,
			MaterialDialog dialog) {
		this.loginDialog = loginDialog;
		this.dialog = dialog;
		prefs = loginDialog.activity.getSharedPreferences("SHAREDPREF", Context.MODE_PRIVATE);
	}
	
	@Override
	public void done(ParseUser user, ParseException e) {

		// Hidden before the branch, so both outcomes clear the loader.
		loginDialog.activity.showLoader(false);

		if (user != null) {

			Intent intent = new Intent(loginDialog.activity.context,
					TabsActivity.class);

			// put username in installation object.
			ParseInstallation object = ParseInstallation
					.getCurrentInstallation();
			object.put("username", user.getUsername());

			String ipAddress = NetworkUtils.getIpAddress();
			// With no address, neither object gets an ip field.
			if (ipAddress != null) {
				user.put("ip", ipAddress);
				object.put("ip", ipAddress);
			}
			object.saveInBackground();

			LocationManager locationManager = (LocationManager) loginDialog.activity
					.getSystemService(Context.LOCATION_SERVICE);

			// Providers are tried in the order returned. The first non-null last location is used
			// and the loop stops. If no provider has one, geoPoint is not set.
			List<String> locationProviders = locationManager.getAllProviders();
			for (String locationProvider : locationProviders) {
				Location lastKnownLocation = locationManager
						.getLastKnownLocation(locationProvider);
				if (lastKnownLocation != null) {

					ParseGeoPoint geoPoint = new ParseGeoPoint(
							lastKnownLocation.getLatitude(),
							lastKnownLocation.getLongitude());
					user.put("geoPoint", geoPoint);
					break;
				}
			}

			// Read from the current user, which after a successful login is the user just logged
			// in.
			boolean emailVerified = ParseUser.getCurrentUser().getBoolean(
					"emailVerified");
			if (!emailVerified) {
				Toast.makeText(loginDialog.activity.getApplicationContext(),
						"Please verify your email id.", Toast.LENGTH_LONG)
						.show();
			}

			CheckBox chkBox = (CheckBox) dialog.findViewById(R.id.chk);

			// The checkbox state is stored under "status" in both branches, and commit writes it
			// synchronously.
			if (chkBox.isChecked()) {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("status", true);
				editor.commit();
			} else {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("status", false);
				editor.commit();
			}

			loginDialog.activity.startActivity(intent);
			// Finishing removes the login screen, so Back from the tabs does not return to it.
			loginDialog.activity.finish();
	
		} else {

			// Assumes e is non-null whenever user is null.
			AppUtils.showMessage(loginDialog.activity.context,
					loginDialog.activity.getString(R.string.err_login) + " "
							+ e.getMessage());
			e.printStackTrace();
		}
		
	}
	
}
