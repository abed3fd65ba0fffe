package com.galbevia.zikzak.fragments;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

/**
 * Drawer toggle for the left drawer; like TabsDrawerToggle it adds no behaviour to opening and
 * closing.
 */
class DrawerToggle extends ActionBarDrawerToggle {
	final NavigationDrawer fragment;

	DrawerToggle(NavigationDrawer fragment, Activity hostActivity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
		// openRes and closeRes are string resources the toggle uses to describe opening and
		// closing the drawer for accessibility.
		super(hostActivity, drawerLayout, toolbar, openRes, closeRes);
		this.fragment = fragment;
	}
}
