package com.galbevia.zikzak;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.parse.Parse;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests: the app runs under Robolectric against the local Parse server (server/start.sh).
 * Each test class gets its own JVM (see pom.xml); Parse is left for the app to start, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	public static final String SERVER = "http://127.0.0.1:1337/parse";

	/** Under Robolectric the package has no signing signature; a device's package has one. */
	/** The gallery's row for the picked file: its path in the data column. */
	public static class PickedRow extends BaseCursor {
		private final String path;

		public PickedRow(String path) {
			this.path = path;
		}

		/**
		 * One row at every position, and every column name maps to index 0, so any column read
		 * gives the path.
		 */
		@Override public int getCount() { return 1; }
		@Override public boolean moveToFirst() { return true; }
		@Override public int getColumnIndex(String column) { return 0; }
		@Override public int getColumnIndexOrThrow(String column) { return 0; }
		@Override public String getString(int column) { return path; }
		/**
		 * No-ops, since the row holds nothing to release.
		 */
		@Override public void registerContentObserver(ContentObserver observer) { }
		@Override public void close() { }
	}

	@Before
	public void signPackage() {
		// Runs before each test, so every screen sees a signed package.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.galbevia.zikzak").signatures =
				new Signature[] { new Signature("0123456789abcdef") };
	}

	/** A device grants the manifest's normal permissions at install (saveEventually checks network state). */
	@Before
	public void grantNetworkState() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
	}

	@After
	public void signOut() {
		try {
			// logOut throws when Parse was never initialized in this JVM, as in tests that don't
			// sign up.
			ParseUser.logOut();
		} catch (RuntimeException parseNotStarted) {
			// nothing to sign out of
		}
	}

	/** Signs up and in a new user with the fields a registration leaves. */
	public static ParseUser signUp() {
		// Initialized here, not in a @Before, so tests that leave the start to the app see it as
		// on a device.
		Parse.initialize(RuntimeEnvironment.getApplication(), "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
		ParseUser user = new ParseUser();
		// A random address per call, so repeated runs against the same server don't reuse a
		// username.
		String email = "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
		user.setUsername(email);
		user.setEmail(email);
		user.setPassword("secret");
		user.put("name", "Tester");
		user.put("mobile", "5550100");
		user.put("location", "Delhi");
		user.put("country", "India");
		user.put("city", "delhi");
		// Waits for the server; a failed sign-up fails the test through complete.
		complete(user.signUpInBackground());
		return user;
	}

	/** Waits for a Parse task, idling the main looper, and returns its result. */
	public static <T> T complete(bolts.Task<T> task) {
		await(task::isCompleted);
		if (task.isFaulted()) {
			// A faulted task fails the test with the server's error as cause.
			throw new AssertionError(task.getError());
		}
		return task.getResult();
	}

	/** Calls the server's REST API with the master key and returns the answer. */
	public static JSONObject rest(String method, String path, String body) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(SERVER + path).openConnection();
		http.setRequestMethod(method);
		http.setRequestProperty("X-Parse-Application-Id", "YOUR_PARSE_APPLICATION_ID");
		// The master key bypasses the server's access rules, so tests can read and set any object.
		http.setRequestProperty("X-Parse-Master-Key", "zikzak-master-key");
		http.setRequestProperty("Content-Type", "application/json");
		if (body != null) {
			http.setDoOutput(true);
			try (OutputStream out = http.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		// Error answers are read too, so a failed request returns the server's error JSON instead
		// of throwing.
		try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** Runs the main looper, where Parse's callbacks arrive, until the condition holds (at most 20 s). */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Each round runs 100 ms of looper time and sleeps 20 ms of real time, so Parse's
			// background threads can finish.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the activity to start another one and returns that intent. */
	public static Intent awaitStarted(Activity activity) {
		Intent[] next = new Intent[1];
		// Assigned inside the condition; the array lets the lambda hand the intent out.
		await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/**
	 * Two picks that give no image, each after a tap that opens the picker: one whose bytes can't be
	 * read, and one that the media store has no path for. Each closes the loader.
	 */
	public static void pickUnusable(Activity screen, Runnable openPicker, Uri unreadable) {
		// It gets readable PNG bytes, but the media store has no row for it, so no path.
		Uri noPath = Uri.parse("content://nowhere/1");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(screen.getContentResolver()).registerInputStreamSupplier(noPath, () -> new ByteArrayInputStream(png.toByteArray()));
		for (Uri image : new Uri[] { unreadable, noPath }) {
			openPicker.run();
			// Answers the picker request the tap started, as the gallery would.
			shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
					new Intent().setData(image));
			// The loader is the latest dialog; it must be closed after each unusable pick.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
	}

	/** Taps the first view on the screen that shows the text, as a person would. */
	public static void tap(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// findViewsWithText matches any text that contains the given one, ignoring case; with no
		// match this throws IndexOutOfBoundsException.
		found.get(0).performClick();
	}
}
