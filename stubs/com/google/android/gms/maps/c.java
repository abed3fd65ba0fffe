package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' GoogleMap under its short name (a map renderer, not rebuilt): the same
 * map object; SupportMapFragment.O() gives one, so it serves both names.
 */
public class c extends GoogleMap {
	c() {
	}
}
