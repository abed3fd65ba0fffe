/*
 * Holds one conversation card's title view, found once when the row view is made so each rebind
 * reuses it.
 */
package com.galbevia.zikzak.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galbevia.zikzak.R;

public class ConvoViewHolder extends RecyclerView.ViewHolder {
	protected TextView title;

	public ConvoViewHolder(View itemView) {
		super(itemView);
		title = (TextView) itemView.findViewById(R.id.tvTitle);
	}
}
