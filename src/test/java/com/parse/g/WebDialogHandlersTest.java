/*
 * Builds c around a b that holds a recording callback, a provider that notes which thread its b
 * call runs on, a fresh com.parse.f.a.a, a ProgressDialog and a user. Callback URLs and a load
 * error are then fed in. Each outcome is appended to events: the result itself, the string
 * "cancel", or the Throwable.
 */
package com.parse.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;

import com.galbevia.zikzak.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The result handlers of the Twitter login web dialog (c, and d for the token). */
public class WebDialogHandlersTest extends AppTest {

	private final List<Object> events = new ArrayList<>();
	private Thread fetchedOn;
	/**
	 * Records the calling thread before delegating, so a test can tell whether the token fetch
	 * left the main looper's thread.
	 */
	private final com.parse.f.a.b provider = new com.parse.f.a.b() {
		@Override
		public void b(com.parse.f.a.a consumer, String verifier) throws com.parse.f.b.a_2 {
			fetchedOn = Thread.currentThread();
			super.b(consumer, verifier);
		}
	};
	private final a user = new a();
	private ProgressDialog progress;

	private c handlers() {
		e callback = new e() {
			public void onSuccess(Object result) {
				events.add(result);
			}

			public void onCancel() {
				events.add("cancel");
			}

			public void onFailure(Throwable error) {
				events.add(error);
			}
		};
		// A new set-up Activity gives the dialog a window. handlers() must run before progress is
		// read, because progress is assigned here.
		progress = new ProgressDialog(Robolectric.buildActivity(Activity.class).setup().get());
		return new c(new b(callback, provider, new com.parse.f.a.a(), progress, user));
	}

	@Test
	public void verifierFetchesTheTokenOffTheMainThreadAndFillsTheUser() {
		// The provider is primed for verifier "v1" with the four values later expected on the
		// user.
		provider.answer("v1", "tok", "sec", "ann", "42");
		handlers().a("https://cb.example.org/done?oauth_token=t&oauth_verifier=v1");
		assertTrue(progress.isShowing());
		// Immediately after the call, the progress dialog is showing and no event has arrived yet,
		// so the result comes later.
		assertTrue(events.isEmpty());
		await(() -> !events.isEmpty());

		assertEquals(List.of(user), events);
		assertNotNull(fetchedOn);
		assertNotEquals(Looper.getMainLooper().getThread(), fetchedOn);
		assertEquals("tok", user.getAuthToken());
		assertEquals("sec", user.getAuthTokenSecret());
		assertEquals("ann", user.getScreenName());
		assertEquals("42", user.getUserId());
		assertFalse(progress.isShowing());
	}

	@Test
	public void noVerifierCancelsAndFailuresReportFailure() {
		c handlers = handlers();
		// A callback URL without oauth_verifier is expected to cancel at once and leave no
		// progress dialog showing.
		handlers.a("https://cb.example.org/done?denied=t");
		assertEquals(List.of("cancel"), events);
		assertFalse(progress.isShowing());

		handlers.a(-2, "net::ERR_NAME_NOT_RESOLVED", "https://api.example.org/oauth");
		// The error report becomes the second event, a com.parse.e.f.
		assertTrue(events.get(1) instanceof com.parse.e.f);

		// The provider was not primed for this verifier. The test expects a com.parse.f.b.a_2
		// whose message contains "401", with the user's token still null.
		handlers.a("https://cb.example.org/done?oauth_verifier=unknown");
		assertTrue(progress.isShowing());
		await(() -> events.size() == 3);
		assertTrue(((com.parse.f.b.a_2) events.get(2)).getMessage().contains("401"));
		assertNull(user.getAuthToken());
		assertFalse(progress.isShowing());
	}
}
