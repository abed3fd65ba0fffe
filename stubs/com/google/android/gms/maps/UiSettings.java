package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' UiSettings (a map renderer, not rebuilt): the one switch the code sets,
 * the zoom controls; enabled keeps it for a test to read.
 */
public final class UiSettings {
	public boolean enabled = true;

	public void setZoomControlsEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
