package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' GoogleMap (a map renderer, not rebuilt): it draws nothing and keeps
 * what the code sets, in public fields a test reads: the camera (target, zoom), the markers, the
 * map click listener (a test taps the map through mapClickListener.onMapClick), the map type and
 * the my-location switch. animateCamera arrives at once.
 */
public class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;

	public LatLng target;
	public float zoom;
	public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	public OnMapClickListener mapClickListener;
	public int mapType = MAP_TYPE_NORMAL;
	public boolean myLocationEnabled;
	private final UiSettings uiSettings = new UiSettings();

	GoogleMap() {
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public void moveCamera(CameraUpdate update) {
		if (update.target != null)
			target = update.target;
		if (update.zoom != null)
			zoom = update.zoom;
	}

	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	/**
	 * Returns nothing, unlike the real map, which returns the added Marker.
	 */
	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	/** Stand-in for GoogleMap.OnMapClickListener. */
	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}
}
