/*
 * Drives the registration screen with a fake device. placeAt sets the last GPS fix and the
 * geocoder result before the screen opens, and open reaches RegisterActivity through the login
 * screen's Register button. register fills the remaining fields and submits. Results are checked
 * on the server with user(email) or through the toasts and dialogs shown. For the photo test, the
 * Gallery provider and a registered input stream play the part of the media picker.
 */
package com.galbevia.zikzak.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galbevia.zikzak.AppTest;
import com.galbevia.zikzak.Places;
import com.galbevia.zikzak.R;
import com.galbevia.zikzak.utils.NetworkUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Locale;
import java.util.UUID;

/**
 * Installs Places, so every Geocoder the app creates answers with Places.found.
 */
@Config(shadows = Places.class)
public class RegisterActivityTest extends AppTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/** The phone is at the point, which the geocoder places in the country and locality. */
	private void placeAt(double latitude, double longitude, String country, String locality) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		// The screen reads this as the last known GPS fix, and the test later expects it as the
		// saved geoPoint.
		shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		Address place = new Address(Locale.US);
		place.setCountryName(country);
		place.setLocality(locality);
		// The field is static and shared, so each call replaces the previous answer; it must be
		// set before open().
		Places.found = Collections.singletonList(place);
	}

	/** Opens the login screen (which starts Parse) and taps Register. */
	private static RegisterActivity open() {
		ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
		tap(login, "Register");
		// Robolectric records started activities instead of launching them, so the Register intent
		// is taken from the login screen and built here.
		return Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	private static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	/** Fills what the device did not, agrees to the terms and taps Register. */
	private static void register(RegisterActivity screen, String email) {
		// Mobile, country and location are not filled here; they come from the device or from the
		// test.
		type(screen, R.id.name, "Ann Lee");
		type(screen, R.id.etEmail, email);
		type(screen, R.id.etPassword, "secret");
		type(screen, R.id.etConfirmPassword, "secret");
		((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
		screen.findViewById(R.id.buttonLogin).performClick();
	}

	private static String address() {
		return "r" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
	}

	private static JSONObject user(String email) throws Exception {
		return rest("GET", "/users?where=" + java.net.URLEncoder.encode("{\"username\":\"" + email + "\"}", "UTF-8"), null)
				.getJSONArray("results").getJSONObject(0);
	}

	@Test
	public void signUpSavesTheFormAndOpensTabs() throws Exception {
		// The device's phone number fills the mobile field, which is saved as 5550123.
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("5550123");
		// The padded locality is saved as "Reykja vik", with the spaces collapsed and trimmed.
		placeAt(64.1, -21.9, "Iceland", "  Reykja   vik ");
		RegisterActivity screen = open();
		// The geocoded country becomes the spinner's selection.
		assertEquals("Iceland", screen.countrySpinner.getSelectedItem());
		String email = address();
		register(screen, email);

		assertEquals(TabsActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
		assertTrue(screen.isFinishing());
		JSONObject saved = user(email);
		assertEquals(email, saved.getString("email"));
		assertEquals("Ann Lee", saved.getString("name"));
		assertEquals("5550123", saved.getString("mobile"));
		assertEquals("Iceland", saved.getString("country"));
		assertEquals("Reykja vik", saved.getString("location"));
		assertEquals(String.valueOf(NetworkUtils.getIpAddress()), saved.optString("ip", "null"));
		assertEquals(64.1, saved.getJSONObject("geoPoint").getDouble("latitude"), 1e-9);
		assertEquals(-21.9, saved.getJSONObject("geoPoint").getDouble("longitude"), 1e-9);
		// No photo was picked, so no ImageFile field is saved.
		assertFalse(saved.has("ImageFile"));
	}

	@Test
	public void takenAddressIsRefused() throws Exception {
		String email = address();
		// The account already exists, so signing up with this address has to fail on the server.
		rest("POST", "/users", "{\"username\":\"" + email + "\",\"email\":\"" + email + "\",\"password\":\"x\"}");
		placeAt(27.7, 85.3, "Nepal", "Kathmandu");
		RegisterActivity screen = open();
		assertEquals("Nepal", screen.countrySpinner.getSelectedItem()); // a listed country keeps the list
		// No phone number is set on the device in this test, so the mobile is typed.
		type(screen, R.id.etMobile, "5550123");
		register(screen, email);

		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals("Sign up failed: Account already exists for this username.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void onlyTheFirstMissingFieldIsShown() {
		RegisterActivity screen = open();
		// Each step fills one more field and expects only the next problem; " secret " matches
		// "secret", so the comparison ignores surrounding spaces.
		Object[][] steps = { { R.id.name, " ", "Enter your name" }, { R.id.name, "Ann", "Enter your Email_Id." },
				{ R.id.etEmail, "ann@example", "Invalid Email_Id." },
				{ R.id.etEmail, "ann@example.com", "Please enter your mobile number." },
				{ R.id.etMobile, "5550123", "Choose a password" }, { R.id.etPassword, "secret", "Confirm your password" },
				{ R.id.etConfirmPassword, "secret2", "Your passwords do not match" },
				{ R.id.etConfirmPassword, " secret ", "Enter your location." },
				{ R.id.reg_location, "Delhi", "Please agree with the terms and conditions." } };
		for (int i = 0; i < steps.length; i++) {
			type(screen, (Integer) steps[i][0], (String) steps[i][1]);
			screen.findViewById(R.id.buttonLogin).performClick();
			assertEquals(steps[i][2], ShadowToast.getTextOfLatestToast());
			// Exactly one toast per click shows that each click reports a single problem.
			assertEquals(i + 1, ShadowToast.shownToastCount());
		}
		// No dialog was shown, so none of the incomplete forms started a request.
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	/** The gallery's content provider: one image, with its file path in the DATA column (its bytes: registerInputStreamSupplier). */
	public static class Gallery extends ContentProvider {
		/**
		 * The file whose path every query returns; it is static so the test can set it.
		 */
		static File image;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			// Any query, for any URI, answers with one DATA row holding the image's path.
			rows.addRow(new Object[] { image.getPath() });
			return rows;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void pickedPhotoIsScaledUploadedShownAndSignedUpWith() throws Exception {
		Gallery.image = new File(app.getCacheDir(), "beach.png");
		try (FileOutputStream out = new FileOutputStream(Gallery.image)) {
			// A 300x200 image, so the scaled size checked below (150x100) shows it was halved.
			Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Registers the provider under the media authority, so MediaStore URIs resolve to it.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "42");
		// Only the URI ending in 42 gets bytes; 43 is left without a stream.
		shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> {
			try {
				return new FileInputStream(Gallery.image);
			} catch (IOException e) {
				throw new AssertionError(e);
			}
		});
		RegisterActivity screen = open();

		screen.profileImage.performClick();
		Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		// A cancelled pick leaves no loader showing.
		shadowOf(screen).receiveResult(picker, Activity.RESULT_CANCELED, null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		pickUnusable(screen, screen.profileImage::performClick, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "43"));
		screen.profileImage.performClick();
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(picked));
		// Waits for the upload loader to close before reading the results.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(screen.imageFile.getName().endsWith("beach.png"));
		assertTrue(screen.imageFile.getUrl().startsWith(SERVER));
		assertEquals(150, screen.bitmap.getWidth());
		assertEquals(100, screen.bitmap.getHeight());
		// The screen shows the same scaled bitmap it keeps.
		assertEquals(screen.bitmap, ((BitmapDrawable) screen.profileImage.getDrawable()).getBitmap());

		String email = address();
		type(screen, R.id.etMobile, "5550123");
		type(screen, R.id.reg_location, "Delhi");
		register(screen, email);
		await(screen::isFinishing);
		// The new user's record points at the file uploaded from the picked photo.
		assertEquals(screen.imageFile.getName(), user(email).getJSONObject("ImageFile").getString("name"));
	}
}
