/*
 * Left navigation drawer fragment that shows the current user's name, email, mobile, location and
 * profile picture above a list of menu entries, and lets the user replace the picture.
 * onCreateView fills the header from the current ParseUser and builds the list from
 * getDrawerItems. onActivityResult turns a picked image into a ParseFile held in imageFile and
 * uploads it. setUpDrawer wires a DrawerToggle to the host's DrawerLayout and toolbar.
 */
package com.galbevia.zikzak.fragments;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.parse.Parse;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.galbevia.zikzak.R;
import com.galbevia.zikzak.utils.AppUtils;
import com.galbevia.zikzak.utils.DrawerAdapter;
import com.galbevia.zikzak.utils.FilePathUtils;
import com.galbevia.zikzak.utils.FontUtils;
import com.galbevia.zikzak.utils.ItemState;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class NavigationDrawer extends Fragment {
	Bitmap image;
	private ProgressDialog progressDialog;
	ImageView profileImage;
	ParseFile imageFile;
	ParseUser user;
	RecyclerView drawerList;
	TextView nameText, mobileText, emailText, locationText;
	private String imagePath;
	View rootView;
	private DrawerLayout drawerLayout;
	android.support.v7.app.ActionBarDrawerToggle drawerToggle;

	// Shows or hides the loading dialog
	void showLoader(boolean flag) {
		if (flag) {
			progressDialog = ProgressDialog.show(getActivity(), null, null);
			progressDialog.setContentView(R.layout.loader);
		} else {

			// Checking isShowing as well means a second false call, or one after the dialog was
			// closed, does nothing.
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
		Parse.initialize(getActivity(), "YOUR_PARSE_APPLICATION_ID",
				"YOUR_PARSE_CLIENT_KEY");
		rootView = inflater.inflate(R.layout.fragment_navigationdrawer, group,
				false);
		FontUtils.applyFont(getActivity(), rootView,
				"Font.ttf");
		drawerList = (RecyclerView) rootView.findViewById(R.id.drawerList);
		drawerList.setAdapter(new DrawerAdapter(getActivity(), getDrawerItems(), "left"));
		drawerList.setLayoutManager(new LinearLayoutManager(getActivity()));
		nameText = (TextView) rootView.findViewById(R.id.textViewName);
		drawerList.setItemAnimator(new DefaultItemAnimator());
		mobileText = (TextView) rootView.findViewById(R.id.textViewMob);
		emailText = (TextView) rootView.findViewById(R.id.textViewMail);
		locationText = (TextView) rootView.findViewById(R.id.textViewLoc);
		// The header needs a logged-in user whose name, mobile and location fields are all set; a
		// missing one makes toString throw a NullPointerException.
		user = ParseUser.getCurrentUser();

		nameText.setText("Hi \n" + AppUtils.capitalize(user.get("name").toString()) + "!");
		emailText.setText(user.getEmail());
		mobileText.setText(user.get("mobile").toString());
		locationText.setText(user.get("location").toString());
		profileImage = (ImageView) rootView.findViewById(R.id.imageView);

		ParseFile imgFile = ParseUser.getCurrentUser().getParseFile("ImageFile");
		// Without an ImageFile the view keeps what the layout gives it; with one, Picasso shows
		// the profile drawable while loading, the missing drawable on error, and a 200 by 200
		// centre crop, which needs the resize call.
		if (imgFile != null) {
			Picasso.with(getActivity())
			.load(imgFile.getUrl())
			.placeholder(R.drawable.profile)
			.error(R.drawable.missing)
			.centerCrop()
			.resize(200, 200).into(profileImage);
		}

		TextView select = (TextView) rootView.findViewById(R.id.frame);
		select.setOnClickListener(new FrameClickListener(this));
		return rootView;
	}

	/**
	 * Builds the eight left-menu rows from three parallel arrays indexed together, so a new title
	 * needs an icon and a black icon at the same index or the loop throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public List getDrawerItems() {
		List<ItemState> listItems = new ArrayList<ItemState>();
		String[] text = new String[] { "Terms and Conditions", "Privacy Policy",
				"Legal", "Help", "Request for new ZAK Room", "Feedback",
		"Log Out", "Exit" };
		int[] imgItems = { R.drawable.icon_info, R.drawable.icon_terms,
				R.drawable.icon_privacy_policy, R.drawable.icon_help, R.drawable.icon_feedback,
				R.drawable.icon_feedback, R.drawable.icon_exit, R.drawable.icon_close };
		int[] imgItems2 = { R.drawable.icon_info_black, R.drawable.icon_terms_black,
				R.drawable.icon_privacy_policy_black, R.drawable.icon_help_black,
				R.drawable.icon_feedback_black, R.drawable.icon_feedback_black,
				R.drawable.icon_exit_black, R.drawable.icon_close_dialogue };
		for (int i = 0; i < text.length; i++) {
			ItemState item = new ItemState();
			item.title = text[i];
			item.icon = imgItems[i];
			item.iconBlack = imgItems2[i];
			listItems.add(item);
		}
		return listItems;
	}

	@Override
	public void onActivityResult(int utility, int resultCode, Intent dataSend) {
		super.onActivityResult(utility, resultCode, dataSend);
		// Only request code 0 with a non-null Intent is handled; resultCode is not checked and any
		// other case just hides the loader.
		if (utility == 0 && dataSend != null) {

			Uri selectedImage = dataSend.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			ContentResolver cr = NavigationDrawer.this.getActivity().getContentResolver();
			// The row is read only when the cursor has one; picturePath is never used.
			Cursor cursor = cr.query(selectedImage, filePathColumn, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
				}
				cursor.close();
			}
			// A failed lookup or decode below leaves these null, not the values of an earlier pick.
			imagePath = null;
			image = null;

			// Below platform level 11 the data column is read, from 11 to 18 getImagePath, and
			// from 19 getDocumentPath with getImagePath as fallback; a failure leaves imagePath
			// null and stops the upload below.
			if (Build.VERSION.SDK_INT < 11)
				imagePath = FilePathUtils.getDataColumn(getActivity(), dataSend.getData());
			else if (Build.VERSION.SDK_INT < 19) {
				try {
					imagePath = FilePathUtils.getImagePath(getActivity(), dataSend.getData());
				} catch (Throwable e) {
					Toast.makeText(getActivity(), "Please try again.",
							Toast.LENGTH_LONG).show();
				}
			} else {
				try {
					imagePath = FilePathUtils.getDocumentPath(getActivity(),
							dataSend.getData());
				} catch (Throwable e) {
					try {
						imagePath = FilePathUtils.getImagePath(getActivity(),
								dataSend.getData());
					} catch (Throwable e1) {
						Toast.makeText(getActivity(), e1.getMessage(),
								Toast.LENGTH_LONG).show();
					}
				}
			}

			try {
				// The profile picture is decoded with a bound of 150; a decode failure leaves
				// image null.
				image = AppUtils.decodeScaledBitmap(getActivity(), selectedImage,
						150);
			} catch (Exception e) {
				Toast.makeText(getActivity(), "Size of image is very big",
						Toast.LENGTH_LONG).show();
			}
			if (imagePath == null || image == null) {
				this.showLoader(false);
				return;
			}
			ByteArrayOutputStream stream = new ByteArrayOutputStream();

			// PNG is chosen when the lowercased path ends in png and JPEG otherwise; quality 100
			// keeps JPEG at its highest setting.
			if (imagePath.toLowerCase().endsWith("png"))
				image.compress(Bitmap.CompressFormat.PNG, 100, stream);
			else
				image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			byte[] byteArray = stream.toByteArray();
			// The upload name is the path after its last slash, so /storage/pics/me.jpg becomes
			// me.jpg.
			imageFile = new ParseFile(imagePath.substring(imagePath
					.lastIndexOf("/") + 1), byteArray);
			// ProfileImageSaveCallback receives this fragment for the upload outcome; this method
			// does not hide the loader on this path.
			imageFile.saveInBackground(new ProfileImageSaveCallback(this));

		} else {

			this.showLoader(false);
		}
	}

	/**
	 * Must be called with the host's DrawerLayout and Toolbar before the toggle is used, since
	 * drawerToggle stays null until then.
	 */
	public void setUpDrawer(DrawerLayout drawerLayout, Toolbar toolbar) {
		this.drawerLayout = drawerLayout;
		drawerToggle = new DrawerToggle(this,
				getActivity(), drawerLayout,
				toolbar, R.string.drawer_opened,
				R.string.Drawer_closed);

		this.drawerLayout.setDrawerListener(drawerToggle);
		// post defers DrawerSyncRunnable until the layout's message queue runs it on the UI
		// thread, after this setup call returns.
		this.drawerLayout.post(new DrawerSyncRunnable(this));
	}

}
