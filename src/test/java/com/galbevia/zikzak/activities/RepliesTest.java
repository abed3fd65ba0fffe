/*
 * Drives the Replies screen under Robolectric against the backend reached through rest(), checking
 * how a stored post, its votes, replies and place are shown, and what replying, voting, reporting
 * and failed loads do. Each test first stores a post through post(), then opens the screen for its
 * id with open() or load(); load() also waits for loading to finish, so the assertions that follow
 * see fetched content. The helpers votes(), arrow() and stored() read back both the screen and the
 * stored post, so each step is checked on both sides.
 */
package com.galbevia.zikzak.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galbevia.zikzak.AppTest;
import com.galbevia.zikzak.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.parse.ParseException;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.util.UUID;

public class RepliesTest extends AppTest {

	/**
	 * Username of the account signed up for the current test; the vote and flag assertions expect
	 * it inside the post's arrays.
	 */
	private String me;

	/**
	 * Runs before every test, so each test acts as a freshly signed-up user.
	 */
	@Before
	public void signIn() {
		me = signUp().getUsername();
	}

	/** Stores a post in Delhi with the given extra fields; returns its id. */
	private static String post(String fields) throws Exception {
		// The text is stored with spaces around it so the trimmed "Hello" on screen can be
		// checked. The fields string is spliced after location inside the JSON object, so it must
		// start with a comma; an empty string adds nothing.
		return rest("POST", "/classes/Posts", "{\"text\":\" Hello \",\"city\":\"Delhi\",\"country\":\"India\",\"senderId\":\"x\","
				+ "\"location\":{\"__type\":\"GeoPoint\",\"latitude\":28.6,\"longitude\":77.2}" + fields + "}")
				.getString("objectId");
	}

	private static Replies open(String objectId) {
		// The post id travels as the objectId extra; a null id is put in as is, which
		// failedAndOfflineStates relies on.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Replies.class).putExtra("objectId", objectId);
		// setup() takes the activity through create, start, resume and visible, so the screen is
		// showing when it is returned.
		return Robolectric.buildActivity(Replies.class, intent).setup().get();
	}

	private static Replies load(String objectId) {
		Replies screen = open(objectId);
		// The ratings row turning visible is the sign that the post finished loading; open() alone
		// returns before that.
		await(() -> screen.findViewById(R.id.ratings).getVisibility() == View.VISIBLE);
		return screen;
	}

	private static String text(Replies screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The counts and arrows as shown, e.g. "2 liked 1 dislike". */
	private static String votes(Replies screen) {
		return text(screen, R.id.txtRatingUp) + " " + arrow(screen, R.id.imageViewArrow_up) + " "
				+ text(screen, R.id.txtRatingDown) + " " + arrow(screen, R.id.imageViewArrow_down);
	}

	private static String arrow(Replies screen, int id) {
		// Turns the resource id the shown drawable was created from into its entry name, so the
		// test sees which arrow image is set without comparing bitmaps.
		return screen.getResources().getResourceEntryName(
				shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId());
	}

	/** The stored post's fields, joined by spaces. */
	private static String stored(String objectId, String... names) {
		try {
			// The post is fetched fresh on every call, so waits built on this helper see later
			// saves.
			JSONObject post = rest("GET", "/classes/Posts/" + objectId, null);
			StringBuilder values = new StringBuilder();
			for (String name : names) {
				// opt gives null for an absent field, which appends the word null;
				// votesToggleAndClearEachOther relies on this for a dislikes field that was never
				// set.
				values.append(values.length() > 0 ? " " : "").append(post.opt(name));
			}
			return values.toString();
		} catch (Exception e) {
			// Rethrown as an AssertionError so the helper can be called inside wait lambdas, which
			// can't throw checked exceptions.
			throw new AssertionError(e);
		}
	}

	@Test
	public void loadShowsThePostItsVotesRepliesAndPlace() throws Exception {
		// A random handle keeps the toolbar title from matching a value left by another run.
		String handle = "h" + UUID.randomUUID().toString().substring(0, 8);
		// The users me and x like the post and y dislikes it: two likes with mine among them and
		// one dislike that isn't mine, hence "2 liked 1 dislike".
		Replies screen = load(post(",\"handle\":\"" + handle + "\",\"likes\":[\"" + me + "\",\"x\"],\"dislikes\":[\"y\"]"));
		Toolbar toolbar = (Toolbar) screen.findViewById(R.id.toolbar);
		// With a handle, the title is the handle and the subtitle joins city and country with a
		// comma.
		assertEquals(handle + " Delhi, India", toolbar.getTitle() + " " + toolbar.getSubtitle());
		assertEquals("Hello", text(screen, R.id.text));
		assertEquals("2 liked 1 dislike", votes(screen));
		// With no replies field, the list shows an empty-state message instead of rows.
		await(() -> ShadowView.innerText(screen.findViewById(R.id.repliesList))
				.equals("Its empty here...\nBe the first one to comment."));
		// The map's target is read back to check that the camera was moved to the post's location.
		GoogleMap map = ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		assertEquals(28.6, map.target.latitude, 1e-9);
		assertEquals(77.2, map.target.longitude, 1e-9);

		// A second post, with no handle and disliked by me, covers the other branch of the title,
		// the arrows and the reply rows.
		Replies plain = load(post(",\"replies\":[\"first\",\"second\"],\"dislikes\":[\"" + me + "\"]"));
		toolbar = (Toolbar) plain.findViewById(R.id.toolbar);
		// Without a handle, the title is the city and the subtitle the country, with no comma.
		assertEquals("Delhi India", toolbar.getTitle() + " " + toolbar.getSubtitle());
		assertEquals("0 like 1 disliked", votes(plain));
		await(() -> ShadowView.innerText(plain.findViewById(R.id.repliesList)).equals("first second"));
	}

	@Test
	public void replyIsAddedAndTheScreenReloads() throws Exception {
		// One existing reply, so the new reply can be checked to land after it.
		String id = post(",\"replies\":[\"first\"]");
		Replies screen = load(id);
		ViewGroup ratings = (ViewGroup) screen.findViewById(R.id.ratings);
		// The reply button is taken to be the last child of the ratings row.
		View replyButton = ratings.getChildAt(ratings.getChildCount() - 1);
		replyButton.performClick();
		((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
		// Confirming with the field left empty is rejected with a toast.
		assertEquals("Oops,enter text!!", ShadowToast.getTextOfLatestToast());

		replyButton.performClick();
		MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText_text)).setText(" Nice one ");
		dialog.getActionButton(DialogAction.POSITIVE).performClick();
		// The stored reply is trimmed and appended after "first"; the list check that follows
		// shows the screen reloaded from the server.
		await(() -> stored(id, "replies").equals("[\"first\",\"Nice one\"]"));
		await(() -> ShadowView.innerText(screen.findViewById(R.id.repliesList)).equals("first Nice one"));

		screen.setLoading(true); // the post can't be fetched
		// The callback is called directly with a connection failure, to drive its error branch
		// without a network.
		new ReplyAddCallback(screen, "Lost").done(null, new ParseException(ParseException.CONNECTION_FAILED, "offline"));
		// The failure must both close the loader and ask for a retry.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Try again", ShadowToast.getTextOfLatestToast());

		rest("DELETE", "/classes/Posts/" + id, null); // the post is gone
		replyButton.performClick();
		dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText_text)).setText("Late");
		dialog.getActionButton(DialogAction.POSITIVE).performClick();
		// The loader shown while the reply is sent, captured before the failure so its closing can
		// be checked.
		Dialog loader = ShadowDialog.getLatestDialog();
		await(() -> "Try again".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(loader.isShowing());
	}

	@Test
	public void votesToggleAndClearEachOther() throws Exception {
		// An empty fields string stores a post with neither a likes nor a dislikes array.
		String id = post("");
		Replies screen = load(id);
		View up = screen.findViewById(R.id.imageViewArrow_up), down = screen.findViewById(R.id.imageViewArrow_down);
		String mine = "[\"" + me + "\"]";

		// Each vote updates the screen at once, while the save is waited for. A first up vote adds
		// me to likes with likesCount 1; dislikes is still absent and reads as null.
		up.performClick();
		assertEquals("1 liked 0 dislike", votes(screen));
		await(() -> stored(id, "likes", "likesCount", "dislikes").equals(mine + " 1 null"));
		// A down vote moves me: likes is emptied, the count drops to 0 and dislikes is created
		// holding me.
		down.performClick();
		assertEquals("0 like 1 disliked", votes(screen));
		await(() -> stored(id, "likes", "likesCount", "dislikes").equals("[] 0 " + mine));
		// Switching back empties dislikes to [] rather than removing the field.
		up.performClick();
		assertEquals("1 liked 0 dislike", votes(screen));
		await(() -> stored(id, "likes", "likesCount", "dislikes").equals(mine + " 1 []"));
		// A second up vote on the same arrow withdraws the vote, leaving both arrays empty.
		up.performClick();
		assertEquals("0 like 0 dislike", votes(screen));
		await(() -> stored(id, "likes", "likesCount", "dislikes").equals("[] 0 []"));
	}

	@Test
	public void reportFlagsThePost() throws Exception {
		String id = post("");
		Replies screen = load(id);
		// The report action is in the options menu; confirming its dialog adds me to flag and sets
		// flagStatus to true.
		shadowOf(screen).clickMenuItem(R.id.flag);
		((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
		await(() -> "Zak reported".equals(ShadowToast.getTextOfLatestToast()));
		await(() -> stored(id, "flag", "flagStatus").equals("[\"" + me + "\"] true"));
	}

	@Test
	public void failedAndOfflineStates() throws Exception {
		// With no objectId, the failure image shows and the content frame hides without any wait,
		// since nothing is fetched.
		Replies none = open(null);
		assertEquals(View.VISIBLE, none.findViewById(R.id.imageViewFail).getVisibility());
		assertEquals(View.GONE, none.findViewById(R.id.frameLayout).getVisibility());

		// An id with no stored post fails only after the fetch answers, hence the wait.
		Replies unknown = open("unknownId01");
		await(() -> unknown.findViewById(R.id.imageViewFail).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, unknown.findViewById(R.id.frameLayout).getVisibility());

		// With no active network, the offline image shows at once instead of the failure image.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Replies offline = open("unknownId01");
		assertEquals(View.VISIBLE, offline.findViewById(R.id.imageViewDisconnected).getVisibility());
		assertEquals(View.GONE, offline.findViewById(R.id.frameLayout).getVisibility());
		assertEquals(View.GONE, offline.findViewById(R.id.imageViewFail).getVisibility());
	}
}
