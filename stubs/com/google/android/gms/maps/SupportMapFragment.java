package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Google Maps' SupportMapFragment (a map renderer, not rebuilt): a support Fragment
 * with a plain empty view. a() is newInstance, O() getMap: one map per fragment, made on first use.
 */
public class SupportMapFragment extends android.support.v4.app.Fragment {
	private c map;

	public static SupportMapFragment a() {
		return new SupportMapFragment();
	}

	public c O() {
		if (map == null)
			map = new c();
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new View(inflater.getContext());
	}
}
