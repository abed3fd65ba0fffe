// Stand-in for material-dialogs' short name l: a MaterialDialog.Builder; each short method hands on to the real builder method.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class l extends MaterialDialog.Builder {

	public l(Context context) {
		super(context);
	}

	/** title. */
	public l a(CharSequence title) {
		title(title);
		return this;
	}

	/** icon. */
	public l a(Drawable icon) {
		icon(icon);
		return this;
	}

	/** iconRes. */
	public l a(int iconRes) {
		iconRes(iconRes);
		return this;
	}

	/** customView(layoutRes, wrapInScrollView). */
	public l a(int layoutRes, boolean wrapInScrollView) {
		customView(layoutRes, wrapInScrollView);
		return this;
	}

	/** items. */
	public l a(CharSequence[] items) {
		items(items);
		return this;
	}

	/** itemsCallbackMultiChoice. */
	public l a(Integer[] selectedIndices, q callback) {
		itemsCallbackMultiChoice(selectedIndices, callback);
		return this;
	}

	/** callback. */
	public l a(m callback) {
		callback(callback);
		return this;
	}

	/** content. */
	public l b(CharSequence content) {
		content(content);
		return this;
	}

	/** content(stringRes). */
	public l b(int contentRes) {
		content(contentRes);
		return this;
	}

	/** positiveText. */
	public l c(CharSequence text) {
		positiveText(text);
		return this;
	}

	/** contentColor. */
	public l c(int color) {
		contentColor(color);
		return this;
	}

	/** neutralText. */
	public l d(CharSequence text) {
		neutralText(text);
		return this;
	}

	/** positiveColor. */
	public l d(int color) {
		positiveColor(color);
		return this;
	}

	/** negativeText. */
	public l e(CharSequence text) {
		negativeText(text);
		return this;
	}

	/** negativeColor. */
	public l e(int color) {
		negativeColor(color);
		return this;
	}

	/** neutralColor. */
	public l f(int color) {
		neutralColor(color);
		return this;
	}

	/** build. */
	public f e() {
		return new f(this);
	}

	/** show: builds, shows and returns the dialog. */
	public f f() {
		f dialog = e();
		dialog.show();
		return dialog;
	}
}
