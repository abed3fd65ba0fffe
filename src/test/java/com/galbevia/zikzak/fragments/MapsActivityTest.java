/*
 * Drives MapsActivity under Robolectric, with Places installed as a shadow, and checks where the
 * map camera lands and what a tap on the map posts. The first test gives the signed-up user a
 * stored geo point, opens the posting dialog through tap, fills it, attaches an image through a
 * faked picker result and reads the saved post back through rest. The second test stores no geo
 * point, so the camera follows the LocationManager's last known and simulated fixes, and it checks
 * that updates stop once the activity is destroyed. The helpers map and assertCamera read
 * GoogleMap's public fields target, zoom, markers and mapClickListener.
 */
package com.galbevia.zikzak.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galbevia.zikzak.AppTest;
import com.galbevia.zikzak.Places;
import com.galbevia.zikzak.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.parse.ParseGeoPoint;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

import javax.imageio.ImageIO;

@Config(shadows = Places.class)
public class MapsActivityTest extends AppTest {

	/**
	 * Looks up the SupportMapFragment by R.id.map. Each new activity yields its own map, and the
	 * last check of the second test relies on this.
	 */
	private static GoogleMap map(MapsActivity screen) {
		return ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	/**
	 * The camera must sit on the given point within 1e-9 degrees at zoom 15. The newest marker,
	 * the last entry in markers, must carry the title "Zak's den".
	 */
	private static void assertCamera(GoogleMap map, double latitude, double longitude) {
		assertEquals(latitude, map.target.latitude, 1e-9);
		assertEquals(longitude, map.target.longitude, 1e-9);
		assertEquals(15, map.zoom, 0);
		assertEquals("Zak's den", map.markers.get(map.markers.size() - 1).getTitle());
	}

	/**
	 * Invokes the registered click listener directly with the tapped point and returns the most
	 * recently shown dialog, which the test treats as the posting form.
	 */
	private static MaterialDialog tap(GoogleMap map, double latitude, double longitude) {
		map.mapClickListener.onMapClick(new LatLng(latitude, longitude));
		return (MaterialDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void mapGoesToTheUserAndATapPostsThere() throws Exception {
		ParseUser user = signUp();
		user.put("geoPoint", new ParseGeoPoint(28.6, 77.2));
		complete(user.saveInBackground());
		MapsActivity screen = Robolectric.buildActivity(MapsActivity.class).setup().get();
		GoogleMap map = map(screen);
		assertCamera(map, 28.6, 77.2);

		// The test expects a post at 0,0 to be refused with the "Location unavailable" toast.
		MaterialDialog dialog = tap(map, 0, 0);
		((EditText) dialog.findViewById(R.id.editText_text)).setText("Nowhere");
		dialog.getActionButton(DialogAction.POSITIVE).performClick();
		assertEquals("Location unavailable", ShadowToast.getTextOfLatestToast());

		// The post should carry the tapped point 28.61,77.21 rather than the user's 28.6,77.2, as
		// the later location checks require.
		dialog = tap(map, 28.61, 77.21);
		// The random UUID makes the text unique, so the later where query matches only this post.
		String text = "Map zak " + UUID.randomUUID();
		((EditText) dialog.findViewById(R.id.editText_text)).setText(text);

		// A real 4x4 PNG is written to the cache directory, and the shadow content resolver
		// answers queries on its file URI with a PickedRow holding that path.
		File png = new File(screen.getCacheDir(), "pick.png");
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		Uri picked = Uri.fromFile(png);
		shadowOf(screen.getContentResolver()).setCursor(picked, new PickedRow(png.getPath()));
		ViewGroup form = (ViewGroup) dialog.getCustomView();
		// Clicks the last child of the dialog's custom view; the test expects this to start an
		// ACTION_PICK activity for result.
		form.getChildAt(form.getChildCount() - 1).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		// The part of the toast before "_pick.png" varies, so only the ending is matched.
		await(() -> ShadowToast.getTextOfLatestToast().endsWith("_pick.png is ready for posting."));

		Address address = new Address(Locale.US);
		address.setLocality("new DELHI");
		address.setCountryName("India");
		// The test expects the locality "new DELHI" to be stored as the city "New Delhi" and the
		// country name to be stored unchanged.
		Places.found = Collections.singletonList(address);
		((EditText) dialog.findViewById(R.id.editText_handle)).setText("#mapped");
		dialog.getActionButton(DialogAction.POSITIVE).performClick();
		// Right after the click, the latest dialog is the loader. It must be showing while the
		// save runs and must be gone once the success toast appears.
		Dialog loader = ShadowDialog.getLatestDialog();
		assertTrue(loader.isShowing());
		await(() -> "Posted successfully.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(loader.isShowing());
		// Queries Posts through the REST helper with a URL-encoded JSON where clause on the unique
		// text and takes the first result.
		JSONObject post = rest("GET", "/classes/Posts?where="
				+ URLEncoder.encode("{\"text\":\"" + text + "\"}", "UTF-8"), null).getJSONArray("results").getJSONObject(0);
		assertEquals(28.61, post.getJSONObject("location").getDouble("latitude"), 1e-9);
		assertEquals(77.21, post.getJSONObject("location").getDouble("longitude"), 1e-9);
		assertEquals("New Delhi", post.getString("city"));
		assertEquals("India", post.getString("country"));
		assertEquals("#mapped", post.getString("handle"));
		// senderId is expected to hold the poster's username.
		assertEquals(user.getUsername(), post.getString("senderId"));
		assertTrue(post.getJSONObject("attachment").getString("name").endsWith("pick.png"));
	}

	@Test
	public void withoutGeoPointTheLastKnownLocationAndUpdatesMoveTheMap() {
		signUp();
		LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		// Passing true asks only for an enabled provider. Every fix in this test is attributed to
		// that provider.
		String provider = locations.getBestProvider(new Criteria(), true);
		shadowOf(locations).setLastKnownLocation(provider, fix(provider, 48.85, 2.35));
		ActivityController<MapsActivity> controller = Robolectric.buildActivity(MapsActivity.class).setup();
		GoogleMap map = map(controller.get());
		assertCamera(map, 48.85, 2.35);

		// The main looper must be idled so the queued location callback runs. The camera then
		// moves and a second marker appears, giving 2 in total.
		shadowOf(locations).simulateLocation(fix(provider, 48.86, 2.36));
		shadowOf(Looper.getMainLooper()).idle();
		assertCamera(map, 48.86, 2.36);
		assertEquals(2, map.markers.size());

		// After destroy, the clock advances 21 seconds and another fix is simulated. The marker
		// count staying at 2 shows that nothing still updates this map.
		controller.pause().stop().destroy(); // no more updates
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
		shadowOf(locations).simulateLocation(fix(provider, 48.87, 2.37));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, map.markers.size());

		// With every provider disabled and no geo point stored, a fresh activity is expected to
		// add no markers at all.
		for (String off : locations.getAllProviders()) {
			shadowOf(locations).setProviderEnabled(off, false);
		}
		assertTrue(map(Robolectric.buildActivity(MapsActivity.class).setup().get()).markers.isEmpty());
	}

	/**
	 * Stamps the fix with the current wall-clock and elapsed-realtime times, so both clocks match
	 * the moment of simulation.
	 */
	private static Location fix(String provider, double latitude, double longitude) {
		Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return location;
	}
}
