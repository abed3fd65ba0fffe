package com.galbevia.zikzak;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbevia.zikzak.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The start command (see README): runs the launcher activity under Robolectric, follows the
 * screens it opens and prints the one it reaches with its visible texts. Not part of the tests.
 */
public class Launch extends AppTest {

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next;
		// Follows each hand-off until a screen stays open for ten seconds.
		while ((next = nextScreen(screen)) != null) {
			// The next screen is built from the intent itself, so its extras reach it as on a
			// device.
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
		}
		StringBuilder texts = new StringBuilder();
		collectTexts(screen.getWindow().getDecorView(), texts);
		System.out.println("Screen: " + screen.getClass().getName() + texts);
	}

	/** The screen this one hands on to, if it closes within ten seconds. */
	private static Intent nextScreen(Activity screen) {
		// 100 rounds of 100 ms of looper time: ten seconds as the screen sees it.
		for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt makes the current screen the last one.
				return null;
			}
		}
		return screen.isFinishing() ? shadowOf(screen).getNextStartedActivity() : null;
	}

	private static void collectTexts(View view, StringBuilder texts) {
		// Hidden views and their children are skipped, so only visible texts are printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
