/*
 * Checks where the splash screen leads: to login when no user is signed in or the stored status
 * flag is false, to tabs for a signed-in user, to the store or onward from an update dialog, or to
 * an offline message. Version rows are purged before each test and added by versions(), so whether
 * the update dialog appears depends only on what each test stores. launch() builds a new splash
 * activity every time, and next() reads the class of the activity it started.
 */
package com.galbevia.zikzak.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galbevia.zikzak.AppTest;
import com.galbevia.zikzak.R;
import com.galbevia.zikzak.utils.NetworkUtils;
import com.parse.ParseCrashReporting;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;

public class SplashActivityTest extends AppTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void noVersions() throws Exception {
		// Purging the Version class before each test keeps rows from other tests from raising the
		// update dialog.
		rest("DELETE", "/purge/Version", null);
	}

	private static void versions(int... numbers) throws Exception {
		for (int n : numbers) {
			// Each row holds the number, a code string and a whats_new text; for example, 3 gives
			// "3.0" and "News 3".
			rest("POST", "/classes/Version",
					"{\"version\":" + n + ",\"version_code\":\"" + n + ".0\",\"whats_new\":\"News " + n + "\"}");
		}
	}

	private static SplashActivity launch() {
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	private static String next(SplashActivity splash) {
		return awaitStarted(splash).getComponent().getClassName();
	}

	private static MaterialDialog updateDialog() {
		await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
		return (MaterialDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void launchWithoutUserOpensLogin() throws Exception {
		// Versions 1 and 0 are not above the installed 1.0, so no dialog interrupts the way to
		// login.
		versions(1, 0);
		SplashActivity splash = launch();
		assertEquals(ActivityLogin.class.getName(), next(splash));
		assertTrue(splash.isFinishing());
		assertTrue(ParseCrashReporting.isCrashReportingEnabled());
	}

	@Test
	public void signedInUserOpensTabsUnlessStatusIsFalse() throws Exception {
		// One launch runs before any user is signed up.
		launch();
		ParseUser user = signUp();
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(28.6);
		fix.setLongitude(77.2);
		// A GPS fix is set as the last known location; the signed-in launch saves it to the user
		// as geoPoint, together with ip.
		shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

		assertEquals(TabsActivity.class.getName(), next(launch()));
		JSONObject[] saved = new JSONObject[1];
		// The last fetched user is kept so its fields can be checked after the wait.
		await(() -> (saved[0] = fetchUser(user.getObjectId())).has("geoPoint"));
		assertEquals(28.6, saved[0].getJSONObject("geoPoint").getDouble("latitude"), 1e-9);
		assertEquals(77.2, saved[0].getJSONObject("geoPoint").getDouble("longitude"), 1e-9);
		assertEquals(String.valueOf(NetworkUtils.getIpAddress()), saved[0].optString("ip", "null"));

		// Setting status to false in SHAREDPREF sends even a signed-in user to login.
		app.getSharedPreferences("SHAREDPREF", Context.MODE_PRIVATE).edit().putBoolean("status", false).commit();
		assertEquals(ActivityLogin.class.getName(), next(launch()));
	}

	private static JSONObject fetchUser(String id) {
		try {
			return rest("GET", "/users/" + id, null);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void updateNowOpensTheStore() throws Exception {
		// The highest of 0, 3 and 2 is offered, so rows are compared by number, not by insertion
		// order.
		versions(0, 3, 2);
		SplashActivity splash = launch();
		MaterialDialog dialog = updateDialog();
		assertEquals("Version available: 3.0\nInstalled Version: 1.0\n\nWhat's new?\nNews 3",
				dialog.getContentView().getText().toString());
		dialog.getActionButton(DialogAction.POSITIVE).performClick();
		// Update now opens this package's store page and finishes the splash.
		assertEquals("market://details?id=com.galbevia.zikzak", shadowOf(splash).getNextStartedActivity().getDataString());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void remindMeLaterGoesOn() throws Exception {
		versions(2);
		SplashActivity splash = launch();
		// Remind me later dismisses the dialog and carries on to login.
		updateDialog().getActionButton(DialogAction.NEGATIVE).performClick();
		assertEquals(ActivityLogin.class.getName(), next(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void offlineShowsOnlyTheConnectionError() {
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		SplashActivity splash = launch();
		// Three seconds of looper time pass; no layout is set and no activity is started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(splash.findViewById(R.id.layout));
		assertTrue(ShadowView.innerText(splash.getWindow().getDecorView()).contains("No internet connection"));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
	}
}
