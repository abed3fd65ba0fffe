/*
 * A row of tab views that paints an indicator under the selected tab and a full-width bottom
 * border. setScrollPosition, fed by TabPageChangeListener, stores the current page and its scroll
 * offset. onDraw uses that offset to slide the indicator's edges toward the next tab and blend its
 * colour with the next tab's. Colours come from a custom TabColorizer when one is set, and
 * otherwise from the built-in SimpleTabColorizer.
 */
package com.galbevia.zikzak.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class TabStrip extends LinearLayout {

	private final int bottomBorderThickness;

	private final Paint borderPaint;
	private final Paint indicatorPaint;
	private final SimpleTabColorizer colorizer;

	private final int indicatorThickness;
	private final int borderColor;
	private int selectedPosition;
	private float positionOffset;
	private TabColorizer customColorizer;

	TabStrip(Context context) {

		this(context, null);
	}

	TabStrip(Context context, AttributeSet attrs) {

		super(context, attrs);
		// LinearLayout otherwise skips onDraw, and the indicator would never appear.
		setWillNotDraw(false);
		final float density = getResources().getDisplayMetrics().density;

		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
		// Keeps the RGB of the theme foreground and replaces its alpha with a fixed value.
		borderColor = setColorAlpha(outValue.data, (byte) 0x26);

		colorizer = new SimpleTabColorizer();
		colorizer.setIndicatorColors(0xFF33B5E5);

		// Zero times density is 0, so the border rectangle drawn in onDraw has no height.
		bottomBorderThickness = (int) (0f * density);
		borderPaint = new Paint();
		borderPaint.setColor(borderColor);

		// This is 3 dp in pixels, so at density 2 the indicator is 6 px tall.
		indicatorThickness = (int) (3 * density);
		indicatorPaint = new Paint();
	}

	private static int setColorAlpha(int color, byte alpha) {

		return Color.argb(alpha, Color.red(color), Color.green(color),
				Color.blue(color));
	}

	/**
	 * ratio weights color1, channels are truncated and the result is opaque. For example, red 200
	 * and 100 at ratio 0.25 give 125.
	 */
	private static int blendColors(int color1, int color2, float ratio) {

		final float inverseRatio = 1f - ratio;
		float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
		float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
		float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
		return Color.rgb((int) r, (int) g, (int) b);
	}

	void setScrollPosition(int position, float positionOffset) {

		this.selectedPosition = position;
		this.positionOffset = positionOffset;
		invalidate();
	}

	/**
	 * A non-null custom colorizer takes precedence over the built-in one until
	 * setSelectedIndicatorColors clears it.
	 */
	void setCustomTabColorizer(TabColorizer customTabColorizer) {

		customColorizer = customTabColorizer;
		invalidate();
	}

	void setSelectedIndicatorColors(int... colors) {

		// Make sure that the custom colorizer is removed
		customColorizer = null;

		colorizer.setIndicatorColors(colors);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		final int height = getHeight();
		final int childCount = getChildCount();

		final TabColorizer tabColorizer = customColorizer != null ? customColorizer
				: colorizer;

		if (childCount > 0) {

			// selectedPosition must index an existing child here, or getChildAt returns null.
			View selectedTitle = getChildAt(selectedPosition);
			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();
			int color = tabColorizer.getIndicatorColor(selectedPosition);

			if ((positionOffset > 0f)
					&& (selectedPosition < (getChildCount() - 1))) {

				int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);

				if (color != nextColor) {

					// The arguments are ordered so that offset 0 keeps the current colour and
					// offset 1 reaches the next one.
					color = blendColors(nextColor, color, positionOffset);
				}

				View nextTitle = getChildAt(selectedPosition + 1);

				// Offset 0.5 with the current tab at 0..100 and the next at 100..250 gives an
				// indicator spanning 50..175.
				left = (int) ((positionOffset * nextTitle.getLeft()) + ((1.0f - positionOffset) * left));
				right = (int) ((positionOffset * nextTitle.getRight()) + ((1.0f - positionOffset) * right));

			}

			indicatorPaint.setColor(color);
			canvas.drawRect(left, height - indicatorThickness, right, height,
					indicatorPaint);
		}

		canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height,
				borderPaint);

	}

}
