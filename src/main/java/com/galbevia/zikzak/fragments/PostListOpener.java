/*
 * Keeps parallel id and title lists filled through add, turns the titles into adapter rows in
 * show, and maps a tapped position back to both lists. The view exists from construction, so the
 * query-based tabs can return it empty and let their callbacks add entries and call show later.
 */
package com.galbevia.zikzak.fragments;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbevia.zikzak.activities.ActivityPosts;
import com.galbevia.zikzak.posts.PostItem;
import com.galbevia.zikzak.utils.ItemClickListener;
import com.galbevia.zikzak.utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of one tab: a ConvoAdapter row per entry. A tapped row opens ActivityPosts with the
 * entry's objectId and its title as the "location" extra.
 */
class PostListOpener implements ItemClickListener {
	final Context context;
	final RecyclerView recyclerView;
	/**
	 * objectIds and titles are only appended together in add, so index i in each belongs to the
	 * same row and tap position.
	 */
	final List<String> objectIds = new ArrayList<String>();
	final List<String> titles = new ArrayList<String>();

	PostListOpener(Context context) {
		this.context = context;
		recyclerView = new RecyclerView(context);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, this));
	}

	void add(String objectId, String title) {
		objectIds.add(objectId);
		titles.add(title);
	}

	// shows the entries added so far
	void show() {
		// Each call builds a new adapter from every title so far; the rows carry only the title,
		// and the ids stay here for onItemClick.
		List items = new ArrayList();
		for (String title : titles) {
			PostItem item = new PostItem();
			item.title = title;
			items.add(item);
		}
		recyclerView.setAdapter(new ConvoAdapter(context, items));
	}

	@Override
	public void onItemClick(View childView, int position) {
		Intent intent = new Intent(context, ActivityPosts.class);
		// The position indexes both lists, which hold the same entries as the rows as long as add
		// is followed by show.
		intent.putExtra("objectId", objectIds.get(position));
		intent.putExtra("location", titles.get(position));
		context.startActivity(intent);
	}

	@Override
	public void onItemLongClick(View childView, int position) {
	}
}
