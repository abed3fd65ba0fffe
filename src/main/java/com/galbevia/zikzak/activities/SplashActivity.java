/*
 * Start-up screen that turns on Parse crash reporting, initialises Parse and checks connectivity.
 * When offline it swaps in the connection_error layout and stops there. When online it fetches the
 * highest "Version" row through VersionCheckCallback, which gets the shared preferences. It also
 * refreshes the logged-in user's IP and geoPoint and saves that user in the background. openStore
 * opens the app's store page.
 */
package com.galbevia.zikzak.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.parse.Parse;
import com.parse.ParseCrashReporting;
import com.parse.ParseGeoPoint;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.galbevia.zikzak.R;
import com.galbevia.zikzak.utils.ConnectionChecker;
import com.galbevia.zikzak.utils.FontUtils;
import com.galbevia.zikzak.utils.NetworkUtils;

import java.util.List;

public class SplashActivity extends Activity {

	/**
	 * gp true uses a Play Store market URI and false uses an Amazon app URI, each ending with the
	 * package name. If no app handles that URI, the matching web URL is tried, and a toast appears
	 * if that also fails.
	 */
	public void openStore(boolean gp) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse((gp ? "market://details?id=" : "amzn://apps/android?p=")
							+ getPackageName())));
		} catch (android.content.ActivityNotFoundException anfe) {
			try {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse((gp ? "http://play.google.com/store/apps/details?id="
								: "http://www.amazon.com/gp/mas/dl/android?p=")
								+ getPackageName())));
			} catch (android.content.ActivityNotFoundException e) {
				Toast.makeText(this,
						"You don't have any app that can open this link",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// Crash reporting is enabled only once. A RuntimeException from this step is logged so
			// that the splash screen still loads.
			if (!ParseCrashReporting.isCrashReportingEnabled()) {
				ParseCrashReporting.enable(this);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}

		setContentView(R.layout.activity_splash);
		FontUtils.applyFont(SplashActivity.this, this.findViewById(R.id.layout), "Font.ttf");
		Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID","YOUR_PARSE_CLIENT_KEY");

		SharedPreferences SP = SplashActivity.this.getSharedPreferences("SHAREDPREF",
				MODE_PRIVATE);

		ConnectionChecker connectionChecker = new ConnectionChecker(SplashActivity.this);
		if (!connectionChecker.isConnected()) {
			setContentView(R.layout.connection_error);
		} else {
			ParseQuery query = ParseQuery.getQuery("Version");
			// Sorting by version in descending order makes getFirst return the row with the
			// highest version.
			query.addDescendingOrder("version");
			query.getFirstInBackground(new VersionCheckCallback(SplashActivity.this, SP));
			
			LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			List<String> providers = locationManager.getAllProviders();
			ParseUser user = ParseUser.getCurrentUser();
			// With no logged-in user nothing is updated. The IP is set only when one is found, and
			// geoPoint comes from the first provider with a fix. The save runs even if neither
			// value changed.
			if (user != null) {
				String address = NetworkUtils.getIpAddress();
				if (address != null) {
					user.put("ip", address);
				}
				for (String provider : providers) {
					Location location = locationManager
							.getLastKnownLocation(provider);
					if (location != null) {
						user.put("geoPoint", new ParseGeoPoint(location
								.getLatitude(), location.getLongitude()));
						break;
					}
				}
				user.saveInBackground();
			}

		}

	}

}
