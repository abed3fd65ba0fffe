/*
 * Links TabsActivity's DrawerLayout and toolbar as an ActionBarDrawerToggle; the open and close
 * overrides only call the superclass, so the drawer behaves as the stock toggle does. It keeps the
 * owning TabsActivity in its own field, passed apart from the host Activity handed to the
 * superclass.
 */
package com.galbevia.zikzak.activities;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class TabsDrawerToggle extends ActionBarDrawerToggle {
    final TabsActivity activity;

    TabsDrawerToggle(TabsActivity activity, Activity hostActivity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        super(hostActivity, drawerLayout, toolbar, openRes, closeRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }
}
