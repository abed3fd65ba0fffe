package com.galbevia.zikzak.fragments;

/**
 * The map tap listener that onLocationChanged installs; it behaves as MapPostClickListener.
 */
class MapPostClickListenerAlt extends MapPostClickListener {

	/**
	 * Adds nothing, so both listeners treat a tap the same way.
	 */
	MapPostClickListenerAlt(MapsActivity activity) {
		super(activity);
	}
}
