package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' LatLng (a map renderer, not rebuilt): a is the latitude, b the
 * longitude, under the short names the code reads.
 */
public final class LatLng {
	public final double a;
	public final double b;

	public LatLng(double latitude, double longitude) {
		a = latitude;
		b = longitude;
	}
}
