/*
 * Shows a single post from the Posts class, chosen by the "objectId" extra, with a map and a reply
 * list, and lets the user vote, reply and report it. onResume checks connectivity on every resume
 * and, when online with an id, fetches the first matching post through ReplyLoadCallback. Without
 * a connection or an id it shows an error image in place of the content frame. The vote arrows,
 * the reply dialog and the report menu each hand their work to a callback object that receives
 * this activity, and the vote and reply paths query Posts by the same objectId. updateMap needs
 * postLocation set before it runs.
 */
package com.galbevia.zikzak.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.parse.Parse;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.galbevia.zikzak.R;
import com.galbevia.zikzak.posts.PostItem;
import com.galbevia.zikzak.utils.ConnectionChecker;
import com.galbevia.zikzak.utils.FontUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

public class Replies extends AppCompatActivity {
	ParseGeoPoint postLocation;
	private ImageView disconnectedImage;
	ImageView failImage, arrowUpImage, arrowDownImage;
	/**
	 * This is evaluated when the instance is created, so a logged-in Parse user must exist before
	 * this activity starts.
	 */
	String objectId, username = ParseUser.getCurrentUser().getUsername();

	List replies;
	ArrayList replyItems;
	ParseObject post;
	boolean hasLoaded = false, hasFailed = false;

	private ProgressDialog progressDialog;
	private GoogleMap googleMap;
	private SupportMapFragment mapFragment;

	Toolbar toolbar;
	
	FrameLayout frameLayout;

	RecyclerView repliesList;

	TextView ratingUpView,ratingDownView;
	/**
	 * Fetches the post again by objectId and passes the result list to ReplyLikeToggleCallback.
	 * Unlike loadPost, no loader is shown.
	 */
	final void loadUpvotes() {
		ParseQuery<ParseObject> query = ParseQuery.getQuery("Posts");
		query.whereEqualTo("objectId", objectId);
		query.findInBackground(new ReplyLikeToggleCallback(this));
	}

	/**
	 * Mirrors loadUpvotes, but the results go to ReplyDislikeToggleCallback.
	 */
	final void loadDownvotes() {
		ParseQuery<ParseObject> query = ParseQuery.getQuery("Posts");
		query.whereEqualTo("objectId", objectId);
		query.findInBackground(new ReplyDislikeToggleCallback(this));
	}

	/**
	 * The first call takes the map from the fragment and zooms to 12. Later calls reuse the stored
	 * map and zoom to 15. Both paths centre the camera on postLocation and turn off the zoom
	 * buttons.
	 */
	final void updateMap() {
		if (googleMap == null) {
			googleMap = mapFragment.getMap();
			LatLng pictureLocation = new LatLng(postLocation.getLatitude(),
					postLocation.getLongitude());
			googleMap.moveCamera(CameraUpdateFactory.newLatLng(pictureLocation));
			googleMap.getUiSettings().setZoomControlsEnabled(false);
			googleMap.animateCamera(CameraUpdateFactory.zoomTo(12.0F));
			
		} else {
			LatLng pictureLocation = new LatLng(postLocation.getLatitude(),
					postLocation.getLongitude());
			googleMap.moveCamera(CameraUpdateFactory.newLatLng(pictureLocation));
			googleMap.getUiSettings().setZoomControlsEnabled(false);
			googleMap.animateCamera(CameraUpdateFactory.zoomTo(15.0F));
		}
	}

	/**
	 * The reply text is passed unchanged to ReplyAddCallback along with the query results. The
	 * loader shown here is closed through setLoading(false).
	 */
	void loadPost(String content) {
		setLoading(true);

		ParseQuery<ParseObject> query = ParseQuery.getQuery("Posts");

		query.whereEqualTo("objectId", objectId);

		query.findInBackground(new ReplyAddCallback(this, content));
	}

	/**
	 * The custom view is inflated from reply_dialogue and wrapped in a scroll view.
	 * ReplyInputDialogCallback receives the activity to act on the buttons.
	 */
	private void reply() {
		new MaterialDialog.Builder(this)
				.title("Type below")
				.icon(getResources().getDrawable(R.drawable.reply_black))
				.customView(R.layout.reply_dialogue, true)
				.negativeText("Cancel")
				.negativeColor(Color.BLACK)
				.positiveText("Reply")
				.positiveColor(Color.parseColor("#066ea3"))
				.callback(new ReplyInputDialogCallback(this))
				.build().show();
	}

	/**
	 * Each true call opens a new dialog. A false call dismisses only a dialog that is currently
	 * showing, so repeated false calls do nothing.
	 */
	void setLoading(boolean isLoading) {
		if (isLoading) {
			progressDialog = ProgressDialog.show(Replies.this, null, null);
			progressDialog.setContentView(R.layout.loader);
		} else {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * Each element becomes the title of a new PostItem, in the same order, and an empty list gives
	 * an empty result. Every element must be a String, or the cast throws ClassCastException.
	 */
	List toReplyItems(ArrayList replyItems) {
		List items = new ArrayList();
		for (int i = 0; i < replyItems.size(); i++) {
			PostItem item = new PostItem();

			item.title = (String) replyItems.get(i);
			items.add(item);

		}
		return items;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Parse.initialize(this,"YOUR_PARSE_APPLICATION_ID","YOUR_PARSE_CLIENT_KEY");
		setContentView(R.layout.activity_replies);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("Replies");
		ratingUpView = (TextView)findViewById(R.id.txtRatingUp);
		ratingDownView = (TextView)findViewById(R.id.txtRatingDown);
		toolbar.setLogo(R.mipmap.ic_launcher);
		setSupportActionBar(toolbar);

		failImage = (ImageView) findViewById(R.id.imageViewFail);
		disconnectedImage = (ImageView) findViewById(R.id.imageViewDisconnected);
		frameLayout = (FrameLayout)findViewById(R.id.frameLayout);
		arrowUpImage = (ImageView) findViewById(R.id.imageViewArrow_up);
		arrowDownImage = (ImageView) findViewById(R.id.imageViewArrow_down);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		FontUtils.applyFont(Replies.this, findViewById(R.id.layout), "Font.ttf");

		Intent intent = getIntent();
		// objectId may be null here. onResume checks for that and shows the failure image instead
		// of loading.
		objectId = intent.getStringExtra("objectId");

		FragmentManager fm = getSupportFragmentManager();

		mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map);

		repliesList = (RecyclerView) findViewById(R.id.repliesList);

		LinearLayoutManager llm = new LinearLayoutManager(this);

		arrowDownImage.setOnClickListener(new DislikeClickListener(this));
		arrowUpImage.setOnClickListener(new LikeClickListener(this));

		repliesList.setLayoutManager(llm);

		// When the layout has no fragment under R.id.map, a new map fragment is created and added
		// in that container.
		if (mapFragment == null) {
			mapFragment = com.google.android.gms.maps.SupportMapFragment
					.newInstance();
			fm.beginTransaction().add(R.id.map, mapFragment).commit();
		}

		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_report, menu);
		return true;
	}

	/**
	 * "flag" opens a confirmation dialog handled by FlagPostDialog. Any other item, including the
	 * home arrow, calls onBackPressed. super is called in both cases.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.flag:
			new MaterialDialog.Builder(Replies.this)
					.title("Report Zak")
					.icon(getResources().getDrawable(R.drawable.flag_icon_dialogue))
					.content("Do you want to report this content?")
					.negativeText("Cancel")
					.negativeColor(Color.BLACK)
					.contentColor(Color.parseColor("#066ea3"))
					.positiveText("Yes")
					.positiveColor(Color.parseColor("#066ea3"))
					.callback(new FlagPostDialog(this))
					.build().show();

			break;

		default:
			onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Because this runs on every resume, the post is fetched again each time the activity returns
	 * to the foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		ConnectionChecker connectionChecker = new ConnectionChecker(Replies.this);
		if (!connectionChecker.isConnected()) {
			disconnectedImage.setVisibility(View.VISIBLE);
			frameLayout.setVisibility(View.GONE);
		} else {
			frameLayout.setVisibility(View.VISIBLE);
			disconnectedImage.setVisibility(View.GONE);
			failImage.setVisibility(View.GONE);
			ParseQuery<ParseObject> query = ParseQuery.getQuery("Posts");
			if (objectId != null) {
				Log.d("cw", "load");
				query.whereEqualTo("objectId", objectId);
				query.getFirstInBackground(new ReplyLoadCallback(this));
			} else {
				failImage.setVisibility(View.VISIBLE);
				frameLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Layout click entry point that opens the reply dialog.
	 */
	public void reply(View view) {
		reply();
	}
}
