package com.galbevia.zikzak.utils;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable tab bar for a ViewPager: one tab per page, inflated from the custom tab view with the
 * page title in its text view, and a TabStrip that draws the selection indicator.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	// Left margin kept when scrolling to a tab that is not the first one.
	private static final int TITLE_OFFSET_DIPS = 24;

	private final int titleOffset;

	private int tabViewLayoutId;
	private int tabViewTextViewId;
	private boolean distributeEvenly;

	final TabStrip tabStrip;
	ViewPager viewPager;
	ViewPager.OnPageChangeListener pageChangeListener;

	public SlidingTabLayout(Context context) {

		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {

		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// The strip fills the bar's width, so evenly distributed tabs share all of it.
		setFillViewport(true);

		// Converted once to pixels: 24 dp is 72 px at density 3.
		titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);

		tabStrip = new TabStrip(context);
		// A HorizontalScrollView holds one child, so the tabs go into the strip, not here.
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * layoutId is inflated for each tab and textViewId is the TextView in it that gets the title.
	 */
	public void setCustomTabView(int layoutId, int textViewId) {

		// Must be set before setViewPager, which inflates these ids.
		tabViewLayoutId = layoutId;
		tabViewTextViewId = textViewId;
	}

	public void setDistributeEvenly(boolean distributeEvenly) {

		this.distributeEvenly = distributeEvenly;
	}

	public void setSelectedIndicatorColors(int... colors) {

		tabStrip.setSelectedIndicatorColors(colors);
	}

	/**
	 * Builds one tab per page of the pager's adapter, so the adapter must be set first.
	 */
	public void setViewPager(ViewPager viewPager) {

		// Old tabs are dropped so a second call does not add duplicates.
		tabStrip.removeAllViews();
		this.viewPager = viewPager;
		viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
		populateTabStrip();
	}

	private void populateTabStrip() {

		final PagerAdapter adapter = viewPager.getAdapter();
		final View.OnClickListener tabClickListener = new TabClickListener(this);

		// The tabs match the adapter's count at this call only; a changed count needs another
		// setViewPager.
		for (int i = 0; i < adapter.getCount(); i++) {

			View tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
			TextView tabTitleView = (TextView) tabView.findViewById(tabViewTextViewId);

			if (distributeEvenly) {

				// The cast holds only if tabStrip makes LinearLayout params, as inflating with it
				// as root gives the tab its params.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
				// Width 0 with weight 1 gives each tab an equal share of the strip.
				lp.width = 0;
				lp.weight = 1;
			}

			// The title may be a Spannable that carries an icon, so it is set as it is.
			tabTitleView.setText(adapter.getPageTitle(i));
			tabView.setOnClickListener(tabClickListener);
			tabStrip.addView(tabView);

			// Only the current page's tab starts selected.
			if (i == viewPager.getCurrentItem()) {

				tabView.setSelected(true);
			}
		}
	}

	/**
	 * Scrolls the bar so the tab at tabIndex, moved on by positionOffset pixels, sits near the left
	 * edge. Indexes outside the strip change nothing.
	 */
	void scrollToTab(int tabIndex, int positionOffset) {

		final int tabCount = tabStrip.getChildCount();

		if (tabCount == 0 || tabIndex < 0 || tabIndex >= tabCount) {

			return;
		}

		View selectedChild = tabStrip.getChildAt(tabIndex);
		int targetScrollX = selectedChild.getLeft() + positionOffset;

		// The first tab at rest scrolls to 0 instead of -titleOffset; otherwise, say left 300 and
		// titleOffset 72, the bar scrolls to 228, leaving part of the previous tab in view.
		if (tabIndex > 0 || positionOffset > 0) {

			targetScrollX -= titleOffset;
		}

		// scrollTo clamps to the scrollable range, so the last tabs may not reach the left edge.
		scrollTo(targetScrollX, 0);
	}

}
