/*
 * Drives the login screen in Robolectric against a running Parse server. Each test opens a fresh
 * screen and creates accounts straight on the server through rest. It then walks the login and
 * forgot-password dialogs by filling their fields and pressing their action buttons. Outcomes are
 * read from what the app shows (toasts, the latest alert dialog, the next started activity) and
 * from the records the server stores afterwards. await is used wherever the app answers off the
 * main thread.
 */
package com.galbevia.zikzak.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galbevia.zikzak.AppTest;
import com.galbevia.zikzak.R;
import com.galbevia.zikzak.utils.NetworkUtils;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;
import java.util.stream.Stream;

public class ActivityLoginTest extends AppTest {

	private ActivityLogin screen;

	@Before
	public void open() {
		// setup() takes the activity through create, start and resume, so the Login button exists
		// before any test taps it.
		screen = Robolectric.buildActivity(ActivityLogin.class).setup().get();
	}

	private static String address() {
		return "l" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
	}

	private static String newUser() throws Exception {
		String email = address();
		// Creates the account directly on the server with username equal to the email and password
		// "secret"; the tests then type that same pair into the login dialog.
		rest("POST", "/users", "{\"username\":\"" + email + "\",\"email\":\"" + email + "\",\"password\":\"secret\"}");
		return email;
	}

	/** Taps Login and types into the login dialog. */
	private MaterialDialog login(String email, String password) {
		tap(screen, "Login");
		// Right after the tap, the login dialog is the most recently shown dialog; the cast fails
		// if the tap showed anything else.
		MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.etUsername)).setText(email);
		((EditText) dialog.findViewById(R.id.etPassword)).setText(password);
		return dialog;
	}

	/** Login, Forgot?, the address, Send. */
	private void forgot(String email) {
		// The neutral button opens the forgot-password dialog; the login fields stay blank because
		// only the second dialog's text matters here.
		login("", "").getActionButton(DialogAction.NEUTRAL).performClick();
		MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText_text)).setText(email);
		// Pressing Send runs either the app's local checks or the reset request, depending on the
		// address typed.
		dialog.getActionButton(DialogAction.POSITIVE).performClick();
	}

	/** The message shown through AppUtils.showMessage (the loader is an AlertDialog too). */
	private static String message() {
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// Gives null both when nothing was shown and when the latest alert is the progress loader,
		// so await(() -> message() != null) waits past the loader to the real message.
		return shown == null || shown instanceof ProgressDialog ? null : shadowOf(shown).getMessage().toString();
	}

	@Test
	public void signInOpensTabs() throws Exception {
		String email = newUser();
		MaterialDialog dialog = login(email, "secret");
		((CheckBox) dialog.findViewById(R.id.chk)).setChecked(true);
		dialog.getActionButton(DialogAction.POSITIVE).performClick();

		// awaitStarted waits for the next started activity, because the login finishes in the
		// background.
		assertEquals(TabsActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
		assertTrue(screen.isFinishing());
		// A fresh account gets this reminder toast even when the login succeeds.
		assertEquals("Please verify your email id.", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.getSharedPreferences("SHAREDPREF", Context.MODE_PRIVATE).getBoolean("status", false));
		// The where JSON is URL-encoded because it travels as a query parameter.
		String where = URLEncoder.encode("{\"username\":\"" + email + "\"}", StandardCharsets.UTF_8);
		JSONObject[] saved = new JSONObject[1];
		// The one-element array lets the lambda keep the record it found; installation gives null
		// until the app's save reaches the server, so await keeps polling.
		await(() -> (saved[0] = installation(where)) != null);
		// The "null" default makes a missing ip field match String.valueOf of a null address, so
		// the check also holds on a machine without a network address.
		assertEquals(String.valueOf(NetworkUtils.getIpAddress()), saved[0].optString("ip", "null"));
	}

	private static JSONObject installation(String where) {
		try {
			// optJSONObject(0) gives null on an empty results array, and the caller treats that as
			// not saved yet.
			return rest("GET", "/installations?where=" + where, null).getJSONArray("results").optJSONObject(0);
		} catch (Exception e) {
			// Wraps checked failures so the method can be called inside a lambda.
			throw new AssertionError(e);
		}
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		// The password is wrong but the account exists, so the rejection comes from the server.
		login(newUser(), "wrong").getActionButton(DialogAction.POSITIVE).performClick();
		await(() -> message() != null);
		assertEquals("Login failed: Invalid username/password.", message());
		assertNull(shadowOf(screen).getNextStartedActivity());
		// The loader must be dismissed after the failure rather than left showing.
		assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
	}

	@Test
	public void badInputIsRefusedBeforeSending() {
		// Each row holds an email, a password and the expected message: a whitespace-only password
		// counts as empty, and "a@example" is refused as an address.
		String[][] cases = { { "", "secret", "Enter your credentials please" },
				{ "a@example.com", "  ", "Enter your credentials please" },
				{ "a@example", "secret", "Please enter a valid email id." } };
		for (String[] c : cases) {
			login(c[0], c[1]).getActionButton(DialogAction.POSITIVE).performClick();
			// message() can be read without waiting here because these checks fail before any
			// request is made.
			assertEquals(c[2], message());
		}
		forgot(" ");
		assertEquals("Please enter email id", ShadowToast.getTextOfLatestToast());
		forgot("a@@example.com");
		assertEquals("Invalid Email Id", ShadowToast.getTextOfLatestToast());
		// Exactly two toasts: the login checks above report through alert dialogs, and only the
		// forgot-password checks use toasts.
		assertEquals(2, ShadowToast.shownToastCount());
		// No loader was ever shown, so none of the bad inputs started a request.
		assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
		assertNull(ParseUser.getCurrentUser());
	}

	@Test
	public void resetMailIsSentOnlyForAKnownAddress() throws Exception {
		String email = newUser();
		forgot(email);
		// The reset request answers in the background, so the test waits for its toast before
		// reading it.
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Password change link sent to your mail.", ShadowToast.getTextOfLatestToast());
		await(() -> mailTo(email));

		forgot(address());
		// Counting to two tells the new toast apart from the first one, whose text would already
		// pass a non-null wait.
		await(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("A user with that email does not exist.", ShadowToast.getTextOfLatestToast());
	}

	/** Whether the mail stand-in (target/mail of the server's clone) holds a reset mail with a link to this address. */
	private static boolean mailTo(String email) {
		try (Stream<Path> mails = Files.list(Paths.get("target", "mail"))) {
			// Each file in target/mail is one JSON mail; a match needs both this recipient and a
			// link that starts with the test server's address.
			return mails.map(ActivityLoginTest::read).anyMatch(m -> m.optString("to").equals(email)
					&& m.optString("link").startsWith(SERVER));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static JSONObject read(Path mail) {
		try {
			return new JSONObject(Files.readString(mail));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
