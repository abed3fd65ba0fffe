// Stand-in for the support library's short name u: the FragmentManager; hands on to the real one.
package android.support.v4.app;

public class u {
	final FragmentManager manager;

	public u(FragmentManager manager) {
		this.manager = manager;
	}

	/** findFragmentById. */
	public Fragment a(int id) {
		return manager.findFragmentById(id);
	}

	/** beginTransaction, wrapped. */
	public aw a() {
		return new aw(manager.beginTransaction());
	}
}
