/*
 * Right-hand drawer fragment that inflates its layout, applies the app font and shows a
 * RecyclerView of share and social links built by getRightMenuItems, with a DrawerAdapter told it
 * serves the right side.
 */
package com.galbevia.zikzak.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbevia.zikzak.R;
import com.galbevia.zikzak.utils.DrawerAdapter;
import com.galbevia.zikzak.utils.FontUtils;
import com.galbevia.zikzak.utils.ItemState;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawer_Right extends Fragment {

	RecyclerView drawerList;
	View rootView;
	/**
	 * Static, so the list can be built without a fragment instance; each of the eight titles is
	 * paired with the icon and black icon at the same index, so all three arrays must keep the
	 * same length and order.
	 */
	public static List getRightMenuItems() {
		List<ItemState> listItems = new ArrayList<ItemState>();
		String[] text = new String[] { "Invite your friends", "Rate Zik Zak",
				"Follow Us on Twitter", "Like Us on Facebook", "Visit Google+ page", "Follow Us on Instagram",
				"Pin it", "Developer's Website"
		};
		int[] imgItems = { R.drawable.icon_share, R.drawable.icon_rate,
				R.drawable.icon_twitter, R.drawable.icon_facebook, R.drawable.icon_gplus,
				R.drawable.icon_instagram, R.drawable.icon_pinterest, 
				R.drawable.icon_developer_website
		}; 
		int[] imgItems2 = { R.drawable.icon_share_black, R.drawable.icon_rate_black,
				R.drawable.icon_twitter_black, R.drawable.icon_facebook_black, R.drawable.icon_gplus_black,
				R.drawable.icon_instagram_black, R.drawable.icon_pinterest_black, 
				R.drawable.icon_developer_website_black
		}; 
		
		for (int i = 0; i < text.length; i++) {
			ItemState item = new ItemState();
			item.title = text[i];
			item.icon = imgItems[i];
			item.iconBlack = imgItems2[i];
			listItems.add(item);
		}
		return listItems;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.navigationdrawer_right, group,
				false);
		FontUtils.applyFont(getActivity(), rootView,
				"Font.ttf");
		drawerList = (RecyclerView) rootView.findViewById(R.id.drawerListRight);
		// A new list of ItemState objects is built on every onCreateView, so rows never share
		// state with an earlier view.
		drawerList.setAdapter(new DrawerAdapter(getActivity(), getRightMenuItems(), "right"));
		drawerList.setLayoutManager(new LinearLayoutManager(getActivity()));
		return rootView;
	}
}
