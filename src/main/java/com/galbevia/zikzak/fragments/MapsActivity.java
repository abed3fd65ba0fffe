/*
 * Shows a map centred on the user, turns a gallery pick into an uploaded attachment, and saves
 * posts to the Parse "Posts" class. onCreate and onResume check for Play services before setting
 * up the map once. setUpMap either jumps to the user's saved geoPoint or follows device location
 * through onLocationChanged. selectImage opens the picker and shows the loader, onActivityResult
 * builds the ParseFile held in attachment and uploads it, and savePost builds and queues the post.
 * progressDialog is shared by every path that shows or hides the loader.
 */
package com.galbevia.zikzak.fragments;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.parse.Parse;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.galbevia.zikzak.R;
import com.galbevia.zikzak.utils.AppUtils;
import com.galbevia.zikzak.utils.FilePathUtils;
import com.galbevia.zikzak.utils.NetworkUtils;

import java.io.ByteArrayOutputStream;

public class MapsActivity extends android.support.v4.app.FragmentActivity implements LocationListener {

	private com.google.android.gms.maps.GoogleMap map;
	private ProgressDialog progressDialog;
	private Bitmap image;
	private String imagePath;
	ParseFile attachment;
	Address address;
	boolean uploading;

	/**
	 * Needs a logged-in current user and non-null loc and address, since all are dereferenced;
	 * attachment and tag are stored only when non-null. The address parameter hides the field of
	 * the same name, and the stored city is the address lowercased and then passed through
	 * AppUtils.capitalize.
	 */
	final void savePost(String text, String tag, boolean shareLoc,
			LatLng loc, String address, String countryCode,
			ParseFile attachment) {
		Toast.makeText(this, "Posting " + text, Toast.LENGTH_LONG).show();
		showLoader(true);
		ParseObject post = new ParseObject("Posts");
		post.put("senderId", ParseUser.getCurrentUser().getUsername());
		post.put("sender",
				ParseUser.getCurrentUser().getString("name"));
		post.put("location", new ParseGeoPoint(loc.latitude, loc.longitude));
		post.put("country", countryCode);
		post.put("shareLoc", shareLoc);
		if (attachment != null)
			post.put("attachment", attachment);
		String ipaddr = NetworkUtils.getIpAddress();
		if (ipaddr != null)
			post.put("ip", ipaddr);
		String simpAddr = address.toLowerCase();
		String city = AppUtils.capitalize(simpAddr);
		post.put("city", city);

		post.put("featured", false);
		post.put("text", text);
		if (tag != null)
			post.put("handle", tag);

		// saveEventually lets Parse keep the save pending and retry it once a connection returns,
		// so the outcome arrives later through PostSaveCallback.
		post.saveEventually(new PostSaveCallback(this));
	}

	/**
	 * Each true call replaces progressDialog with a new dialog, so a later false call dismisses
	 * only the most recent one.
	 */
	final void showLoader(boolean flag) {
		if (flag) {
			progressDialog = ProgressDialog.show(this, null, null);
			progressDialog.setContentView(R.layout.loader);
		} else {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}

	/***** Sets up the map if it is possible to do so *****/
	private void setUpMapIfNeeded() {
		// Do a null check to confirm that we have not already instantiated the
		// map.
		if (map == null) {
			// Try to obtain the map from the SupportMapFragment.
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
					.getMap();
			// Check if we were successful in obtaining the map.
			if (map != null) {
				// Reached only the first time getMap returns a map; later calls from onResume skip
				// this because map is already set.
				setUpMap();
			}
		}
	}

	/***** This is where we can add markers or lines,
	    add listeners or move the camera. *****/
	private void setUpMap() {
		map.setMyLocationEnabled(true);

		LocationManager mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		mLocationManager.getBestProvider(criteria, true);
		// A geoPoint saved on the user wins over device location; only without one does the
		// activity listen for location updates.
		ParseGeoPoint geoPoint = ParseUser.getCurrentUser().getParseGeoPoint(
				"geoPoint");
		map.setMapType(com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL);
		if (geoPoint != null) {
			double currentLatitude = geoPoint.getLatitude();
			double currentLongitude = geoPoint.getLongitude();
			// Move to the user's saved location and mark it
			com.google.android.gms.maps.CameraUpdate cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
					new LatLng(currentLatitude, currentLongitude), 15);
			map.animateCamera(cameraUpdate);
			map.addMarker(new MarkerOptions().position(
					new LatLng(currentLatitude, currentLongitude))
					.title("Zak's den"));

		} else {
			// getBestProvider only returns enabled providers here and may return null; then the
			// map stays where it is.
			String provider = mLocationManager.getBestProvider(criteria, true);
			if (provider != null) {
				Location location = mLocationManager.getLastKnownLocation(provider);
				if (location != null) {
					onLocationChanged(location);
				}
				// Updates arrive at most every 20000 ms with no minimum distance, and each one adds
				// another marker in onLocationChanged, until onDestroy removes them.
				mLocationManager.requestLocationUpdates(provider, 20000, 0, this);
			}
		}

		// Set last, so if getLastKnownLocation above already ran onLocationChanged and installed
		// MapPostClickListenerAlt, this listener replaces it until the next update arrives.
		map.setOnMapClickListener(new MapPostClickListener(this));
	}

	/***** Helper method to tell if Google Play is
	       available on the device *****/
	private boolean checkPlayServices() {
		// On any status other than SUCCESS, shows the library's error dialog and returns false so
		// callers skip map setup and show a toast instead.
		int status = com.google.android.gms.common.GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (status != ConnectionResult.SUCCESS) {
			com.google.android.gms.common.GooglePlayServicesUtil.getErrorDialog(status,
					this, 0).show();
			return false;
		}
		return true;
	}

	@Override
	public void onActivityResult(int utility, int resultCode, Intent dataSend) {
		super.onActivityResult(utility, resultCode, dataSend);
		// Only request code 0, the one selectImage uses, is handled; resultCode is not checked,
		// and any other code or a null Intent just hides the loader.
		if (utility == 0 && dataSend != null) {

			Uri selectedImage = dataSend.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			ContentResolver cr = this.getContentResolver();
			// The cursor is moved but never read here; the path comes from FilePathUtils instead.
			Cursor cursor = cr.query(selectedImage, filePathColumn, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();
				cursor.close();
			}
			// A failed lookup or decode below leaves these null, not the values of an earlier pick.
			imagePath = null;
			image = null;

			// Below platform level 11 the data column is read, from 11 to 18 getImagePath is used,
			// and from 19 getDocumentPath is tried with getImagePath as fallback, so on 21 a
			// throwing getDocumentPath still yields a path if getImagePath succeeds.
			if (Build.VERSION.SDK_INT < 11)
				imagePath = FilePathUtils.getDataColumn(this, dataSend.getData());
			else if (Build.VERSION.SDK_INT < 19) {
				try {
					imagePath = FilePathUtils.getImagePath(this, dataSend.getData());
				} catch (Throwable e) {
					Toast.makeText(this, "Please try again.",
							Toast.LENGTH_LONG).show();
				}
			} else {
				try {
					imagePath = FilePathUtils.getDocumentPath(this,
							dataSend.getData());
				} catch (Throwable e) {
					try {
						imagePath = FilePathUtils.getImagePath(this,
								dataSend.getData());
					} catch (Throwable e1) {
						Toast.makeText(this, e1.getMessage(),
								Toast.LENGTH_LONG).show();
					}
				}
			}

			try {
				// The image is scaled with a 320 bound; a failure leaves image null.
				image = AppUtils.decodeScaledBitmap(this, selectedImage,
						320);
			} catch (Exception e) {
				Toast.makeText(this, "Size of image is very big",
						Toast.LENGTH_LONG).show();
			}
			// The path supplies the file name and format and the bitmap supplies the bytes;
			// without either the loader is hidden and nothing is uploaded.
			if (imagePath == null || image == null) {
				this.showLoader(false);
				return;
			}
			ByteArrayOutputStream stream = new ByteArrayOutputStream();

			// The suffix check ignores case, so IMG.PNG is written as PNG and anything else, such
			// as a.jpeg, as JPEG; quality 80 only affects JPEG because PNG is lossless.
			if (imagePath.toLowerCase().endsWith("png"))
				image.compress(Bitmap.CompressFormat.PNG, 80, stream);
			else
				image.compress(Bitmap.CompressFormat.JPEG, 80, stream);
			byte[] byteArray = stream.toByteArray();
			// The file name is the text after the last slash, so /sdcard/DCIM/a.png gives a.png;
			// with no slash lastIndexOf returns -1 and the whole path is used.
			attachment = new ParseFile(imagePath.substring(imagePath
					.lastIndexOf("/") + 1), byteArray);
			// This method hides the loader only on the failure and cancel branches, not on this
			// one.
			attachment.saveInBackground(new ReadyForPostingCallback(this));
		} else {

			this.showLoader(false);
		}
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Parse is initialised before setUpMap or savePost read the current user.
		Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID",
				"YOUR_PARSE_CLIENT_KEY");
		AppUtils.init(this);
		this.setContentView(R.layout.activity_maps);
		if (checkPlayServices()) {
			this.setUpMapIfNeeded();
		} else {

			Toast.makeText(this, "Google play services not available",
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onLocationChanged(Location location) {
		double currentLatitude = location.getLatitude();
		double currentLongitude = location.getLongitude();
		com.google.android.gms.maps.CameraUpdate cameraUpdate = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
				new LatLng(currentLatitude, currentLongitude), 15);
		// map is dereferenced directly, which holds because both callers, the call in setUpMap and
		// the updates it registers, run only after a map was obtained.
		map.animateCamera(cameraUpdate);
		map.addMarker(new MarkerOptions().position(
				new LatLng(currentLatitude, currentLongitude)).title("Zak's den"));
		map.setOnMapClickListener(new MapPostClickListenerAlt(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Check that Google Play services is available
		if (checkPlayServices()) {
			setUpMapIfNeeded();
		} else {
			Toast.makeText(this, "Google play services not available",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	public void selectImage(View v) {

		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 0 is what onActivityResult matches on; the loader shown next stays up until
		// that result is handled.
		MapsActivity.this.startActivityForResult(photoPickerIntent, 0);
		this.showLoader(true);
	}

}
