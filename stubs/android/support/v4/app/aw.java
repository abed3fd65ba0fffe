// Stand-in for the support library's FragmentTransaction under a short name (the one u.a() returns): hands on to the real one.
package android.support.v4.app;

public class aw {
	final FragmentTransaction transaction;

	aw(FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	/** add(containerViewId, fragment). */
	public aw a(int containerViewId, Fragment fragment) {
		transaction.add(containerViewId, fragment);
		return this;
	}

	/** commit. */
	public int a() {
		return transaction.commit();
	}
}
