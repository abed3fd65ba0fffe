// Stand-in for material-dialogs' short name f: the MaterialDialog that l builds; g() is getCustomView.
package com.afollestad.materialdialogs;

public class f extends MaterialDialog {

	f(l builder) {
		super(builder);
	}

	/** getCustomView. */
	public android.view.View g() {
		return getCustomView();
	}
}
