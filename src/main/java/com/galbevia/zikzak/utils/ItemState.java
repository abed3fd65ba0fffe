package com.galbevia.zikzak.utils;

/**
 * One drawer entry: its title, the icon shown on the drawer row and the black icon shown on the
 * entry's dialog. Both icons are drawable resource ids.
 */
public class ItemState {

    public String title;
    /**
     * Both icon fields start at zero, which is no valid resource id.
     */
    public int icon;
    public int iconBlack;

}
