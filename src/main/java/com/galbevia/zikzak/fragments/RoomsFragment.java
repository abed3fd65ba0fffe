/*
 * Starts a background query for featured posts and returns the still-empty list at once;
 * RoomsLoadCallback adds the rows and calls show when the results arrive.
 */
package com.galbevia.zikzak.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.parse.ParseObject;
import com.parse.ParseQuery;

/**
 * Rooms tab: the featured posts, one per city; a row opens that room's city list.
 */
public class RoomsFragment extends Fragment {

	public static RoomsFragment newInstance() {
		return new RoomsFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
		PostListOpener list = new PostListOpener(getActivity());
		ParseQuery<ParseObject> query = ParseQuery.getQuery("Posts");
		// No sort order is set, so the order the results arrive in decides which post of a city
		// comes first and becomes that city's row.
		query.whereEqualTo("featured", true);
		query.findInBackground(new RoomsLoadCallback(list));
		return list.recyclerView;
	}
}
