/*
 * Exercises the signed-in tabs screen under Robolectric: the three pager tabs and their rows, the
 * left and right drawers, changing the profile picture, and composing posts with and without an
 * image. Tests sign up, store what they need through rest(), and launch a fresh TabsActivity. They
 * then drive it by clicks, menu items and dialog buttons, and check both the intents it starts and
 * what the server stored, read back by awaitSaved(). A small content provider, Gallery, answers
 * the image picker, so pick() can return an image whose bytes come from an in-memory PNG.
 */
package com.galbevia.zikzak.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galbevia.zikzak.AppTest;
import com.galbevia.zikzak.Places;
import com.galbevia.zikzak.R;
import com.parse.ParseGeoPoint;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The tabs screen of a signed-in user: its tabs and rows, both drawers, the profile picture and new posts.
 */
public class TabsActivityTest extends AppTest {

	private static TabsActivity launch() {
		return Robolectric.buildActivity(TabsActivity.class).setup().get();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static RecyclerView page(TabsActivity tabs, int i) {
		// FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>; null
		// means that page has not been created yet.
		Fragment page = tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
		return page == null ? null : (RecyclerView) page.getView();
	}

	/** The titles the list's rows show. */
	private static List<String> titles(RecyclerView list) {
		List<String> titles = new ArrayList<>();
		// One holder of view type 0 is created and rebound for each position, so every title is
		// read without the list laying out every row.
		RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
		for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
			list.getAdapter().bindViewHolder(holder, p);
			titles.add(text(holder.itemView, R.id.tvTitle));
		}
		return titles;
	}

	/** Scrolls the list to the row and gives its view. */
	private static View row(RecyclerView list, int p) {
		// Only laid-out rows have holders, so the list is scrolled first and the wait covers the
		// layout pass.
		list.scrollToPosition(p);
		await(() -> list.findViewHolderForAdapterPosition(p) != null);
		return list.findViewHolderForAdapterPosition(p).itemView;
	}

	/** Taps the tab's row with that title as a finger would and returns the intent it starts. */
	private static Intent tap(TabsActivity tabs, RecyclerView list, String title) {
		// The row is found by its title among all adapter rows, then scrolled into view.
		View row = row(list, titles(list).indexOf(title));
		// The touch lands on the row's centre in the list's coordinates, since the row's left and
		// top are relative to the list.
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		// A down and then an up 10 ms later at the same point make a tap through the list's touch
		// dispatch, rather than a click call on the row.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		Intent posts = shadowOf(tabs).getNextStartedActivity();
		assertEquals(ActivityPosts.class.getName(), posts.getComponent().getClassName());
		// The tapped title is passed on as the location extra.
		assertEquals(title, posts.getStringExtra("location"));
		return posts;
	}

	private static String post(String json) throws Exception {
		return rest("POST", "/classes/Posts", json).getString("objectId");
	}

	@Test
	public void tabsShowTheirRowsAndOpenPosts() throws Exception {
		signUp();
		// A random room name keeps these rows apart from those of other runs; the handle is
		// derived from it.
		String room = "room" + UUID.randomUUID(), handle = "h" + room;
		// Two featured posts whose cities differ only in case; the city tab should list the room
		// once.
		String[] rooms = { post("{\"featured\":true,\"city\":\"" + room + "\"}"),
				post("{\"featured\":true,\"city\":\"" + room.toUpperCase() + "\"}") };
		// Two non-featured posts share the handle in different cities, so the handle tab should
		// still list it once.
		post("{\"city\":\"" + room + "\",\"handle\":\"" + handle + "\"}");
		post("{\"city\":\"x\",\"handle\":\"" + handle + "\"}");
		TabsActivity tabs = launch();
		ViewPager pager = tabs.findViewById(R.id.pager);
		ViewGroup strip = (ViewGroup) ((ViewGroup) tabs.findViewById(R.id.tabs)).getChildAt(0);
		// The strip holds three tabs, and the third tab's label contains one image span.
		assertEquals(3, strip.getChildCount());
		assertEquals(1, ((Spanned) ((TextView) strip.getChildAt(2)).getText()).getSpans(0, 1, ImageSpan.class).length);

		assertEquals(Arrays.asList("My newest", "My most liked", "Most liked", "Most liked near me"), titles(page(tabs, 0)));
		assertEquals("@@map@fragment@3", tap(tabs, page(tabs, 0), "Most liked near me").getStringExtra("objectId"));

		strip.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		await(() -> page(tabs, 1).getAdapter() != null);
		List<String> cities = titles(page(tabs, 1));
		// Which case variant is listed depends on the list, so the test finds the one present and
		// expects the tap to open that post's id.
		int first = cities.contains(room) ? 0 : 1;
		assertEquals(1, cities.stream().filter(room::equalsIgnoreCase).count());
		assertEquals(rooms[first], tap(tabs, page(tabs, 1), first == 0 ? room : room.toUpperCase()).getStringExtra("objectId"));

		strip.getChildAt(2).performClick();
		await(() -> page(tabs, 2) != null && page(tabs, 2).getAdapter() != null);
		assertEquals(1, Collections.frequency(titles(page(tabs, 2)), handle));
		assertEquals("@@map@fragment@11", tap(tabs, page(tabs, 2), handle).getStringExtra("objectId"));

		// The first back press only warns; the second finishes the screen.
		tabs.onBackPressed();
		assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
		tabs.onBackPressed();
		assertTrue(tabs.isFinishing());
		// The featured posts are removed so that later runs don't see them in the city tab.
		for (String id : rooms) {
			rest("DELETE", "/classes/Posts/" + id, null);
		}
	}

	/** Scrolls the drawer's list to the item and taps it. */
	private static void tapItem(TabsActivity tabs, int list, int i) {
		row(tabs.findViewById(list), i).performClick();
	}

	private static MaterialDialog dialog() {
		return (MaterialDialog) ShadowDialog.getLatestDialog();
	}

	private static void positive(MaterialDialog dialog) {
		dialog.getActionButton(DialogAction.POSITIVE).performClick();
	}

	private static void type(MaterialDialog dialog, int field, String text) {
		((EditText) dialog.findViewById(field)).setText(text);
	}

	/** Waits until the server's answer to the path (the first result of a query) has the key. */
	private static JSONObject awaitSaved(String path, String key) {
		// A one-element array lets the lambda hand its last answer out.
		JSONObject[] found = new JSONObject[1];
		await(() -> {
			try {
				JSONObject answer = rest("GET", path, null);
				// A query answer wraps its rows in results, and the first row is checked; a plain
				// object fetch has no results and is checked itself. An empty results list gives
				// null, so the wait goes on.
				JSONArray results = answer.optJSONArray("results");
				return (found[0] = results == null ? answer : results.optJSONObject(0)) != null && found[0].has(key);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		return found[0];
	}

	private static String where(String className, String key, String value) throws Exception {
		// Builds an equality query on one key, sent as URL-encoded JSON; for example, key feedback
		// and value Nice give where={"feedback":"Nice"} once encoded.
		return "/classes/" + className + "?where=" + URLEncoder.encode(new JSONObject().put(key, value).toString(), "UTF-8");
	}

	@Test
	public void leftDrawerShowsTheUserAndTheTexts() {
		ParseUser user = signUp();
		TabsActivity tabs = launch();
		View drawer = tabs.findViewById(R.id.navi_frag);
		assertEquals("Hi \nTester!", text(drawer, R.id.textViewName));
		assertEquals(user.getEmail(), text(drawer, R.id.textViewMail));
		assertEquals("5550100", text(drawer, R.id.textViewMob));
		assertEquals("Delhi", text(drawer, R.id.textViewLoc));
		String[] titles = { "TERMS AND CONDITIONS", "PRIVACY POLICY", "LEGAL", "HELP" };
		int[] texts = { R.string.rules, R.string.privacy_policy, R.string.legal, R.string.help };
		// Items 0 to 3 each open a dialog with a fixed title and the matching string resource as
		// content.
		for (int i = 0; i < 4; i++) {
			tapItem(tabs, R.id.drawerList, i);
			assertEquals(titles[i], dialog().getTitleView().getText().toString());
			assertEquals(tabs.getString(texts[i]), dialog().getContentView().getText().toString());
		}
	}

	@Test
	public void leftDrawerRequestsARoomSendsFeedbackExitsAndLogsOut() throws Exception {
		ParseUser user = signUp();
		TabsActivity tabs = launch();
		// Item 4 is the room request; confirming it starts a chooser whose wrapped intent is the
		// mail.
		tapItem(tabs, R.id.drawerList, 4);
		positive(dialog());
		Intent mail = shadowOf(tabs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "rooms@studio.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Request For New ZAK Room", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		tapItem(tabs, R.id.drawerList, 5);
		// Whitespace-only feedback is rejected with a toast.
		type(dialog(), R.id.editText_text, "  ");
		positive(dialog());
		assertEquals("Enter some text.", ShadowToast.getTextOfLatestToast());
		String text = "Nice " + UUID.randomUUID();
		tapItem(tabs, R.id.drawerList, 5);
		type(dialog(), R.id.editText_text, text);
		positive(dialog());
		// The random text makes the feedback row unique; it is stored with the sender's name and
		// email.
		JSONObject feedback = awaitSaved(where("Feedback", "feedback", text), "from");
		assertEquals("Tester", feedback.getString("from"));
		assertEquals(user.getEmail(), feedback.getString("email"));

		// Confirming item 7 finishes the screen.
		tapItem(tabs, R.id.drawerList, 7);
		positive(dialog());
		assertTrue(tabs.isFinishing());

		// A fresh screen is launched because the first one is finishing; item 6 logs out, starts
		// login and clears the current user.
		TabsActivity other = launch();
		tapItem(other, R.id.drawerList, 6);
		positive(dialog());
		assertEquals(ActivityLogin.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
		assertTrue(other.isFinishing());
		await(() -> ParseUser.getCurrentUser() == null);
	}

	/** Taps the right drawer's links (items 1 to 7): each opens the package (or component's) and address given. */
	private static void assertLinks(TabsActivity tabs, String... targets) {
		// Items 1 to 7 map to targets 0 to 6. Each expected value is the package, taken from the
		// component if one is set and otherwise from the intent, followed by the data URI, with
		// null for an absent part.
		for (int i = 1; i < 8; i++) {
			tapItem(tabs, R.id.drawerListRight, i);
			Intent link = shadowOf(tabs).getNextStartedActivity();
			String app = link.getComponent() != null ? link.getComponent().getPackageName() : link.getPackage();
			assertEquals(targets[i - 1], app + " " + link.getDataString());
		}
	}

	/** Draws a frame of the drawers' slide, as the display would. */
	private static boolean frame(TabsActivity tabs) {
		// The drawers slide on a scroller, and computeScroll advances it; returning true lets the
		// call sit inside a wait condition.
		tabs.drawerLayout.computeScroll();
		return true;
	}

	@Test
	public void rightDrawerInvitesAndOpensTheLinks() {
		signUp();
		TabsActivity tabs = launch();
		View right = tabs.findViewById(R.id.navi_fragRight);
		// The filter menu item opens the right drawer.
		shadowOf(tabs).clickMenuItem(R.id.filterMain);
		await(() -> frame(tabs) && tabs.drawerLayout.isDrawerOpen(right));

		tapItem(tabs, R.id.drawerListRight, 0);
		// The trailing space is trimmed before the store link is appended.
		type(dialog(), R.id.editText_text, "Join me ");
		positive(dialog());
		Intent share = shadowOf(tabs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Join me\n\nLink of Zik Zak android app:\nhttps://play.google.com/store/apps/details?id=com.galbevia.zikzak",
				share.getStringExtra(Intent.EXTRA_TEXT));

		// With no activity checks, each link opens the app's own scheme or package.
		assertLinks(tabs, "null market://details?id=com.galbevia.zikzak", "null twitter://user?screen_name=sampleprofile",
				"null fb://page/100000000000001", "com.google.android.apps.plus null",
				"com.instagram.android http://instagram.com/_u/sampleprofile", "com.pinterest https://www.pinterest.com/sampleprofile",
				"null http://studio.example/");

		// With activity checks on, an intent that no installed activity handles fails to start, so
		// the first link only shows a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tapItem(tabs, R.id.drawerListRight, 1);
		assertEquals("You don't have any app that can open this link", ShadowToast.getTextOfLatestToast());
		ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
		// A browser that handles http and https VIEW intents is installed; every link now falls
		// back to its web address.
		shadowOf(tabs.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		web.addDataScheme("https");
		shadowOf(tabs.getPackageManager()).addIntentFilterForActivity(browser, web);
		assertLinks(tabs, "null http://play.google.com/store/apps/details?id=com.galbevia.zikzak",
				"null https://twitter.com/#!/sampleprofile", "null https://www.facebook.com/profile.php?id=100000000000001",
				"null https://plus.google.com/100000000000000000001/posts", "null http://instagram.com/sampleprofile",
				"null https://www.pinterest.com/sampleprofile", "null http://studio.example/");
		// Tapping the filter item again closes the drawer.
		shadowOf(tabs).clickMenuItem(R.id.filterMain);
		await(() -> frame(tabs) && !tabs.drawerLayout.isDrawerVisible(right));
	}

	/** The gallery's provider: the row of a picked image gives its file path. */
	public static class Gallery extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// Every query returns one row whose DATA column is a path under /sdcard/DCIM ending in
			// the URI's last segment, which is how the picked file's name reaches the screen.
			MatrixCursor row = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			row.addRow(new Object[] { "/sdcard/DCIM/" + uri.getLastPathSegment() });
			return row;
		}

		public String getType(Uri uri) {
			return "image/png";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Answers the picker that the tap started with the image named so. */
	private static void pick(TabsActivity tabs, String name) {
		// Registers the provider for the gallery authority, then serves a 400 by 200 PNG for the
		// image's content URI.
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		Uri image = Uri.parse("content://gallery/" + name);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(tabs.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(png.toByteArray()));
		// The tap must have started ACTION_PICK for a result and shown a loader; the result then
		// returns the image URI.
		ShadowActivity.IntentForResult picker = shadowOf(tabs).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(tabs).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image));
	}

	@Test
	public void profilePictureChanges() throws Exception {
		ParseUser user = signUp();
		TabsActivity tabs = launch();
		tabs.findViewById(R.id.frame).performClick();
		pick(tabs, "face.png");
		JSONObject saved = awaitSaved("/users/" + user.getObjectId(), "ImageFile");
		// The stored file name ends with _face.png, the picked segment behind a prefix.
		assertTrue(saved.getJSONObject("ImageFile").getString("name").endsWith("_face.png"));
		// Right after picking, the shown picture is 150 pixels wide; a fresh launch loads the
		// saved picture and shows it 200 wide.
		assertEquals(150, ((BitmapDrawable) ((ImageView) tabs.findViewById(R.id.imageView)).getDrawable()).getBitmap().getWidth());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ImageView again = launch().findViewById(R.id.imageView);
		await(() -> ((BitmapDrawable) again.getDrawable()).getBitmap().getWidth() == 200);
	}

	private static MaterialDialog compose(TabsActivity tabs, String text, String handle) {
		shadowOf(tabs).clickMenuItem(R.id.action_post);
		MaterialDialog dialog = dialog();
		type(dialog, R.id.editText_text, text);
		type(dialog, R.id.editText_handle, handle);
		return dialog;
	}

	@Test
	@Config(shadows = Places.class)
	public void newPostWithoutImage() throws Exception {
		ParseUser user = signUp();
		shadowOf(launch()).clickMenuItem(R.id.action_post);
		// Without a saved geoPoint, posting is refused with a toast.
		assertEquals("Location unavailable", ShadowToast.getTextOfLatestToast());

		user.put("geoPoint", new ParseGeoPoint(28.6, 77.2));
		complete(user.saveInBackground());
		Address address = new Address(Locale.US);
		address.setLocality("NEW DELHI");
		address.setCountryName("Republic of India");
		// The Places shadow returns one address; the post stores its locality in title case ("NEW
		// DELHI" becomes "New Delhi") and its country as is.
		Places.found = Arrays.asList(address);
		TabsActivity tabs = launch();
		// Whitespace-only text is refused.
		positive(compose(tabs, " ", ""));
		assertEquals("Oops,enter text!!", ShadowToast.getTextOfLatestToast());
		String text = "Hello " + UUID.randomUUID();
		positive(compose(tabs, text, ""));
		assertEquals("Posting " + text, ShadowToast.getTextOfLatestToast());

		JSONObject post = awaitSaved(where("Posts", "text", text), "sender");
		assertEquals("Tester", post.getString("sender"));
		assertEquals(user.getUsername(), post.getString("senderId"));
		assertEquals(28.6, post.getJSONObject("location").getDouble("latitude"), 1e-9);
		assertEquals("Republic of India", post.getString("country"));
		assertEquals("New Delhi", post.getString("city"));
		// No handle was typed, so the stored handle is empty; shareLoc is true and featured is
		// false.
		assertEquals("", post.getString("handle"));
		assertTrue(post.getBoolean("shareLoc"));
		assertFalse(post.getBoolean("featured"));
		assertFalse(post.has("attachment"));
	}

	@Test
	public void newPostWithImage() throws Exception {
		ParseUser user = signUp();
		user.put("geoPoint", new ParseGeoPoint(28.6, 77.2));
		complete(user.saveInBackground());
		TabsActivity tabs = launch();
		String handle = "h" + UUID.randomUUID();
		// The text is left empty and only a handle is typed; with an image attached, the post is
		// stored with a default text.
		MaterialDialog dialog = compose(tabs, "", handle);
		// The third child of the dialog's custom view is the add-image control.
		Runnable addImage = ((ViewGroup) dialog.getCustomView()).getChildAt(2)::performClick;
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		pickUnusable(tabs, addImage, Uri.parse("content://gallery/unread.png"));
		addImage.run();
		pick(tabs, "view.png");
		// The test waits for the toast saying the picked file is ready before confirming.
		await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("_view.png is ready for posting."));
		positive(dialog);

		JSONObject post = awaitSaved(where("Posts", "handle", handle), "text");
		assertEquals("Hey guys, have a look:", post.getString("text"));
		assertTrue(post.getJSONObject("attachment").getString("name").endsWith("_view.png"));
		// Without the Places shadow, the country is stored as India and the city as delhi.
		assertEquals("India", post.getString("country"));
		assertEquals("delhi", post.getString("city"));
	}
}
