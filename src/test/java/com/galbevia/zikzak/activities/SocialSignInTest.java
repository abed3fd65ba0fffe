/*
 * Drives the login screen's Facebook and Google sign-in flows under Robolectric and checks that
 * each opens RegisterActivity filled from the returned profile. Profiles are set through
 * setProfile and setAccount, the sign-in screen the login starts is answered by answerOk(), and
 * the intent the login then starts is used to build the registration screen. The Google photo test
 * serves an image from a local HttpServer, so the download can be followed to the stored file and
 * the shown bitmap.
 */
package com.galbevia.zikzak.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import com.galbevia.zikzak.AppTest;
import com.galbevia.zikzak.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

public class SocialSignInTest extends AppTest {

	private ActivityLogin login;

	@Before
	public void open() {
		login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
		// Idling the main looper runs work posted while the screen started, before any test taps.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The sign-in service's screen answers OK; RegisterActivity opens with the intent the login screen starts. */
	private RegisterActivity answerOk() {
		// Answers the activity the login screen started last with RESULT_OK, as if sign-in
		// succeeded.
		shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK, null);
		Intent next = awaitStarted(login);
		assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
	}

	private static String text(Activity screen, int field) {
		return ((EditText) screen.findViewById(field)).getText().toString();
	}

	@Test
	public void facebookProfileOpensRegistration() {
		ConnectivityManager network = login.getSystemService(ConnectivityManager.class);
		NetworkInfo online = network.getActiveNetworkInfo();
		// With no active network, the Facebook tap shows an alert instead of starting sign-in; the
		// saved network info is put back afterwards.
		shadowOf(network).setActiveNetworkInfo(null);
		tap(login, "Facebook");
		assertEquals("You don't have an Internet Connection!!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		shadowOf(network).setActiveNetworkInfo(online);

		tap(login, "Facebook");
		// The profile is set after the tap and before the result arrives.
		com.facebook.android.Facebook.setProfile("4242", "Ann Lee", "ann@example.com");
		RegisterActivity screen = answerOk();
		// The fbimg extra carries the profile id.
		assertEquals("4242", screen.getIntent().getStringExtra("fbimg"));
		assertEquals("Ann Lee", text(screen, R.id.name));
		assertEquals("ann@example.com", text(screen, R.id.etEmail));
		// The picture is on Facebook's own host, which can't be reached here: the error path closes the loader.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		// When the picture download fails, no image file is set.
		assertNull(screen.imageFile);
	}

	@Test
	public void googleAccountOpensRegistrationWithItsPhoto() throws Exception {
		ByteArrayOutputStream photo = new ByteArrayOutputStream();
		// A 180 by 180 JPEG is served at /photo.jpg, and the handler records the query string it
		// was asked with.
		Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
		String[] asked = new String[1];
		// Port 0 lets the system pick a free port, which is read back to build the photo URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/photo.jpg", exchange -> {
			asked[0] = exchange.getRequestURI().getQuery();
			exchange.sendResponseHeaders(200, photo.size());
			exchange.getResponseBody().write(photo.toByteArray());
			exchange.close();
		});
		server.start();
		try {
			tap(login, "Google");
			// The account's photo URL asks for size 50; the later check on asked shows that sz=180
			// was requested instead.
			com.google.android.gms.plus.Plus.setAccount("Ann Lee", "ann@example.com",
					"http://127.0.0.1:" + server.getAddress().getPort() + "/photo.jpg?sz=50");
			RegisterActivity screen = answerOk();
			// Once registration opens, the login screen finishes and the account is signed out.
			assertTrue(login.isFinishing());
			assertNull(com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(null)); // signed out
			assertEquals("Ann Lee", text(screen, R.id.name));
			assertEquals("ann@example.com", text(screen, R.id.etEmail));

			// Waits until the downloaded photo has been saved as a file with a URL.
			await(() -> screen.imageFile != null && screen.imageFile.getUrl() != null);
			assertEquals("sz=180", asked[0]);
			assertTrue(screen.imageFile.getName().endsWith("fromGoogle.jpg"));
			await(() -> !ShadowDialog.getLatestDialog().isShowing());
			assertEquals(screen.bitmap, ((BitmapDrawable) screen.profileImage.getDrawable()).getBitmap());
		} finally {
			// Stopping the server in finally frees its port even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void googleAccountWithoutPhotoOpensRegistration() {
		tap(login, "Google");
		com.google.android.gms.plus.Plus.setAccount("Bo", "bo@example.com", null);
		RegisterActivity screen = answerOk();
		assertEquals("Bo", text(screen, R.id.name));
		// With no photo URL, no gimg extra is passed.
		assertNull(screen.getIntent().getStringExtra("gimg"));
	}

	@Test
	public void googleTapAfterAFailureWithoutResolutionConnectsAgain() {
		// Only create() runs, so the connection failure is handled by a screen that was never
		// started.
		ActivityLogin screen = Robolectric.buildActivity(ActivityLogin.class).create().get();
		screen.onConnectionFailed(new com.google.android.gms.common.ConnectionResult(7)); // a network error
		tap(screen, "Google");
		shadowOf(Looper.getMainLooper()).idle();
		// After a failure without a resolution, the next Google tap starts the resolution action.
		assertEquals(com.google.android.gms.common.ConnectionResult.RESOLUTION_ACTION, shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void storedFacebookSessionOpensRegistrationOnce() throws Exception {
		// A stored token that expires one minute ahead lets the Facebook tap skip the sign-in
		// screen.
		login.getSharedPreferences("shrdpref", 0).edit().putString("access_token", "t")
				.putLong("access_expires", System.currentTimeMillis() + 60000).commit();
		com.facebook.android.Facebook.setProfile("7", "Bo", "bo@example.com");
		tap(login, "Facebook");
		assertEquals("7", awaitStarted(login).getStringExtra("fbimg"));
		Thread.sleep(500); // a second profile request would have answered
		shadowOf(Looper.getMainLooper()).idle();
		// Only one registration intent was started for the stored session.
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
