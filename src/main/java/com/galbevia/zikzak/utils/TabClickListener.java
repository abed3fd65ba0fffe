/*
 * Selects the ViewPager page whose index matches the clicked view's place among the tab strip's
 * children. A view that matches no child changes nothing.
 */
package com.galbevia.zikzak.utils;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	final SlidingTabLayout layout;

	TabClickListener(SlidingTabLayout layout) {

		this.layout = layout;
	}

	@Override
	public void onClick(View v) {

		for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {

			if (v == layout.tabStrip.getChildAt(i)) {

				layout.viewPager.setCurrentItem(i);
				break;
			}

		}

	}

}
