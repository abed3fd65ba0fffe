/*
 * Loads and shows posts from the Parse "Posts" class, and creates new posts with an optional
 * picked image. The launching intent decides what is shown: an "objectId" starting with
 * "@@map@fragment@" carries a list type that loadPosts turns into a query, and any other value
 * fetches that single post. Query results arrive in PostsFindCallback or PostFetchCallback, and
 * buildPostList turns the parallel result lists into PostItem rows for the RecyclerView.
 * selectImage, onActivityResult and savePost share the loader dialog, imagePath, bitmap and
 * imageFile, so a picked image is uploaded before a post can attach it.
 */
package com.galbevia.zikzak.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.Parse;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.galbevia.zikzak.R;
import com.galbevia.zikzak.posts.PostItem;
import com.galbevia.zikzak.utils.AppUtils;
import com.galbevia.zikzak.utils.DateFormatter;
import com.galbevia.zikzak.utils.FilePathUtils;
import com.galbevia.zikzak.utils.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityPosts extends AppCompatActivity {
	RecyclerView recyclerView;
	// the post to be created by this user
	ParseObject post;
	// bitmap for selected image to post on story
	private Bitmap bitmap;
	// path of selected image to be posted
	private String imagePath;
	// file of the image in byte stream
	ParseFile imageFile;
	// city of current user
	String city;
	// object id of the post
	String objectId;
	// context of current user or mobile device
	Context context;
	// progress dialog to show progress
	private ProgressDialog progressDialog;
	// uiToolbar on topside of app window
	private Toolbar uiToolbar;

	Boolean featuredFlag = false;

	/* 
	 * imports textView/appname/etc value of post from ActivityPosts's ArrayList into PostItem's
	 * Arraylist objects, used to pass info for posts from this activity to recyclerView.
	 */
	final List buildPostList(ArrayList textList_old, ArrayList appDomain, ArrayList createdAt, ArrayList postId,
			ArrayList postVotes, ArrayList downVote, ArrayList upVoteFlag, ArrayList downvoteFlag,
			ArrayList senderNames, ArrayList urls, ArrayList senderIds) {
		// Each list is a parallel column read at the same index, so every list must hold at least
		// as many entries as textList_old, or get(i) throws.
		List temp_postItem = new ArrayList();
		for (int i = 0; i < textList_old.size(); i++) {
			PostItem postItem = new PostItem();
			postItem.text = (String) textList_old.get(i);
			postItem.objectId = (String) postId.get(i);
			postItem.handle = (String) appDomain.get(i);
			postItem.dislikeCount = (String) downVote.get(i);
			postItem.likeCount = (String) postVotes.get(i);
			postItem.liked = (Boolean) upVoteFlag.get(i);
			postItem.replies = (String) senderNames.get(i);
			postItem.disliked = (Boolean) downvoteFlag.get(i);
			postItem.file = (ParseFile) urls.get(i);
			// With no attached file the item gets a null attachment URL, not an exception.
			postItem.attachment = postItem.file != null ? postItem.file.getUrl() : null;
			postItem.senderId = (String) senderIds.get(i);
			try {
				// If relative formatting fails, the item falls back to the date's locale string,
				// so every row still gets a time.
				postItem.time = new DateFormatter(this).getTimeAgo((Date) createdAt.get(i));
			} catch (Exception e) {
				e.printStackTrace();
				postItem.time = ((Date) createdAt.get(i)).toLocaleString();
			}

			temp_postItem.add(postItem);
		}
		return temp_postItem;
	}

	/* Creates a post in the Parse database with sender, location, country, attachment,
	 * ip, city, text and handle, shows a toast while posting and saves it eventually.
	 */
	final void savePost(String text, String appDomain, boolean checked, ParseObject location,ParseFile imageFile) {
		// Needs a signed-in ParseUser and a location object holding a "location" geo point and a
		// "country"; a null location throws here before anything is queued.
		Toast.makeText(this, "Posting" + " " + text, Toast.LENGTH_LONG).show();
		ParseObject post = new ParseObject("Posts");
		post.put("senderId", ParseUser.getCurrentUser().getUsername());
		post.put("sender", ParseUser.getCurrentUser().getString("name"));
		post.put("location", location.getParseGeoPoint("location"));
		post.put("country", location.getString("country"));
		post.put("shareLoc", checked);
		if (imageFile != null) {
			post.put("attachment", imageFile);
		}

		// The optional ip, city and handle fields are written only when non-null, so a post never
		// stores a null for them.
		String ip = NetworkUtils.getIpAddress();

		if (ip != null) {
			post.put("ip", ip);
		}
		if (city != null) {
			post.put("city", city);
		}
		post.put("featured", false);
		post.put("text", text);

		if (appDomain != null) {
			post.put("handle", appDomain);
		}
		// saveEventually keeps the post until the network is available, and the callback learns
		// the outcome.
		post.saveEventually(new FragmentSaveCallback(this));
	}
 
	// shows and dismisses the loader dialog
	void showLoader(boolean visible) {
		if (visible) {
			progressDialog = ProgressDialog.show(ActivityPosts.this, null, null);
			progressDialog.setContentView(R.layout.loader);
		} else {
			// The hide path calls dismiss directly, so it expects a show call to have run first.
			progressDialog.dismiss();
		}
	}

	// queries the posts of the given type and loads them into the recyclerView
	void loadPosts(int type) {
		showLoader(true);
		ParseQuery<ParseObject> query = ParseQuery.getQuery("Posts");
		query.addDescendingOrder("createdAt");
		// Type codes: -1 is posts in the current city, 0 and 1 are the user's own posts by date or
		// by likes, 2 is all posts by likes, 3 is posts near the user by likes, and 11 is posts
		// whose handle equals the city value. Other codes keep only the date order.
		if (type == -1) {
			query.whereEqualTo("city", city);
		} else if (type == 0) {
			query.whereEqualTo("senderId", ParseUser.getCurrentUser().getUsername());
			query.orderByDescending("createdAt");
		} else if (type == 1) {
			query.whereEqualTo("senderId", ParseUser.getCurrentUser().getUsername());
			// orderByDescending replaces the earlier createdAt order instead of adding a second
			// key.
			query.orderByDescending("likesCount");
		} else if (type == 2) {
			query.orderByDescending("likesCount");
		} else if (type == 3) {
            final ParseGeoPoint parseGeoPoint =  ParseUser.getCurrentUser().getParseGeoPoint("geoPoint");
            // Without a stored geo point, type 3 falls back to all posts ordered by likes.
            if (parseGeoPoint != null){
                query.whereNear("location", parseGeoPoint);
            }
            query.orderByDescending("likesCount");
		} else if (type == 11) {
			query.whereEqualTo("handle", city);
			query.orderByDescending("createdAt");
		}
		// At most 30 rows come back for any type.
		query.setLimit(30);
		query.findInBackground(new PostsFindCallback(this));
	}

	// handles the image picked for a new post and uploads it
	@Override
	public void onActivityResult(int requestCode, int resultcode, Intent resultIntent) {
		super.onActivityResult(requestCode, resultcode, resultIntent);
		// Request code 0 is the image picker started by selectImage; any other code only hides the
		// loader that selectImage showed.
		switch (requestCode) {
		case 0:
			// With no result intent, the case falls through to the default branch, which dismisses
			// the loader.
			if (null != resultIntent) {
				Uri uriVal = resultIntent.getData();
				String[] FilePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(uriVal, FilePathColumn, null, null, null);
				if (cursor != null) {
					cursor.moveToFirst();
					cursor.close();
				}
				// A failed lookup or decode below leaves these null, not the values of an earlier pick.
				imagePath = null;
				bitmap = null;
				// The path lookup depends on the API level: below 11 the data column, from 11 to
				// 18 the image path, and from 19 the document path with the image path as a
				// fallback.
				if (Build.VERSION.SDK_INT < 11)
					imagePath = FilePathUtils.getDataColumn(this, resultIntent.getData());
				else if (Build.VERSION.SDK_INT < 19)
					try {
						imagePath = FilePathUtils.getImagePath(this, resultIntent.getData());
					} catch (Throwable e) {
						Toast.makeText(this, "Please try again.", Toast.LENGTH_LONG).show();
					}
				else
					try {
						imagePath = FilePathUtils.getDocumentPath(this, resultIntent.getData());
					} catch (Throwable e) {
						try {
							imagePath = FilePathUtils.getImagePath(this, resultIntent.getData());
						} catch (Throwable f) {

							Toast.makeText(this, f.getMessage(), Toast.LENGTH_LONG).show();
						}
					}

				try {
					// The bitmap is decoded from the URI, not the path, and is scaled with the
					// bound 320.
					bitmap = AppUtils.decodeScaledBitmap(this, uriVal, 320);
				} catch (Exception e) {
					Toast.makeText(this, "Size of image is very big", Toast.LENGTH_LONG).show();
				}
				// Both a path and a bitmap are needed, because the path names the upload and picks
				// the format.
				if (imagePath == null || bitmap == null) {
					showLoader(false);
					break;
				}
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// A path ending in "png" keeps PNG, which ignores the quality value; anything else
				// becomes JPEG at quality 80.
				if (imagePath.toLowerCase().endsWith("png"))
					bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
				else
					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
				byte b[] = stream.toByteArray();
				// The upload takes the last path segment as its name, so "/sdcard/DCIM/cat.png"
				// becomes "cat.png".
				imageFile = new ParseFile(imagePath.substring(imagePath.lastIndexOf("/") + 1), b);
				imageFile.saveInBackground(new PostUpdateCallback(this));
				break;
			}
		default:
			showLoader(false);
			break;
		}
	}

	// triggered when the ActivityPosts is started/attached to user interface
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_posts);
		Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
		context = this;

		uiToolbar = (Toolbar) findViewById(R.id.toolbar);
		uiToolbar.setLogo(R.mipmap.ic_launcher);
		/*setting uiToolbar title as current locality*/
		final Intent intent = getIntent();
		city = intent.getStringExtra("location");
		// The intent must carry "objectId" and "location"; a missing extra makes trim or
		// toUpperCase throw.
		objectId = intent.getStringExtra("objectId").trim();

		// List screens show the city as given, and single-post screens show it upper-cased.
		if (objectId.startsWith("@@map@fragment@")) {
			uiToolbar.setTitle(city);
		} else {
			uiToolbar.setTitle(city.toUpperCase());
		}

		setSupportActionBar(uiToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		recyclerView = (RecyclerView) findViewById(R.id.cardList);
		recyclerView.setHasFixedSize(false);

		LinearLayoutManager llm = new LinearLayoutManager(context);

		if (objectId.startsWith("@@map@fragment@")) {

			// Splitting "@@map@fragment@3" yields "" and "3", so the second part becomes the type
			// code 3 for loadPosts.
			loadPosts(Integer.parseInt(objectId.split("@@map@fragment@")[1]));

		} else {
			showLoader(true);
			ParseQuery<ParseObject> query = ParseQuery.getQuery("Posts");

			// The single post is matched on objectId and handed to PostFetchCallback, with the
			// loader still showing.
			query.whereMatches("objectId", objectId);
			query.getFirstInBackground(new PostFetchCallback(this));
		}

		// vertical orientation
		llm.setOrientation(1);
		recyclerView.setLayoutManager(llm);
	}

	// for post items toolbar
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// List screens get no menu; only single-post screens inflate the post menu.
		if (objectId.startsWith("@@map@fragment@")) {
		} else {
			getMenuInflater().inflate(R.menu.menu_location_post, menu);
		}
		return true;
	}

	// shows the new post dialog or goes back
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.searchMain:
			new MaterialDialog.Builder(this).title("What's in your mind?")
					.icon(getResources().getDrawable(R.drawable.post_dialogue))
					.customView(R.layout.post_dialogue, true)
					.negativeText("Cancel").negativeColor(Color.BLACK).positiveText("Post")
					.positiveColor(Color.parseColor("#066ea3")).callback(new NewPostDialog(this)).build().show();
			break;
		default:
			// Any item other than the post action, including the home/up arrow, goes back.
			onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void selectImage(View arg0) {
		Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(in, 0);
        // The loader stays up until onActivityResult either hides it or starts the upload.
        showLoader(true);
	}
}
