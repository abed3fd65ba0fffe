// Stand-in for material-dialogs' short name m: a MaterialDialog.ButtonCallback whose a, b and c are onPositive, onNegative and onNeutral.
package com.afollestad.materialdialogs;

public abstract class m extends MaterialDialog.ButtonCallback {

	/** onPositive. */
	public void a(f dialog) {
		super.onPositive(dialog);
	}

	/** onNegative. */
	public void b(f dialog) {
		super.onNegative(dialog);
	}

	/** onNeutral. */
	public void c(f dialog) {
		super.onNeutral(dialog);
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		a((f) dialog);
	}

	@Override
	public void onNegative(MaterialDialog dialog) {
		b((f) dialog);
	}

	@Override
	public void onNeutral(MaterialDialog dialog) {
		c((f) dialog);
	}
}
