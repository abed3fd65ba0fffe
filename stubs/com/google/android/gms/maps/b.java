package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Maps' CameraUpdateFactory under its short name (a map renderer, not
 * rebuilt): a(LatLng) is newLatLng, a(float) zoomTo.
 */
public class b {
	public static CameraUpdate a(LatLng target) {
		return new CameraUpdate(target, null);
	}

	public static CameraUpdate a(float zoom) {
		return new CameraUpdate(null, zoom);
	}
}
