package com.galbevia.zikzak;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.parse.Parse;
import com.parse.ParseUser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests: the app runs under Robolectric against the local Parse server (server/start.sh).
 * Parse keeps its state for the whole JVM, so each test starts signed out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	public static final String APP_ID = "YOUR_PARSE_APPLICATION_ID";
	public static final String CLIENT_KEY = "YOUR_PARSE_CLIENT_KEY";

	@Before
	public void startSignedOut() {
		signPackage();
		Parse.initialize(RuntimeEnvironment.getApplication(), APP_ID, CLIENT_KEY);
		ParseUser.logOut();
	}

	/** Under Robolectric the package has no signing signature; a device's package has one. */
	public static void signPackage() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.galbevia.zikzak").signatures =
				new Signature[] { new Signature("0123456789abcdef") };
	}

	/** Runs the main looper, where Parse's callbacks arrive, until the condition holds (at most 20 s). */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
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
		await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}
}
