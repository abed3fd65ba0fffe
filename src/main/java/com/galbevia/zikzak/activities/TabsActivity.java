/*
 * Runs the main tabbed screen: it sets up the toolbar, navigation drawer and three-page pager,
 * reverse-geocodes the user's stored geopoint once at startup and lets the user compose posts.
 * Posting goes from the menu through a MaterialDialog and PostDialogCallback to createPost. An
 * image attachment goes through selectImage, the gallery result in onActivityResult, a scaled
 * upload, then ImageUploadCallback, which sets imageReady so the next post carries the attachment.
 * The loader that selectImage shows is hidden by onActivityResult on each path that does not
 * upload, or by ImageUploadCallback once the upload ends.
 */
package com.galbevia.zikzak.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.Parse;
import com.parse.ParseFile;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.galbevia.zikzak.R;
import com.galbevia.zikzak.fragments.NavigationDrawer;
import com.galbevia.zikzak.utils.SlidingTabLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class TabsActivity extends AppCompatActivity {
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    NavigationDrawer navigationDrawer;
    private ProgressDialog progressDialog;
    /**
     * Time in milliseconds of the previous back press, used by the press-twice-to-exit check.
     */
    private long lastBackPressTime;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private Geocoder geocoder;
    /**
     * First geocoder match for location, or null when there is no geopoint, no geocoder or no
     * match; createPost then falls back to the user's stored country and city.
     */
    private Address address;
    /**
     * The current user's "geoPoint", read in onCreate; while it is null the menu refuses to open
     * the post dialog.
     */
    private ParseGeoPoint location;
    private String imagePath;
    /**
     * Last uploaded image file, set in onActivityResult and read by ImageUploadCallback and
     * PostDialogCallback.
     */
    ParseFile attachment;
    private Bitmap thumbnail;
    /**
     * True only after ImageUploadCallback sees a successful save; PostDialogCallback clears it on
     * either button.
     */
    Boolean imageReady = false;

    /**
     * Builds a "Posts" object from the current user, the location and address found at startup,
     * and the given text, handle and attachment, then queues it with saveEventually, which stores
     * it offline and sends it once the network allows.
     */
    final void createPost(String text, String serialHandle, boolean channelLocation, ParseFile attachment) {
        Toast.makeText(this, "Posting " + text, Toast.LENGTH_LONG).show();
        ParseUser currentUser = ParseUser.getCurrentUser();
        ParseObject object = new ParseObject("Posts");
        object.put("senderId", currentUser.getUsername());
        object.put("sender", currentUser.getString("name"));

        if (location != null) object.put("location", location);
        if (attachment != null) object.put("attachment", attachment);

        String ip = com.galbevia.zikzak.utils.NetworkUtils.getIpAddress();
        if (ip != null) object.put("ip", ip);

        // Country prefers the geocoded address and falls back to the user's stored "country"
        // field.
        if (address != null && address.getCountryName() != null) {
            object.put("country", address.getCountryName());
        } else {
            object.put("country", currentUser.getString("country"));
        }

        // PostDialogCallback always passes true here.
        object.put("shareLoc", channelLocation);

        // City prefers the locality, then the sub-locality, then the first address line; it is
        // lowercased before AppUtils.capitalize, e.g. "NEW DELHI" becomes "new delhi" first, and
        // with no usable value the user's stored city is used.
        if (address != null) {
            String city = address.getLocality();
            if (city == null) city = address.getSubLocality();
            if (city == null) city = address.getAddressLine(0);
            if (city != null)
                object.put("city", com.galbevia.zikzak.utils.AppUtils.capitalize(city.toLowerCase()));
            else object.put("city", currentUser.getString("city"));
        } else {
            object.put("city", currentUser.getString("city"));
        }

        object.put("featured", false);
        object.put("text", text);
        // Only null is skipped, so an empty handle from the dialog is still stored as an empty
        // string.
        if(serialHandle!=null)object.put("handle", serialHandle);
        object.saveEventually();
    }

    /**
     * Shows a bare ProgressDialog with the loader layout as its content, or dismisses the dialog
     * from the latest show call, which selectImage makes before the gallery opens.
     */
    void showLoader(boolean show) {
        if (show) {
            progressDialog = ProgressDialog.show(this, null, null);
            progressDialog.setContentView(R.layout.loader);
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the gallery pick started in selectImage; other codes get only the
        // superclass call above.
        if (requestCode == 0 && data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (c != null) {
                c.moveToFirst();
                c.close();
            }
            // A failed lookup or decode below leaves these null, not the values of an earlier pick.
            imagePath = null;
            thumbnail = null;
            // The path lookup depends on the API level: below 11 the data column is read, 11 to 18
            // use the image path helper, and 19 or later try the document path first with the
            // image path helper as fallback.
            if (Build.VERSION.SDK_INT < 11) {
                imagePath = com.galbevia.zikzak.utils.FilePathUtils.getDataColumn(this, data.getData());
            } else if (Build.VERSION.SDK_INT < 19) {
                try {
                    imagePath = com.galbevia.zikzak.utils.FilePathUtils.getImagePath(this, data.getData());
                } catch (Throwable e) {
                    Toast.makeText(this, "Please try again.", Toast.LENGTH_LONG).show();
                }
            } else {
                try {
                    imagePath = com.galbevia.zikzak.utils.FilePathUtils.getDocumentPath(this, data.getData());
                } catch (Throwable t1) {
                    try {
                        imagePath = com.galbevia.zikzak.utils.FilePathUtils.getImagePath(this, data.getData());
                    } catch (Throwable t2) {
                        Toast.makeText(this, t2.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
            try {
                // The thumbnail is decoded from the content URI with a target of 320 and is what
                // gets uploaded, not the original file.
                thumbnail = com.galbevia.zikzak.utils.AppUtils.decodeScaledBitmap(this, selectedImage, 320);
            } catch (Exception e) {
                Toast.makeText(this, "Size of image is very big", Toast.LENGTH_LONG).show();
            }
            // A missing path or thumbnail ends here with the loader hidden and nothing uploaded.
            if (imagePath == null || thumbnail == null) {
                showLoader(false);
                return;
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The path's ending picks the format: a path ending in "png" is compressed as PNG,
            // anything else as JPEG, both at quality 80, which Bitmap.compress ignores for
            // lossless PNG.
            if (imagePath.toLowerCase().endsWith("png")) {
                thumbnail.compress(Bitmap.CompressFormat.PNG, 80, stream);
            } else {
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            }
            byte[] byte_arr = stream.toByteArray();
            // The file is named after the last path segment, e.g. "/sdcard/DCIM/a.jpg" gives
            // "a.jpg".
            attachment = new ParseFile(imagePath.substring(imagePath.lastIndexOf("/") + 1), byte_arr);
            // The upload runs in the background; ImageUploadCallback hides the loader and sets
            // imageReady when it ends.
            attachment.saveInBackground(new ImageUploadCallback(this));
        } else if (requestCode == 0) {
            showLoader(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Exits only when the previous press was under 1000 ms ago: presses at 5000 and 5600 exit,
        // presses at 5000 and 6200 just show the toast again. The time is recorded after every
        // press, so the first press after launch, compared with 0, always only toasts.
        if (lastBackPressTime + 1000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(getBaseContext(), "Press once again to exit!", Toast.LENGTH_SHORT).show();
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        // Parse is initialized before any ParseUser call below.
        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
        com.galbevia.zikzak.utils.AppUtils.init(this);
        // The user is read with no null check; the splash navigation opens this screen only when
        // getCurrentUser is non-null.
        location = ParseUser.getCurrentUser().getParseGeoPoint("geoPoint");
        com.galbevia.zikzak.utils.FontUtils.applyFont(this, findViewById(R.id.layout), "Font.ttf");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setLogo(R.mipmap.ic_launcher);
        setSupportActionBar(toolbar);

        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        // Registered as the drawer listener so the toolbar's drawer icon follows the drawer
        // opening and closing.
        drawerToggle = new TabsDrawerToggle(this, this, drawerLayout, toolbar, R.string.drawer_opened, R.string.drawerclosed);
        drawerLayout.setDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setElevation(2.0F);
        navigationDrawer = (NavigationDrawer) getSupportFragmentManager().findFragmentById(R.id.navi_frag);
        navigationDrawer.setUpDrawer((DrawerLayout) findViewById(R.id.drawerlayout), toolbar);
        // Blocking descendant focus keeps the drawer's child views from taking focus.
        drawerLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter supplies three pages; the tab layout gets its custom tab view and colours
        // before it is bound to the pager last.
        viewPager.setAdapter(new TabsPagerAdapter(this, getSupportFragmentManager()));
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        tabLayout.setCustomTabView(R.layout.custom_tab_view, R.id.tabText);
        tabLayout.setDistributeEvenly(true);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.toolbar));
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.common_signin_btn_light_text_pressed));
        tabLayout.setViewPager(viewPager);

        // Reverse geocoding runs once, here on the calling thread, asking for a single result; an
        // IOException or an empty result leaves address null.
        if (location != null) {
            geocoder = new Geocoder(this);
            if (Geocoder.isPresent()) {
                try {
                    List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && addresses.size() > 0) {
                        address = addresses.get(0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // filterMain toggles the right-hand drawer; every other item opens the post dialog, but
        // only once a location is known.
        if (id == R.id.filterMain) {
            if (drawerLayout.isDrawerOpen(findViewById(R.id.navi_fragRight))) {
                drawerLayout.closeDrawers();
            } else {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        } else if (location == null) {
            Toast.makeText(this, "Location unavailable", Toast.LENGTH_LONG).show();
        } else {
            new MaterialDialog.Builder(this).title("What's in your mind?")
                    .icon(getResources().getDrawable(R.drawable.post_dialogue)).customView(R.layout.post_dialogue, false)
                    .negativeText("Cancel").negativeColor(Color.BLACK).positiveText("Post").positiveColor(Color.parseColor("#066ea3"))
                    .callback(new PostDialogCallback(this)).build().show();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the gallery with request code 0, matched in onActivityResult, and shows the loader
     * that the result handling or the upload callback later hides.
     */
    public void selectImage(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 0);
        showLoader(true);
    }
}
