/*
 * Exercises the post list screen from start to finish. Each test seeds posts straight on the
 * server through call, opens ActivityPosts with an objectId/location intent, waits for the adapter
 * and then reads the laid-out cards or taps their buttons. Outcomes are checked on screen (card
 * texts, icon names, toasts, dialogs, started intents) and on the server through find, get and
 * votes. Every post a test writes has this instance's random city as a prefix of its city, so
 * deletePosts can remove them all by regex afterwards, including copies the app made in other
 * rooms. Loading and saving run in the background, so screen reads go through the await-based
 * helpers card, dialog and awaitToast.
 */
package com.galbevia.zikzak.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galbevia.zikzak.AppTest;
import com.galbevia.zikzak.R;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

public class ActivityPostsTest extends AppTest {

	/** Every post a test makes (the app's copies too) is in a city starting with this one. */
	private final String city = "c" + UUID.randomUUID().toString().substring(0, 8);
	/**
	 * Username of the user signed in for this test; posts whose senderId is this value are shown
	 * as the user's own.
	 */
	private String me;

	@Before
	public void signIn() {
		// Runs before every test, so each test starts signed in as a new user.
		me = signUp().getUsername();
	}

	@After
	public void deletePosts() throws Exception {
		// The ^city regex also matches the rooms named city+"b", city+"c" and city+"d" that the
		// forwarding test creates.
		JSONArray posts = find("{'city':{'$regex':'^" + city + "'}}");
		for (int i = 0; i < posts.length(); i++) {
			call("DELETE", "/classes/Posts/" + posts.getJSONObject(i).getString("objectId"), null);
		}
	}

	/** The server's answer (master key); in the JSON ' stands for ". */
	private static JSONObject call(String method, String path, String json) {
		try {
			// Every ' becomes ", so JSON written through this helper cannot contain an apostrophe
			// inside a value.
			return rest(method, path, json == null ? null : json.replace('\'', '"'));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static JSONArray find(String where) {
		// Uri.encode keeps the where JSON intact in the query string, and limit=1000 lets a large
		// seed come back in a single page.
		return call("GET", "/classes/Posts?limit=1000&where=" + Uri.encode(where.replace('\'', '"')), null).optJSONArray("results");
	}

	private static JSONObject get(String id) {
		return call("GET", "/classes/Posts/" + id, null);
	}

	/** A post's likes, likesCount and dislikes, quoted with '. */
	private static String votes(String id) {
		JSONObject post = get(id);
		// Converts " back to ' so expectations can be written like the seeds; for example, likes
		// ["z"], likesCount 1 and dislikes ["y","u"] read as "['z'] 1 ['y','u']", and a missing
		// field reads as null.
		return (post.opt("likes") + " " + post.opt("likesCount") + " " + post.opt("dislikes")).replace('"', '\'');
	}

	/** A post in this test's city, by x unless the fields say otherwise. */
	private String post(String fields) {
		// Gives back the new post's objectId so a test can read it, delete it or open it later.
		return call("POST", "/classes/Posts", "{'city':'" + city + "','senderId':'x'," + fields + "}").optString("objectId");
	}

	/** A room: the featured post of a city. */
	private String room(String roomCity, int latitude) {
		// The country is "Land" plus the latitude, so room(city + "b", 11) gives "Land11", and a
		// copied post's country shows which room it landed in.
		return call("POST", "/classes/Posts", "{'featured':true,'city':'" + roomCity + "','country':'Land" + latitude
				+ "','text':'Room','senderId':'x','location':" + geo(latitude, 20) + "}").optString("objectId");
	}

	private static String geo(double latitude, double longitude) {
		// The REST form of a Parse GeoPoint.
		return "{'__type':'GeoPoint','latitude':" + latitude + ",'longitude':" + longitude + "}";
	}

	private static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// An 8x8 blank bitmap saved as PNG gives a small, valid image to upload.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Uploads an image and gives the post field that attaches it. */
	private static String attachment() {
		ParseFile file = new ParseFile("pic.png", png());
		// Waits for the upload so the name the server assigned is known before it goes into the
		// post field.
		complete(file.saveInBackground());
		return "'attachment':{'__type':'File','name':'" + file.getName() + "'}";
	}

	private static Intent intent(String objectId, String location) {
		return new Intent(RuntimeEnvironment.getApplication(), ActivityPosts.class)
				.putExtra("objectId", objectId).putExtra("location", location);
	}

	private static ActivityPosts open(String objectId, String location) {
		return Robolectric.buildActivity(ActivityPosts.class, intent(objectId, location)).setup().get();
	}

	private static ActivityPosts list(String objectId, String location) {
		ActivityPosts a = open(objectId, location);
		// The adapter is only set once the posts have loaded, so a non-null adapter means the data
		// has arrived.
		await(() -> a.recyclerView.getAdapter() != null);
		return a;
	}

	/** The texts of the first n cards. */
	private static String texts(ActivityPosts a, int n) {
		String texts = "";
		for (int i = 0; i < n; i++) {
			texts += " " + text(card(a, i), R.id.tvTitle);
		}
		// trim drops the leading space, so three cards read as "second first Room".
		return texts.trim();
	}

	/** The laid-out card at the position, as the user sees it. */
	private static View card(ActivityPosts a, int position) {
		// findViewHolderForAdapterPosition stays null until the RecyclerView has laid out that
		// position.
		await(() -> a.recyclerView.findViewHolderForAdapterPosition(position) != null);
		return a.recyclerView.findViewHolderForAdapterPosition(position).itemView;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** What a card shows: text|handle|likes|dislikes|reply label|like icon|dislike icon. */
	private static String shown(View card) {
		// Joining the fields with | lets one assertEquals check a whole card, for example
		// "own||0|0|Reply|delete_icon|edit_post".
		return text(card, R.id.tvTitle) + "|" + text(card, R.id.txtHandle) + "|" + text(card, R.id.txtRatingUp) + "|"
				+ text(card, R.id.txtRatingDown) + "|" + text(card, R.id.txtReply) + "|" + icon(card, R.id.imageViewArrow_up)
				+ "|" + icon(card, R.id.imageViewArrow_down);
	}

	private static String icon(View card, int id) {
		// Compares icons by the resource entry name their drawable was created from, such as
		// "liked" or "dislike".
		return card.getResources().getResourceEntryName(
				shadowOf(((ImageView) card.findViewById(id)).getDrawable()).getCreatedFromResId());
	}

	private static void tap(View card, int id) {
		card.findViewById(id).performClick();
	}

	private static MaterialDialog dialog() {
		// Waits for a MaterialDialog that is actually showing, since the latest dialog may be a
		// dismissed one or the loader.
		await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
		return (MaterialDialog) ShadowDialog.getLatestDialog();
	}

	private static void ok(MaterialDialog dialog) {
		dialog.getActionButton(DialogAction.POSITIVE).performClick();
	}

	private static void awaitToast(String end) {
		// String.valueOf turns "no toast yet" into "null", and endsWith lets the app put a prefix
		// before the message.
		await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(end));
	}

	@Test
	public void roomListsItsCityNewestFirst() throws Exception {
		String room = room(city, 10);
		post("'text':'first'");
		post("'text':'second'");
		ActivityPosts a = list(room, city);
		assertEquals(3, a.recyclerView.getAdapter().getItemCount());
		// The room was posted first, so newest-first order puts it last; the count of three
		// includes the room post.
		assertEquals("second first Room", texts(a, 3));

		// The server does not know this objectId, so loading the room fails and the screen shows a
		// toast.
		open("unknownId", city);
		awaitToast("Unable to fetch data.");
	}

	@Test
	public void mapListsOwnLikedNearAndHandlePosts() throws Exception {
		ParseUser user = ParseUser.getCurrentUser();
		user.put("geoPoint", new ParseGeoPoint(41.123, -71.456));
		complete(user.saveInBackground());
		// most liked first, never-liked posts last; the near list holds the shared database's posts
		long top = System.currentTimeMillis() * 1000;
		post("'text':'liked','senderId':'" + me + "','likesCount':" + top + ",'location':" + geo(41.123, -71.456));
		post("'text':'newest','senderId':'" + me + "','location':" + geo(41.133, -71.456));
		post("'text':'far','likesCount':" + (top + 1) + ",'location':" + geo(41.153, -71.456));
		// Thirty-one posts for the handle, one more than the thirty the lists below hold.
		for (int i = 0; i < 31; i++) {
			post("'text':'h','handle':'" + city + "','location':" + geo(41.143, -71.456));
		}

		ActivityPosts a = list("@@map@fragment@0", "Mine");
		assertEquals(2, a.recyclerView.getAdapter().getItemCount());
		// Mode @0 with "Mine" lists the user's own posts newest first.
		assertEquals("newest liked", texts(a, 2));
		// Mode @1 with "Mine" lists the same two posts by likesCount instead.
		assertEquals("liked newest", texts(list("@@map@fragment@1", "Mine"), 2));
		// Mode @3 with "Near" is ordered by likesCount, so "far" (top + 1) comes before "liked"
		// (top).
		assertEquals("far liked", texts(list("@@map@fragment@3", "Near"), 2));
		// Mode @11 lists the posts of the handle given as the location, capped at 30 of the 31.
		assertEquals(30, list("@@map@fragment@11", city).recyclerView.getAdapter().getItemCount());
		ActivityPosts all = list("@@map@fragment@2", "All");
		assertEquals(30, all.recyclerView.getAdapter().getItemCount());
		// Mode @2 "All" also holds 30 posts, and "far" has the highest likesCount, so it comes
		// first.
		assertEquals("far", texts(all, 1));
	}

	@Test
	public void cardShowsThePostAndOpensItsParts() throws Exception {
		String room = room(city, 10);
		// The padded text is shown trimmed as "other"; likes [me, z] gives 2 and the liked icon,
		// dislikes [y] gives 1, and one reply gives "1 Reply".
		String other = post("'text':' other ','handle':'hd','likes':['" + me + "','z'],'dislikes':['y'],"
				+ "'replies':['r']," + attachment());
		post("'text':'disliked','dislikes':['" + me + "'],'replies':['a','b','c']");
		// On the user's own post the like and dislike buttons show the delete and edit icons.
		post("'text':'own','senderId':'" + me + "'");
		ActivityPosts a = list(room, city);

		// Newest first: own at 0, disliked at 1 and other at 2, with the room at position 3.
		View own = card(a, 0), disliked = card(a, 1), card = card(a, 2);
		assertEquals("other|hd|2|1|1 Reply|liked|dislike", shown(card));
		assertTrue(text(card, R.id.txtTime).matches("\\d+ seconds ago"));
		await(() -> ((ImageView) card.findViewById(R.id.imageViewAttachment)).getDrawable() != null);
		assertEquals(View.VISIBLE, card.findViewById(R.id.imageViewAttachment).getVisibility());
		assertEquals(View.GONE, card.findViewById(R.id.imageViewFB).getVisibility());
		assertEquals("disliked||0|1|3 Replies|like|disliked", shown(disliked));
		assertEquals(View.GONE, disliked.findViewById(R.id.imageViewAttachment).getVisibility());
		assertEquals("own||0|0|Reply|delete_icon|edit_post", shown(own));

		tap(card, R.id.txtHandle);
		Intent handle = shadowOf(a).getNextStartedActivity();
		// Tapping the handle opens a handle list: the location carries the handle and the objectId
		// carries mode @11.
		assertEquals("hd @@map@fragment@11", handle.getStringExtra("location") + " " + handle.getStringExtra("objectId"));
		tap(card, R.id.txtReply);
		Intent replies = shadowOf(a).getNextStartedActivity();
		assertEquals(Replies.class.getName() + " " + other, replies.getComponent().getClassName() + " " + replies.getStringExtra("objectId"));
		tap(card, R.id.imageViewAttachment);
		MaterialDialog image = dialog();
		assertEquals("other", text(image.getCustomView(), R.id.textView5));
		await(() -> ((ImageView) image.findViewById(R.id.attachmentPic)).getDrawable() != null);
		tap(image.getCustomView(), R.id.imageViewClose);
		assertFalse(image.isShowing());
	}

	@Test
	public void newPostInARoomWithTextOrImage() throws Exception {
		ActivityPosts a = list(room(city, 10), city);
		// The searchMain menu item opens the new-post dialog.
		shadowOf(a).clickMenuItem(R.id.searchMain);
		ok(dialog());
		// Pressing OK with empty text is refused with a toast before any request.
		assertEquals("Oops,enter text!!", ShadowToast.getTextOfLatestToast());

		shadowOf(a).clickMenuItem(R.id.searchMain);
		MaterialDialog d = dialog();
		((EditText) d.findViewById(R.id.editText_text)).setText("hello ");
		((EditText) d.findViewById(R.id.editText_handle)).setText("hh");
		// A successful post replaces the adapter, so a different adapter instance means the list
		// has reloaded.
		RecyclerView.Adapter before = a.recyclerView.getAdapter();
		ok(d);
		await(() -> a.recyclerView.getAdapter() != before);
		assertEquals("hello", text(card(a, 0), R.id.tvTitle));
		JSONObject saved = find("{'city':'" + city + "','text':'hello'}").getJSONObject(0);
		// The new post takes the user as sender and the room's country and location: Land10 at
		// latitude 10.0.
		assertEquals(me + " hh Land10 10.0", saved.getString("senderId") + " " + saved.getString("handle") + " "
				+ saved.getString("country") + " " + saved.getJSONObject("location").getDouble("latitude"));

		shadowOf(a).clickMenuItem(R.id.searchMain);
		d = dialog();
		// pic.png is written to disk and gone.png never is, so a pick of gone points at a missing
		// file.
		File picture = new File(a.getCacheDir(), "pic.png"), gone = new File(a.getCacheDir(), "gone.png");
		Files.write(picture.toPath(), png());
		Uri uri = Uri.fromFile(picture);
		// Each URI's content query answers with a row made from its file path.
		shadowOf(a.getContentResolver()).setCursor(uri, new PickedRow(picture.getPath()));
		shadowOf(a.getContentResolver()).setCursor(Uri.fromFile(gone), new PickedRow(gone.getPath()));
		// The third child of the dialog's custom view is the add-image control.
		Runnable addImage = ((ViewGroup) d.getCustomView()).getChildAt(2)::performClick;
		// A pick of the missing file is driven first; the good pick follows.
		pickUnusable(a, addImage, Uri.fromFile(gone));
		addImage.run();
		// Delivers the picker's result as if the user had chosen pic.png.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
		awaitToast("pic.png is ready for posting.");
		ok(d);
		// A post with only an image is saved with this fixed text.
		String where = "{'city':'" + city + "','text':'Hey guys, have a look:'}";
		await(() -> find(where).length() > 0);
		// The server stores the uploaded file under a name that ends in pic.png.
		assertTrue(find(where).getJSONObject(0).getJSONObject("attachment").getString("name").endsWith("pic.png"));
	}

	@Test
	public void likeAndDislikeToggleEachOther() throws Exception {
		String room = room(city, 10);
		String liked = post("'text':'liked','likes':['" + me + "','z'],'likesCount':2,'dislikes':['y']");
		String disliked = post("'text':'disliked','dislikes':['" + me + "']");
		ActivityPosts a = list(room, city);

		View card = card(a, 1);
		tap(card, R.id.imageViewArrow_down);
		// Disliking a post the user liked removes the like and adds a dislike, so 2|1 becomes 1|2
		// on the card.
		assertEquals("liked||1|2|Reply|like|disliked", shown(card));
		// On the server the user's like moves to dislikes: likes ['z'], likesCount 1, dislikes
		// ['y', me].
		await(() -> votes(liked).equals("['z'] 1 ['y','" + me + "']"));

		card = card(a, 0);
		tap(card, R.id.imageViewArrow_up);
		// Liking a disliked post takes the dislike away, so 0|1 becomes 1|0.
		assertEquals("disliked||1|0|Reply|liked|dislike", shown(card));
		await(() -> votes(disliked).equals("['" + me + "'] 1 []"));
	}

	@Test
	public void editOwnPostOrToastItsFailure() throws Exception {
		String room = room(city, 10);
		String own = post("'text':'old','handle':'oh','senderId':'" + me + "'");
		ActivityPosts a = list(room, city);
		// On the user's own card the down arrow opens the edit dialog.
		tap(card(a, 0), R.id.imageViewArrow_down);
		MaterialDialog d = dialog();
		EditText text = (EditText) d.findViewById(R.id.editText_text), handle = (EditText) d.findViewById(R.id.editText_handle);
		// The dialog opens filled with the post's current text and handle.
		assertEquals("old oh", text.getText() + " " + handle.getText());
		text.setText("new");
		handle.setText("nh");
		ok(d);
		await(() -> "new".equals(text(card(a, 0), R.id.tvTitle)));
		assertEquals("nh", text(card(a, 0), R.id.txtHandle));
		assertEquals("new nh", get(own).getString("text") + " " + get(own).getString("handle"));

		// Deleting the post on the server behind the screen makes the next edit fail.
		rest("DELETE", "/classes/Posts/" + own, null);
		tap(card(a, 0), R.id.imageViewArrow_down);
		ok(dialog());
		awaitToast("Failed to edit.");
	}

	@Test
	public void deleteOwnPost() throws Exception {
		String room = room(city, 10);
		String own = post("'text':'own','senderId':'" + me + "'");
		ActivityPosts a = list(room, city);
		// On the user's own card the up arrow asks to delete.
		tap(card(a, 0), R.id.imageViewArrow_up);
		MaterialDialog d = dialog();
		assertEquals("Do you want to delete this post?", d.getTitleView().getText().toString());
		ok(d);
		await(() -> a.recyclerView.getAdapter().getItemCount() == 1);
		assertEquals("Room", texts(a, 1));
		// Reading the deleted post gives the server's object-not-found code, 101.
		assertEquals(101, get(own).getInt("code"));
	}

	@Test
	public void forwardCopiesThePostIntoTheChosenRooms() throws Exception {
		String room = room(city, 10);
		room(city + "b", 11);
		room(city + "c", 12);
		// The extra rooms are in Land11, Land12 and Land13; d is deleted later, while the dialog
		// still lists it.
		String gone = room(city + "d", 13);
		String attachment = attachment();
		post("'text':'fwd','handle':'fh'," + attachment);
		ActivityPosts a = list(room, city);
		View card = card(a, 0);
		ConnectivityManager connectivity = a.getSystemService(ConnectivityManager.class);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network, forwarding is refused at once with a toast.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		tap(card, R.id.imageViewForward);
		assertEquals("Internet connection not available.", ShadowToast.getTextOfLatestToast());
		shadowOf(connectivity).setActiveNetworkInfo(network);

		// the first time the rooms are loaded, the second time they are known, and a room deleted
		// since is named
		for (String to : new String[] { "b", "c" }) {
			tap(card, R.id.imageViewForward);
			MaterialDialog rooms = dialog();
			// Room names are listed in upper case; both the target room's index and room d's index
			// are looked up.
			Integer[] chosen = { rooms.getItems().indexOf((city + to).toUpperCase()), rooms.getItems().indexOf((city + "d").toUpperCase()) };
			if (to.equals("c")) {
				// Room d is deleted after the list was loaded, so it is still offered but
				// forwarding there fails.
				call("DELETE", "/classes/Posts/" + gone, null);
			}
			// The first pass picks only b; the second picks both c and the deleted d.
			rooms.setSelectedIndices(to.equals("b") ? new Integer[] { chosen[0] } : chosen);
			ok(rooms);
			if (to.equals("c")) {
				// The failure toast names the room that could not receive the copy.
				awaitToast("Failed to forward in :" + (city + "d").toUpperCase());
			}
			String where = "{'city':'" + city + to + "','text':'fwd'}";
			await(() -> find(where).length() > 0);
			JSONObject copy = find(where).getJSONObject(0);
			// A copy is sent by the forwarding user, keeps the handle, takes the target room's
			// country and is not featured.
			assertEquals(me + " fh Land" + (to.equals("b") ? 11 : 12) + " false", copy.getString("senderId") + " "
					+ copy.getString("handle") + " " + copy.getString("country") + " " + copy.getBoolean("featured"));
			// The copy points at the same uploaded file instead of a new upload.
			assertTrue(attachment.contains(copy.getJSONObject("attachment").getString("name")));
		}
		tap(card, R.id.imageViewForward);
		ok(dialog());
		// Pressing OK with no room selected is refused with a toast.
		assertEquals("Please select a group before forwarding.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareToWhatsAppAndFacebookAndCopyText() throws Exception {
		call("POST", "/users", "{'username':'admin@app.example','password':'secret'}"); // or it exists
		complete(ParseUser.logInInBackground("admin@app.example", "secret"));
		String room = room(city, 10);
		post("'text':'share me','handle':'sh'," + attachment());
		ActivityPosts a = list(room, city);
		View card = card(a, 0);

		tap(card, R.id.imageViewWA);
		// No WhatsApp package is installed yet, so sharing is refused.
		awaitToast("Whatsapp is not available.");
		PackageInfo whatsApp = new PackageInfo();
		whatsApp.packageName = "com.whatsapp";
		shadowOf(a.getPackageManager()).installPackage(whatsApp);
		tap(card, R.id.imageViewWA);
		// The share goes through a chooser whose EXTRA_INTENT holds the actual send intent.
		Intent send = awaitStarted(a).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp image/jpeg", send.getPackage() + " " + send.getType());
		assertEquals("share me\n\nShared from Zik Zak App:\nhttps://play.google.com/store/apps/details?id=com.galbevia.zikzak",
				send.getStringExtra(Intent.EXTRA_TEXT));
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The image is written to temporary_file.jpg and shared by URI.
		assertTrue(stream.toString().endsWith("temporary_file.jpg"));
		try (Cursor file = a.getContentResolver().query(stream, null, null, null, null)) { // as the receiving app finds it
			// A non-zero size shows that the file's bytes were written before sharing.
			assertTrue(file.moveToFirst() && file.getLong(file.getColumnIndex(OpenableColumns.SIZE)) > 0);
		}
		tap(card(a, 1), R.id.imageViewWA);
		// Card 1 is the room, which has no attachment, so it is shared as plain text.
		assertEquals("text/plain", ((Intent) shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType());

		// A long press on the text copies it to the clipboard.
		card.findViewById(R.id.tvTitle).performLongClick();
		assertEquals("share me", a.getSystemService(ClipboardManager.class).getText().toString());

		assertEquals(View.VISIBLE, card.findViewById(R.id.imageViewFB).getVisibility());
		com.facebook.android.Facebook.setProfile("1", "Admin", "admin@app.example");
		com.facebook.android.Facebook facebook = new com.facebook.android.Facebook("YOUR_FACEBOOK_APP_ID");
		facebook.authorize(a, new String[0], new com.facebook.android.Facebook.DialogListener() { // a Facebook sign-in
			public void onCancel() {}
			public void onComplete(Bundle values) {}
			public void onError(com.facebook.android.DialogError error) {}
			public void onFacebookError(com.facebook.android.FacebookError error) {}
		});
		// Delivers the authorization result directly, the same way the sign-in activity would
		// return it.
		facebook.authorizeCallback(com.facebook.android.Facebook.AUTHORIZE_REQUEST_CODE, Activity.RESULT_OK, null);
		await(facebook::isSessionValid);
		tap(card, R.id.imageViewFB);
		awaitToast("Posted successfully");
		Bundle published = com.facebook.android.Facebook.published;
		// The Facebook post carries the text as description, the handle as caption and the
		// attachment URL as picture.
		assertEquals("share me sh", published.getString("description") + " " + published.getString("caption"));
		assertTrue(published.getString("picture").endsWith("pic.png"));
	}
}
