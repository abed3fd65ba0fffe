package com.galbevia.zikzak.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.parse.Parse;
import com.galbevia.zikzak.R;
import com.galbevia.zikzak.utils.ConnectionChecker;
import com.galbevia.zikzak.utils.FontUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Callbacks below come from the two Google API listener interfaces.
 */
public class ActivityLogin extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	private boolean isNetworkAvailable;
	private ConnectionResult connectionResult;
	private boolean resolvingError;
	private GoogleApiClient googleApiClient;
	private boolean facebookResultReceived;
	private boolean signInRequested;
	private ConnectionChecker networkChecker;
	private String prefsName = "shrdpref";
	private SharedPreferences prefs;
	Toolbar toolbar;
	Context context;
	ActionBar actionBar;
	private ProgressDialog progressDialog;

	/**
	 * Every call with true makes a new dialog and overwrites the field, so only the newest one can
	 * be dismissed by a later call with false.
	 */
	void showLoader(boolean visible) {
		if (visible) {
			progressDialog = ProgressDialog.show(context, null, null);
			progressDialog.setContentView(R.layout.loader);
		} else {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	// prints the key hash of the app's signatures
	public static void printKeyHash(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo("com.galbevia.zikzak", PackageManager.GET_SIGNATURES);

			for (Signature signature : packageInfo.signatures) {
				// One SHA digest per signing signature, Base64 encoded, is logged; a package with
				// several signatures logs several lines.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.i("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	// handles successful login with facebook and google, fetches details of
	// user from server, starts a new activity to continue with registration
	// process
	final void handleLoginResult() {
		try {
			// The flag is set by any non-zero request code in onActivityResult, or by fb() with a
			// valid stored session, so once set it stays set and later calls always take the
			// Facebook path.
			if (facebookResultReceived) {
				// Here we create a new request which implements the callback
				// we have declared. See ProfileFetchCallback.java for details.
				graphRequest = new AsyncFacebookRunner(facebook);
				graphRequest.request("me", new ProfileFetchCallback(this));
			} else {
				// The person is fetched twice, first only to check for null and then to read it.
				if (Plus.PeopleApi.getCurrentPerson(googleApiClient) != null) {
					// Getting details from google server
					Person currentPerson = Plus.PeopleApi.getCurrentPerson(googleApiClient);
					String personName = currentPerson.getDisplayName();
					// A profile without an image has no photo URL.
					String personPhotoUrl = currentPerson.getImage() != null ? currentPerson.getImage().getUrl() : null;
					String personGooglePlusProfile = currentPerson.getUrl();
					String email = Plus.AccountApi.getAccountName(googleApiClient);
					Log.e("MainActivity",
							"Name: " + personName + ", plusProfile: " + personGooglePlusProfile + ", email: " + email
									+ ", Image: " + personPhotoUrl);
					try {
						Intent in = new Intent(getApplicationContext(), RegisterActivity.class);
						in.putExtra("first_name", personName);
						in.putExtra("gimg", personPhotoUrl);
						in.putExtra("email", email);

						Log.d("name", personName);
						Log.d("email", "" + email);

						startActivity(in);

						// signs out from google plus
						signOutGplus();

					} catch (Exception e) {
						e.printStackTrace();
					}

					showLoader(false);

					// This file name differs from prefsName, so the "login" marker written here is
					// not read back by fb().
					prefs = getSharedPreferences("SHAREDPREF", MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("SharedPrefsData", "login");
					editor.commit();
					finish();
				} else
					Toast.makeText(getApplicationContext(), "Google plus error", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs on every path, including after the sign-out inside the try, where the
		// isConnected check makes the second call a no-op.
		signOutGplus();
	}

	// signs out from google plus
	private void signOutGplus() {
		// Sign out, disconnect, then connect again, leaving the client ready for the next sign in.
		if (googleApiClient.isConnected()) {
			Plus.AccountApi.clearDefaultAccount(googleApiClient);
			googleApiClient.disconnect();
			googleApiClient.connect();
		}
	}

	// resolves connection errors when connecting to google server
	private void resolveConnectionError() {
		// Only results that carry a resolution are started; request code 0 brings the outcome back
		// to onActivityResult. With none kept (the last failure had no resolution), a new connect
		// brings a fresh result.
		if (connectionResult == null) {
			googleApiClient.connect();
		} else if (connectionResult.hasResolution()) {
			try {
				resolvingError = true;
				// The flag is set before the resolution starts so that further failed-connection
				// callbacks do not overwrite connectionResult meanwhile.
				connectionResult.startResolutionForResult(this, 0);
			} catch (IntentSender.SendIntentException e) {
				resolvingError = false;
				googleApiClient.connect();
			}
		}
	}

	private AsyncFacebookRunner graphRequest;
	private Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");

	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// A successful connection clears the pending request before the result is handled.
		signInRequested = false;
		handleLoginResult();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		showLoader(false);
		// Errors with no resolution are only shown in a dialog; they are not stored.
		if (!result.hasResolution()) {
			// show an error dialog
			GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), this, 0).show();
			return;
		}
		// keep the result so it can be resolved once sign in is requested
		if (!resolvingError) {
			this.connectionResult = result;
			// The result is resolved at once only when the user has already tapped sign in;
			// otherwise it waits for signInWithGplus.
			if (signInRequested)
				resolveConnectionError();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		switch (requestCode) {
		// Request code 0 is the Google resolution started in resolveConnectionError.
		case 0:
			// A cancelled resolution drops the pending sign in, but the client still reconnects so
			// a fresh connection result arrives.
			if (responseCode != RESULT_OK)
				signInRequested = false;
			resolvingError = false;
			if (!googleApiClient.isConnecting()) {
				googleApiClient.connect();
			}
			break;
		default:
			// Every other request code is handed to the Facebook callback manager.
			facebook.authorizeCallback(requestCode, responseCode, intent);
			facebookResultReceived = true;
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		// Initialize Parse
		Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");

		setContentView(R.layout.activity_login);
		FontUtils.applyFont(this, findViewById(R.id.layout), "Font.ttf");
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setLogo(R.mipmap.ic_launcher);
		actionBar = getSupportActionBar();
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// Using google api connect, building require functions
		googleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN).build();

		// prints sha key in logcat
		printKeyHash(context);

	}

	@Override
        public boolean onOptionsItemSelected(MenuItem item) {

            switch (item.getItemId()) {

                case R.id.navi_fragRight:
                    return true;
            }

            return super.onOptionsItemSelected(item);
        }

    @Override
	protected void onStart() {
		// Connect to Google API service
		super.onStart();
		googleApiClient.connect();
	}

	@Override
	protected void onStop() {
		// Stopping google api connect
		super.onStop();
		if (googleApiClient.isConnected()) {
			googleApiClient.disconnect();
		}
	}

	// redirects user to registration screen
	public void register(View v) {
        startActivity(new Intent(this, RegisterActivity.class));        
    }

	// initiates sign in with a google account by resolving the connection result
	public void signInWithGplus(View v) {
		// A tap while already connected does nothing, and the loader is not shown.
		if (!googleApiClient.isConnecting()) {
			showLoader(true);
			signInRequested = true;
			resolveConnectionError();
		}
    }

	// Validation of email
	public boolean isValidEmail(String email) {
		String expression = "^[_A-Za-z0-9+-]+(\\.[_A-Za-z0-9+-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		CharSequence inputStr = email;
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);
		return matcher.matches();
	}

	// initiates login with a facebook user account
	public void fb(View v) {
		// checking for network connectivity
		networkChecker = new ConnectionChecker(this);
		isNetworkAvailable = networkChecker.isConnected();
		if (!isNetworkAvailable) {
			Log.d("Alert", "network check");
			AlertDialog.Builder dlgAlert = new AlertDialog.Builder(ActivityLogin.this);
			dlgAlert.setTitle("Network Connection");
			dlgAlert.setIcon(android.R.drawable.stat_notify_error);
			dlgAlert.setMessage("You don't have an Internet Connection!!");
			dlgAlert.setPositiveButton("OK", null);
			dlgAlert.show();
		} else {
			prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
			String access_token = prefs.getString("access_token", null);
			long expires = prefs.getLong("access_expires", 0);
            showLoader(true);

            // A stored token and expiry are applied first; a valid session then goes on with the
            // Facebook profile once.
            if (access_token != null) {
				facebook.setAccessToken(access_token);
				Log.d("FB Sessions", "" + facebook.isSessionValid());
			}

			if (expires != 0) {
                facebook.setAccessExpires(expires);
            }
			// The login prompt opens only when the callback manager has no valid session after the
			// stored values are applied.
			if (!facebook.isSessionValid()) {
				facebook.authorize(this, new String[] { "email", "publish_stream" }, new FacebookLoginCallback(this));
			} else {
				facebookResultReceived = true;
				handleLoginResult();
			}
		}
	}

	public void showForgotPasswordDialog() {
		new MaterialDialog.Builder(this).title("Forgot password?").negativeColor(Color.BLACK).negativeText("Cancel")
				.customView(R.layout.forgot_dialogue, true).positiveText("Send")
				.callback(new ForgotPasswordDialog(this)).show();
	}

	// shows the login dialog
	public void loginDialogue(View v){
		new MaterialDialog.Builder(this).customView(R.layout.login_dialogue, false)
				.negativeText("Cancel").negativeColor(Color.BLACK)
				.neutralText("Forgot?")
				.neutralColor(Color.RED)
				.positiveText("Login")
				.positiveColor(Color.parseColor("#066ea3"))
				.callback(new LoginDialogCallback(this)).build().show();
	}
}
