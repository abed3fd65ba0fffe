/*
 * Keeps a SlidingTabLayout's strip in step with its ViewPager and forwards every event to the
 * layout's optional pageChangeListener. Scroll callbacks move the indicator and the tab row
 * continuously. The scroll state they record decides whether a selection must also snap the
 * indicator itself.
 */
package com.galbevia.zikzak.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    private int scrollState;

    final SlidingTabLayout layout;

    TabPageChangeListener(SlidingTabLayout layout) {

        this.layout = layout;

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

        int tabCount = layout.tabStrip.getChildCount();

        if ((tabCount == 0) || (position < 0) || (position >= tabCount)) {
            // 	If we don't have tabs, just return
            return;
        }

        // The indicator moves first so the strip redraws with the new offset while the row
        // scrolls.
        layout.tabStrip.setScrollPosition(position, positionOffset);

        View selectedTitle = layout.tabStrip.getChildAt(position);
        // The tab row scrolls by the same fraction of the current tab's width, so offset 0.25 on a
        // 200 px tab adds 50 px.
        int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;

        layout.scrollToTab(position, extraOffset);

        if (layout.pageChangeListener != null) {

            layout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);

        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // Stored only for onPageSelected, which checks it to decide whether to snap the indicator.
        scrollState = state;

        if (layout.pageChangeListener != null) {

            layout.pageChangeListener.onPageScrollStateChanged(state);

        }

    }

    @Override
    public void onPageSelected(int position) {

        // When idle, no scroll callbacks will follow to move the indicator, so it is placed
        // directly. During a drag, onPageScrolled already moves it.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {

            layout.tabStrip.setScrollPosition(position, 0f);
            layout.scrollToTab(position, 0);

        }

        // Only the selected tab's view is marked selected, so state-based backgrounds or text
        // colours follow the page.
        for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {

            layout.tabStrip.getChildAt(i).setSelected(position == i);

        }

        if (layout.pageChangeListener != null) {

            layout.pageChangeListener.onPageSelected(position);

        }

    }

}
