// Stand-in for the support library's short name ac: a FragmentPagerAdapter whose a, b and c are getItem, getCount and getPageTitle.
package android.support.v4.app;

public abstract class ac extends FragmentPagerAdapter {

	public ac(u fm) {
		super(fm.manager);
	}

	/** getItem. */
	public abstract Fragment a(int position);

	/** getCount. */
	public abstract int b();

	/** getPageTitle. */
	public abstract CharSequence c(int position);

	@Override
	public Fragment getItem(int position) {
		return a(position);
	}

	@Override
	public int getCount() {
		return b();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return c(position);
	}
}
