/*
 * Shows a list of posts in a RecyclerView with one card per item: createHolder inflates the card
 * layout and applies the app font, and bindItem copies each PostItem's title into the holder's
 * text view.
 */
package com.galbevia.zikzak.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbevia.zikzak.R;
import com.galbevia.zikzak.posts.PostItem;
import com.galbevia.zikzak.utils.FontUtils;

import java.util.List;

public class ConvoAdapter extends RecyclerView.Adapter {

	private List items;
	Context context;

	public ConvoAdapter(Context context, List items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createHolder(viewGroup, i);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder builds every holder through createHolder,
		// whatever the view type.
		bindItem((ConvoViewHolder) holder, position);

	}

	public void bindItem(ConvoViewHolder holder, int position) {
		// Items are cast one at a time, so an entry that is not a PostItem fails only when its row
		// is bound.
		PostItem item = (PostItem) items.get(position);
		holder.title.setText(item.title);

	}

	public ConvoViewHolder createHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.card_layout_frag_convo, parent, false);
		FontUtils.applyFont(context, v, "Font.ttf");
		return new ConvoViewHolder(v);
	}
}
