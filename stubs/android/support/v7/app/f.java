// Stand-in for the support library's short name f: an ActionBarDrawerToggle whose a(View) and b(View) are onDrawerOpened and onDrawerClosed.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class f extends ActionBarDrawerToggle {

	public f(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
		super(activity, drawerLayout, toolbar, openRes, closeRes);
	}

	/** onDrawerOpened as the real toggle does it. */
	public void a(View drawerView) {
		super.onDrawerOpened(drawerView);
	}

	/** onDrawerClosed as the real toggle does it. */
	public void b(View drawerView) {
		super.onDrawerClosed(drawerView);
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		a(drawerView);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		b(drawerView);
	}
}
