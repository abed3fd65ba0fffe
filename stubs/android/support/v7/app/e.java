// Stand-in for the support library's short name e: an AppCompatActivity; a(Toolbar), g() and f() hand on to the real bar and fragment manager.
package android.support.v7.app;

import android.support.v4.app.u;
import android.support.v7.widget.Toolbar;

public class e extends AppCompatActivity {

	/** setSupportActionBar. */
	public void a(Toolbar toolbar) {
		setSupportActionBar(toolbar);
	}

	/** getSupportActionBar, wrapped; null when the activity has no bar. */
	public a_2 g() {
		ActionBar bar = getSupportActionBar();
		return bar == null ? null : new a_2(bar);
	}

	/** getSupportFragmentManager, wrapped. */
	public u f() {
		return new u(getSupportFragmentManager());
	}
}
