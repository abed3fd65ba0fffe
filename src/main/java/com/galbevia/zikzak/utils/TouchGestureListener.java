/*
 * Gesture callbacks behind RecyclerItemClickListener. Returning true from onSingleTapUp makes the
 * detector report a tap, which the outer class turns into onItemClick. A long press is resolved
 * here to the row under the finger and sent to the same ItemClickListener's onItemLongClick, when
 * both the row and the listener exist.
 */
package com.galbevia.zikzak.utils;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

    final RecyclerItemClickListener touchListener;

    final RecyclerView recyclerView;

    TouchGestureListener(RecyclerItemClickListener touchListener,RecyclerView recyclerView) {
        this.touchListener = touchListener;this.recyclerView = recyclerView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return true;

    }

    @Override
    public void onLongPress(MotionEvent e) {

        // The detector calls this while the finger is still down, so the row is found from the
        // press coordinates.
        View childLongPressedView = recyclerView.findChildViewUnder(e.getX(), e.getY());

        if (childLongPressedView != null && touchListener.listener != null) {

            touchListener.listener.onItemLongClick(childLongPressedView,
                  recyclerView.getChildPosition(childLongPressedView));
        }
    }

}
