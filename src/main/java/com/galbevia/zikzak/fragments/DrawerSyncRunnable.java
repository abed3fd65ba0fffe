package com.galbevia.zikzak.fragments;

/**
 * Posted by NavigationDrawer.setUpDrawer: syncs the toggle's indicator with the drawer's state.
 */
class DrawerSyncRunnable implements Runnable {
	final NavigationDrawer fragment;

	DrawerSyncRunnable(NavigationDrawer fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// drawerToggle must be set before this runs.
		fragment.drawerToggle.syncState();
	}
}
