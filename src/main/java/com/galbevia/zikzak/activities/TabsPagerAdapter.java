/*
 * Feeds TabsActivity's ViewPager with three fragments, home, rooms and categories, and draws each
 * tab title as an icon rather than text. Fragments are created on demand in getItem and icons
 * picked by page position from a fixed array.
 */
package com.galbevia.zikzak.activities;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.galbevia.zikzak.R;
import com.galbevia.zikzak.fragments.CategoriesFragment;
import com.galbevia.zikzak.fragments.HomeFragment;
import com.galbevia.zikzak.fragments.RoomsFragment;

class TabsPagerAdapter extends FragmentPagerAdapter {
    final TabsActivity activity;
    String[] tabTitles;
    int[] iconResIds;

    public TabsPagerAdapter(TabsActivity activity, FragmentManager fm) {
        super(fm);
        // Icons are indexed by page position, so this array must match getCount and the order used
        // in getItem.
        iconResIds = new int[]{R.drawable.icon_home, R.drawable.icon_peek, R.drawable.icon_me};
        this.activity = activity;
        // Read from resources at construction; getPageTitle returns icons rather than these
        // strings.
        tabTitles = activity.getResources().getStringArray(R.array.tabs);
    }

    @Override
    public Fragment getItem(int number) {
        Fragment fragment = null;

        // Positions 0 to 2 map to home, rooms and categories; any other position gives null, and
        // FragmentPagerAdapter only asks for positions below getCount's 3.
        switch (number) {
            case 0:
                fragment = HomeFragment.newInstance();
                break;
            case 1:
                fragment = RoomsFragment.newInstance();
                break;
            case 2:
                fragment = CategoriesFragment.newInstance();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is a single space covered by an ImageSpan, so the tab shows only the drawable,
        // bounded to 36 by 36 pixels.
        Drawable image = activity.getResources().getDrawable(iconResIds[position]);
        image.setBounds(0, 0, 36, 36);
        ImageSpan imageSpan = new ImageSpan(image);
        SpannableString sb = new SpannableString(" ");
        sb.setSpan(imageSpan, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }
}
