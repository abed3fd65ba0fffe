package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' UiSettings (a map renderer, not rebuilt): a(boolean) is the one switch
 * the code sets (the zoom controls); enabled keeps it for a test to read.
 */
public final class UiSettings {
	public boolean enabled = true;

	public void a(boolean enabled) {
		this.enabled = enabled;
	}
}
