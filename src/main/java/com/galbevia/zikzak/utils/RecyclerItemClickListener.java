/*
 * Detects taps and long presses on RecyclerView rows without consuming touches. Every intercepted
 * event goes to a GestureDetector whose TouchGestureListener makes a tap's up event report true,
 * and that true triggers onItemClick here. Long presses are reported from that listener directly.
 */
package com.galbevia.zikzak.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    ItemClickListener listener;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, ItemClickListener listener) {

        this.listener = listener;

        gestureDetector = new GestureDetector(context, new TouchGestureListener(this, recyclerView));

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {

        // Events that land between rows find no child and are skipped.
        View childTochedView = view.findChildViewUnder(e.getX(), e.getY());

        if (childTochedView != null && listener != null && gestureDetector.onTouchEvent(e)) {

            listener.onItemClick(childTochedView, view.getChildPosition(childTochedView));
        }

        // Returning false leaves scrolling and child clicks to the RecyclerView, which is also why
        // onTouchEvent stays empty.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
