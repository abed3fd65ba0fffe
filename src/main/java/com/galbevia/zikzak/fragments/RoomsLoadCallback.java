package com.galbevia.zikzak.fragments;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the first featured post of each city (case variants count as one, as GroupsLoadCallback
 * does) as a row: the room's objectId with its city.
 */
class RoomsLoadCallback implements FindCallback<ParseObject> {
	final PostListOpener list;

	RoomsLoadCallback(PostListOpener list) {
		this.list = list;
	}

	@Override
	public void done(List<ParseObject> rooms, ParseException e) {
		if (e == null) {
			// Holds the upper-cased city names already listed.
			List<String> cities = new ArrayList<String>();
			for (ParseObject room : rooms) {
				String city = room.getString("city");
				// Compared upper-cased, so "Delhi" and "delhi" are one room, keeping the first
				// spelling; a post without a city throws here.
				if (!cities.contains(city.toUpperCase())) {
					cities.add(city.toUpperCase());
					list.add(room.getObjectId(), city);
				}
			}
			list.show();
		}
	}
}
