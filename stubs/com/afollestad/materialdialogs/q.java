// Stand-in for material-dialogs' short name q: MaterialDialog.ListCallbackMultiChoice, whose onSelection is a(f, Integer[], CharSequence[]).
package com.afollestad.materialdialogs;

public interface q extends MaterialDialog.ListCallbackMultiChoice {

	/** onSelection. */
	boolean a(f dialog, Integer[] which, CharSequence[] text);

	@Override
	default boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
		return a((f) dialog, which, text);
	}
}
