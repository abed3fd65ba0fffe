/*
 * Builds the home tab's list at once from fixed titles, with no server query, so show runs before
 * the view is returned and the rows appear without waiting.
 */
package com.galbevia.zikzak.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Home tab: the four lists ActivityPosts.loadPosts offers from outside ("@@map@fragment@0" to 3).
 */
public class HomeFragment extends Fragment {

	public static HomeFragment newInstance() {
		return new HomeFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
		PostListOpener list = new PostListOpener(getActivity());
		String[] titles = { "My newest", "My most liked", "Most liked", "Most liked near me" };
		for (int i = 0; i < titles.length; i++) {
			// Row i gets the objectId "@@map@fragment@" plus i, so "Most liked" at index 2 opens
			// ActivityPosts with "@@map@fragment@2".
			list.add("@@map@fragment@" + i, titles[i]);
		}
		list.show();
		return list.recyclerView;
	}
}
