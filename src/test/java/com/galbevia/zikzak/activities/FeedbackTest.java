/*
 * Checks the feedback screen: an empty submit is refused with a toast, and a real one is saved to
 * the Feedback class with the sender's email, found again on the server by its unique text.
 */
package com.galbevia.zikzak.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.galbevia.zikzak.AppTest;
import com.galbevia.zikzak.R;
import com.parse.ParseUser;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.UUID;

public class FeedbackTest extends AppTest {

	@Test
	public void feedbackIsSavedWithTheSender() throws Exception {
		ParseUser user = signUp();
		Feedback screen = Robolectric.buildActivity(Feedback.class).setup().get();
		// btnforgetpass is the submit button on this screen.
		screen.findViewById(R.id.btnforgetpass).performClick();
		assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast());

		String text = "Nice app " + UUID.randomUUID();
		((EditText) screen.findViewById(R.id.forgetpass_edit)).setText(" " + text + " ");
		screen.findViewById(R.id.btnforgetpass).performClick();
		await(() -> "Thanks for your feedback.".equals(ShadowToast.getTextOfLatestToast()));
		// The loader must be closed once the save has finished.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		JSONObject saved = rest("GET", "/classes/Feedback?where="
				+ URLEncoder.encode("{\"feedback\":\"" + text + "\"}", "UTF-8"), null).getJSONArray("results").getJSONObject(0);
		assertEquals("Tester", saved.getString("from"));
		assertEquals(user.getEmail(), saved.getString("email"));
	}
}
