package com.galbevia.zikzak.fragments;

import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.parse.ParseFile;
import com.galbevia.zikzak.R;

import java.io.IOException;
import java.util.List;

/**
 * A tap on the map opens the post dialog for the tapped point. Post geocodes the point into
 * MapsActivity.address and saves the post there, with the same text rules as PostDialogCallback:
 * with an uploaded image empty text gets a default caption, without one text is required.
 */
class MapPostClickListener extends MaterialDialog.ButtonCallback implements GoogleMap.OnMapClickListener {
	final MapsActivity activity;
	/**
	 * The last tapped point; onPositive posts there, so a later tap replaces it.
	 */
	LatLng point;

	MapPostClickListener(MapsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(LatLng point) {
		this.point = point;
		new MaterialDialog.Builder(activity).title("What's in your mind?")
				.icon(activity.getResources().getDrawable(R.drawable.post_dialogue)).customView(R.layout.post_dialogue, false)
				.negativeText("Cancel").negativeColor(Color.BLACK).positiveText("Post").positiveColor(Color.parseColor("#066ea3"))
				.callback(this).build().show();
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		// Both fields are trimmed, so text of only spaces counts as empty.
		String content = ((EditText) dialog.findViewById(R.id.editText_text)).getText().toString().trim();
		String handle = ((EditText) dialog.findViewById(R.id.editText_handle)).getText().toString().trim();
		ParseFile attachment = null;
		// uploading is set only after the attachment's upload succeeded.
		if (activity.uploading) {
			if (content.equals("")) content = "Hey guys, have a look:";
			attachment = activity.attachment;
		}
		// Cleared on both buttons, so each attachment serves one post dialog only.
		activity.uploading = false;
		if (content.length() == 0) {
			Toast.makeText(activity, "Oops,enter text!!", Toast.LENGTH_LONG).show();
			return;
		}
		// Reset first, so a failed lookup never reuses the previous post's address.
		activity.address = null;
		try {
			// getFromLocation waits for the lookup; on IOException the address stays null and the
			// post is refused.
			List<Address> addresses = new Geocoder(activity).getFromLocation(point.latitude, point.longitude, 1);
			if (addresses != null && addresses.size() > 0) activity.address = addresses.get(0);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// savePost needs a city name.
		if (activity.address == null || activity.address.getLocality() == null) {
			Toast.makeText(activity, "Location unavailable", Toast.LENGTH_LONG).show();
			return;
		}
		activity.savePost(content, handle, true, point, activity.address.getLocality(),
				activity.address.getCountryName(), attachment);
	}

	@Override
	public void onNegative(MaterialDialog dialog) {
		// Cancel also drops the uploaded attachment; a new upload is needed before the next post
		// carries one.
		activity.uploading = false;
	}
}
