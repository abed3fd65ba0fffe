/*
 * Callbacks for a tap or a long press on a RecyclerView row.
 */
package com.galbevia.zikzak.utils;

import android.view.View;

public interface ItemClickListener {

    public void onItemClick(View childView, int position);

    public void onItemLongClick(View childView, int position);

}
