package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the old Facebook SDK's Facebook class (a sign-in service, not rebuilt).
 * The only Facebook user is the profile a test or the start gives through setProfile.
 * authorize asks through an activity result (the Facebook app's ProxyAuth, request code
 * AUTHORIZE_REQUEST_CODE); the result call then posts the outcome to the main looper: RESULT_OK
 * with a profile given completes with the token, RESULT_OK without one is a FacebookError, any
 * other result a cancel. The dialogs (feed) complete, after a post to the main looper, only for a
 * given profile and an authorized session (this object's, or a completed authorize in this
 * process: the real dialogs share the login the authorize left); otherwise they cancel. The last
 * completed dialog's parameters stay in published.
 */
public class Facebook {
	public static final int AUTHORIZE_REQUEST_CODE = 32665;

	private static String profile;
	private static boolean loggedIn;
	public static Bundle published;

	private final String appId;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String accessToken;
	private long accessExpires;
	private DialogListener authorizeListener;

	public Facebook(String appId) {
		this.appId = appId;
	}

	/** Gives the Facebook user that authorize signs in and "me" returns. */
	public static void setProfile(String id, String name, String email) {
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("id", id);
		fields.put("name", name);
		fields.put("email", email);
		profile = new JSONObject(fields).toString();
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public void setAccessExpires(long expires) {
		accessExpires = expires;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		authorizeListener = listener;
		Intent intent = new Intent();
		intent.setClassName("com.facebook.katana", "com.facebook.katana.ProxyAuth");
		intent.putExtra("client_id", appId);
		if (permissions.length > 0)
			intent.putExtra("scope", TextUtils.join(",", permissions));
		activity.startActivityForResult(intent, AUTHORIZE_REQUEST_CODE);
	}

	/**
	 * data is ignored and the token fixed; the real callback reads the token, or an error, from
	 * data's extras.
	 */
	public void authorizeCallback(int requestCode, final int resultCode, Intent data) {
		if (requestCode != AUTHORIZE_REQUEST_CODE || authorizeListener == null)
			return;
		final DialogListener listener = authorizeListener;
		authorizeListener = null;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (resultCode != Activity.RESULT_OK) {
					listener.onCancel();
				} else if (profile == null) {
					listener.onFacebookError(new FacebookError("Failed to receive access token."));
				} else {
					accessToken = "stand-in-token";
					accessExpires = 0;
					loggedIn = true;
					Bundle values = new Bundle();
					values.putString("access_token", accessToken);
					values.putString("expires_in", "0");
					listener.onComplete(values);
				}
			}
		});
	}

	/**
	 * context and action are ignored; the real method shows a web dialog for the action.
	 */
	public void dialog(Context context, String action, final Bundle parameters, final DialogListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (profile != null && (isSessionValid() || loggedIn)) {
					published = parameters;
					listener.onComplete(new Bundle());
				} else {
					listener.onCancel();
				}
			}
		});
	}

	/** The Graph API's answer for this session: the profile for "me", else null. */
	String graph(String graphPath) {
		return "me".equals(graphPath) && isSessionValid() ? profile : null;
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError error);

		void onError(DialogError error);

		void onCancel();
	}
}
