package com.galbevia.zikzak;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The geocoding service for tests (@Config(shadows = Places.class)): the addresses found for any
 * point. Robolectric's own geocoder answers per instance, and the app makes a new one each time.
 */
@Implements(Geocoder.class)
public class Places {
	/**
	 * Static, so every Geocoder the app creates sees the same list; a test sets it before the
	 * screen looks up its place.
	 */
	public static List<Address> found = new ArrayList<>();

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int max) {
		// Ignores the point and max, so every lookup returns exactly what the test put in found.
		return found;
	}
}
