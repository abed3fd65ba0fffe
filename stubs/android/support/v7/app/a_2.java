// Stand-in for the support library's short name a (ActionBar): hands each call on to the real ActionBar.
package android.support.v7.app;

public class a_2 {
	final ActionBar bar;

	a_2(ActionBar bar) {
		this.bar = bar;
	}

	/** setDisplayShowHomeEnabled. */
	public void a(boolean enabled) {
		bar.setDisplayShowHomeEnabled(enabled);
	}

	/** setElevation. */
	public void a(float elevation) {
		bar.setElevation(elevation);
	}

	/** setDisplayHomeAsUpEnabled. */
	public void b(boolean enabled) {
		bar.setDisplayHomeAsUpEnabled(enabled);
	}

	/** setDisplayShowTitleEnabled. */
	public void c(boolean enabled) {
		bar.setDisplayShowTitleEnabled(enabled);
	}

	/** setHomeButtonEnabled. */
	public void d(boolean enabled) {
		bar.setHomeButtonEnabled(enabled);
	}
}
