/*
 * Collects sign-up details, checks them in a fixed order and creates a Parse user in the
 * background. onCreate wires the views, fills the spinners, prefills the mobile number and uses
 * the last known location to preselect a country and fill the location field; when started with an
 * email extra it loads a remote profile picture through Picasso. selectImage opens the gallery
 * with request code 0, and onActivityResult turns the picked image into a ParseFile kept in
 * imageFile. attemptRegistration attaches imageFile if one exists at that moment. The progress
 * dialog is shared: showLoader(true) opens it and showLoader(false) dismisses it.
 */
package com.galbevia.zikzak.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseUser;
import com.galbevia.zikzak.R;
import com.galbevia.zikzak.utils.AppUtils;
import com.galbevia.zikzak.utils.FontUtils;
import com.galbevia.zikzak.utils.NetworkUtils;
import com.galbevia.zikzak.utils.FilePathUtils;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {

	private EditText emailField;
	private EditText passwordField;
	/**
	 * Set in onActivityResult once a picked image has been compressed. attemptRegistration stores
	 * it under "ImageFile" only when it is non-null.
	 */
	ParseFile imageFile;
	Bitmap bitmap;
	Context context;
	private String imagePath;
	ImageView profileImage;
	Spinner genderSpinner, countrySpinner,zakSpinner;
	
	private Intent intent;
	private EditText mobileField;
	Button loginButton;
	private EditText confirmPasswordField;
	private Location lastLocation;
	private ProgressDialog progressDialog;

	Toolbar toolbar;
	private EditText nameField, locationField;
	/**
	 * genders feeds genderSpinner and countries feeds zakSpinner. countrySpinner is filled from
	 * the countries_array resource instead.
	 */
	String genders[] = { "Male", "Female", "Other" };
	String countries[] = { "ATTA Bazar Noida", "AKG Ghaziabad", "Accurate Gr Noida", "Aegis Noida", "Bhadas 4 Media",
			"CP Delhi", "Connaught Place", "Galgotias university", "HCL Confessions", "HDFC", "IMS Ghaziabad", "ICICI", "IIT Delhi" , "Jamia Millia Islamia", "Infosys","SRMSCET,Bareilly",
			 "Mangalmay GR Noida", "NIET GR Noida", "Raj Ghat", "TCS", 
			"The Greater India Place", "Wah Ri Duniya", "Wipro Noida" };

	
	/**
	 * Each true call builds a new dialog with the loader layout and replaces the reference. A
	 * false call dismisses whichever dialog was opened last. context must already be set, which
	 * onCreate does before any loader is shown.
	 */
	void showLoader(boolean loading) {
		if (loading) {
			progressDialog = ProgressDialog.show(context, null, null);
			progressDialog.setContentView(R.layout.loader);
		} else {
			progressDialog.dismiss();
		}
	}

	public boolean isValidEmail(String email) {
		String EMAIL_REGEX = "^[_A-Za-z0-9+-]+(\\.[_A-Za-z0-9+-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		java.util.regex.Pattern pattern = java.util.regex.Pattern
				.compile(EMAIL_REGEX);
		java.util.regex.Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * Every field is trimmed, so a field holding only spaces counts as empty, and spaces around
	 * the password are dropped. Only the first failing rule produces a toast. The account is
	 * created only when all the checks pass.
	 */
	public void attemptRegistration() {

		String email = emailField.getText().toString().trim();
		String name = nameField.getText().toString().trim();
		String country = countrySpinner.getSelectedItem().toString().trim();
		String gender = genderSpinner.getSelectedItem().toString().trim();
		String password = passwordField.getText().toString().trim();
		String confirmPassword = confirmPasswordField.getText().toString()
				.trim();
		String mobile = mobileField.getText().toString().trim();
		String location = locationField.getText().toString().trim();
		
		if( name.equals("")) {
			AppUtils.showToast(RegisterActivity.this, "Enter your name");
		} else
		if (email.equals("")) {
			AppUtils.showToast(RegisterActivity.this, "Enter your Email_Id.");
		} else if (!isValidEmail(email)) {
			AppUtils.showToast(RegisterActivity.this, "Invalid Email_Id.");
		} else if ( mobile.equals("")) {
			AppUtils.showToast(RegisterActivity.this, "Please enter your mobile number.");
		} else if (password.equals("")) {
			AppUtils.showToast(RegisterActivity.this, "Choose a password");
		} else if (confirmPassword.equals("")) {
			AppUtils.showToast(RegisterActivity.this, "Confirm your password");
		} else if (!password.equals(confirmPassword)) {
			AppUtils.showToast(RegisterActivity.this, "Your passwords do not match");
		} else if (location.equals("")) {
			AppUtils.showToast(RegisterActivity.this, "Enter your location.");
		}
		else if(!((CheckBox) findViewById(R.id.checkbox)).isChecked()){
			AppUtils.showToast(RegisterActivity.this, "Please agree with the terms and conditions.");
		}
		else {

			// This method does not close the loader. The outcome is handled by
			// RegisterSignUpCallback, which receives this activity.
			showLoader(true);
			ParseUser user = new ParseUser();
			user.setEmail(email);
			user.setPassword(password);
			// The email is also the username, so the account's login name is the address itself.
			user.setUsername(email);
			user.put("name", name);
			
			String address = NetworkUtils.getIpAddress();
			if (address != null) {
				user.put("ip", address);
			}

			// lastLocation comes from the provider scan in onCreate. It is null when no provider
			// had a fix, and then no geoPoint is stored.
			if (lastLocation != null) {
				user.put("geoPoint", new ParseGeoPoint(
						lastLocation.getLatitude(), lastLocation.getLongitude()));
			}
			user.put("mobile", mobile);
			// This may be a geocoded country name that onCreate inserted at position 0 of the
			// spinner.
			user.put("country", country);

			user.put("location", location);
			// This second lookup overwrites the value above when it finds an address.
			address = NetworkUtils.getIpAddress();
			if (address != null) {
				user.put("ip", address);
			}

			if ( imageFile!=null ) {
				user.put("ImageFile", imageFile);
			}

			
			user.signUpInBackground(new RegisterSignUpCallback(this));
			
		}

	}

	/**
	 * Only request code 0 with non-null data is handled; selectImage uses that code. Any other
	 * result, such as a cancelled pick with no data, just hides the loader that selectImage
	 * opened.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String[] projection = { MediaStore.Images.Media.DATA };

		if (requestCode == 0 && data != null) {
			final Uri selectedImageUri = data.getData();

			Cursor cursor = this.getContentResolver().query(selectedImageUri,
					projection, null, null, null);
			// The cursor only positions the row. The path actually comes from FilePathUtils, with
			// a different helper for each API level, and on API 19+ the pre-KitKat helper is tried
			// if the first one throws.
			if (cursor != null) {
				cursor.moveToFirst();
				cursor.close();
			}
			// A failed lookup or decode below leaves these null, not the values of an earlier pick.
			imagePath = null;
			bitmap = null;
			if (Build.VERSION.SDK_INT < 11) {
				imagePath = FilePathUtils.getDataColumn(this, data.getData());
			} else if (Build.VERSION.SDK_INT < 19) {
				try {
					imagePath = FilePathUtils.getImagePath(this, data.getData());
				} catch (Throwable e) {
					Toast.makeText(this, "Please try again.",
							Toast.LENGTH_LONG).show();
				}
			} else {
				try {
					imagePath = FilePathUtils.getDocumentPath(this, data.getData());
				} catch (Throwable e) {
					try {
						imagePath = FilePathUtils.getImagePath(this, data.getData());
					} catch (Throwable f) {
						Toast.makeText(this, f.getMessage(), Toast.LENGTH_LONG)
								.show();
					}
				}
			}
			
			try {
				// Decodes a version scaled to the 150 passed here. If this throws, bitmap stays
				// null and the pick ends below.
				this.bitmap = AppUtils.decodeScaledBitmap(this, selectedImageUri, 150);
			} catch (Exception e) {
				Toast.makeText(this, "Size of image is very big",
						Toast.LENGTH_LONG).show();
			}
			// Both values are needed: the path gives the file name and extension, and the bitmap
			// gives the bytes.
			if (imagePath == null || bitmap == null) {
				showLoader(false);
				return;
			}
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			
			// The check is case-insensitive and has no dot. "/DCIM/a.PNG" is compressed as PNG,
			// while ".jpg" or ".jpeg" is compressed as JPEG. Both use quality 100.
			if (imagePath.toLowerCase().endsWith("png")){
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			} else {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			}
			byte[] image = stream.toByteArray();
			// The file name is the last path segment, so "/storage/emulated/0/DCIM/cam.jpg"
			// becomes "cam.jpg". A path with no "/" gives lastIndexOf -1, and substring(0) keeps
			// it whole.
			imageFile = new ParseFile(imagePath.substring(imagePath
					.lastIndexOf("/") + 1), image);

			// The loader stays open here. RegisterPhotoSaveCallback receives the activity and
			// handles the saved file.
			imageFile.saveInBackground(new RegisterPhotoSaveCallback(this));

		} else {
			showLoader(false);
		}
	}

		
	/**
	 * Only buttonLogin is given this listener in onCreate. Any other id matches no case and does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.buttonLogin:
			attemptRegistration();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		setContentView(R.layout.activity_register_activity);
		// This runs after setContentView because the layout views must exist before a font can be
		// applied to them.
		FontUtils.applyFont(RegisterActivity.this, findViewById(R.id.layout),
				"Font.ttf");
		AppUtils.configureWindow(this);
		
		

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setLogo(R.mipmap.ic_launcher);
		intent = getIntent();
		toolbar.setTitle("Register");

		// context must be assigned before showLoader runs, including the calls made further down
		// for remote pictures.
		context = this;
		profileImage = (ImageView) findViewById(R.id.imageView1);

		setSupportActionBar(toolbar);

		emailField = (EditText) findViewById(R.id.etEmail);
		
		nameField = (EditText) findViewById(R.id.name);
		
		locationField = (EditText) findViewById(R.id.reg_location);
		
		
		passwordField = (EditText) findViewById(R.id.etPassword);
		confirmPasswordField = (EditText) findViewById(R.id.etConfirmPassword);
		mobileField = (EditText) findViewById(R.id.etMobile);

		TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		String PhoneNumber = telephonyManager.getLine1Number();

		// Only null is skipped, so an empty number from the telephony service leaves the field
		// blank.
		if (PhoneNumber != null) {
			mobileField.setText(PhoneNumber);
		}

		loginButton = (Button) findViewById(R.id.buttonLogin);
		loginButton.setOnClickListener(this);

		zakSpinner = (Spinner) findViewById(R.id.spinnerZak);
		
		genderSpinner = (Spinner) findViewById(R.id.spinnerGender);
		countrySpinner = (Spinner) findViewById(R.id.spinnerCountry);

		ArrayAdapter genderAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, genders);

		ArrayAdapter countryAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, getResources()
						.getStringArray(R.array.countries_array));
		
		ArrayAdapter zakAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,countries);
		
		
		zakSpinner.setAdapter(zakAdapter);
		
		
		genderSpinner.setAdapter(genderAdapter);
		countrySpinner.setAdapter(countryAdapter);

		

		// Use the first provider with a last known location to prefill country and location
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Providers are tried in order, and lastLocation is overwritten for each one. The loop
		// stops at the first provider with a fix, whether or not geocoding then succeeds. If no
		// provider has a fix, lastLocation ends up null.
		List<String> providerList = locationManager.getAllProviders();
		for (String provider : providerList) {
			lastLocation = locationManager.getLastKnownLocation(provider);
			if (lastLocation != null) {
				Geocoder geocoder = new Geocoder(this);
				// If no geocoder is available, the fields stay untouched and the outer break still
				// ends the loop.
				if (Geocoder.isPresent()) {
					try {
						List<Address> addresses = geocoder.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);
						// An empty result makes get(0) throw. The catch below logs it, and the
						// outer break then ends the loop.
						if (addresses.get(0).getCountryName() != null) {
							List<String> countryList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.countries_array)));
							// A country already in the resource list is selected at its index. An
							// unknown country is inserted at index 0 on a new adapter, which makes
							// it the default selection.
							if(countryList.contains(addresses.get(0).getCountryName().trim())){
								int position = countryList.indexOf(addresses.get(0).getCountryName().trim());
								countrySpinner.setSelection(position);
							}
							else{
								countryList.add(0, addresses.get(0).getCountryName().trim());
								countrySpinner.setAdapter(new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, countryList));
							}
						}
						if (addresses != null && addresses.size() > 0) {
							String address;
							// The fallback order is locality, then sub-locality, then the first
							// address line, then the country name. The first non-null value is
							// cleaned and shown.
							address = addresses.get(0).getLocality();
							if (address == null) {
								address = addresses.get(0).getSubLocality();
							}
							if (address == null) {
								address = addresses.get(0).getAddressLine(0);
							}
							if (address == null) {
								address = addresses.get(0).getCountryName();
							}
							if (address != null) {
								locationField.setText(AppUtils.cleanText(address));
							}
						}
						break;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}


		// An exception while reading the extras is only logged, and the action bar setup below
		// still runs.
		try {
			intent = getIntent();
			if (intent.getStringExtra("first_name") != null) {

				nameField.setText(intent.getStringExtra("first_name"));

			}
			String email = intent.getStringExtra("email");
			if (email != null) {
				emailField.setText(email);

				// The picture is loaded only when an email extra is present, and "gimg" takes
				// precedence over "fbimg".
				if (intent.getStringExtra("gimg") != null) {
					showLoader(true);

					// Request a larger size of the Google profile picture
					String imageUrl = intent.getStringExtra("gimg");
					// Replaces the "50" that ends the URL with "180". For example,
					// ".../photo.jpg?sz=50" becomes ".../photo.jpg?sz=180"; a URL that does not end
					// in "50" is kept as it is.
					imageUrl = imageUrl.replaceFirst("50$", "180");

					// R.drawable.profile is shown until the image arrives. GooglePhotoUploader
					// receives the activity, and the loader opened above is left open here.
					Picasso.with(context).load(imageUrl).placeholder(R.drawable.profile)
							.into(profileImage, new GooglePhotoUploader(this));

				} else if (intent.getStringExtra("fbimg") != null) {
					showLoader(true);
					// The "fbimg" extra becomes the id path segment of a Graph picture URL that
					// asks for the large size.
					String imageUrl = "https://graph.facebook.com/"
							+ intent.getStringExtra("fbimg") + "/picture?type=large";

					Picasso.with(context).load(imageUrl).placeholder(R.drawable.profile)
							.into(profileImage, new FacebookPhotoUploader(this));

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

	}


	/**
	 * action_settings is consumed with no action. Home navigates up to the declared parent, and
	 * super is still called afterwards.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}
		switch (item.getItemId()) {
		case android.R.id.home:
			NavUtils.navigateUpFromSameTask(this);
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Used as a layout click handler, hence the View parameter. The loader opened here is closed
	 * by onActivityResult whenever the pick yields no usable image.
	 */
	public void selectImage(View clickedButton) {
		startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
		showLoader(true);
	}
}
