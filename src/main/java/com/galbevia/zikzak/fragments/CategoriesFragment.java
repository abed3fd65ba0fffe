package com.galbevia.zikzak.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.parse.ParseObject;
import com.parse.ParseQuery;

/**
 * Categories tab: the handles of recent posts, each once; a row opens the posts of that handle.
 */
public class CategoriesFragment extends Fragment {

	public static CategoriesFragment newInstance() {
		return new CategoriesFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
		// The list starts empty; HandlesLoadCallback fills it when the query returns.
		PostListOpener list = new PostListOpener(getActivity());
		ParseQuery<ParseObject> query = ParseQuery.getQuery("Posts");
		// Newest first, so each handle's row sits at its latest post.
		query.orderByDescending("createdAt");
		query.findInBackground(new HandlesLoadCallback(list));
		return list.recyclerView;
	}
}
