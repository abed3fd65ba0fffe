/*
 * Report confirmation on the reply screen. On the positive button it queries Posts for the
 * activity's objectId and passes the first match to FlagPostCallback.
 */
package com.galbevia.zikzak.activities;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.ParseQuery;

class FlagPostDialog extends MaterialDialog.ButtonCallback {

	final Replies activity;
	
	FlagPostDialog(Replies replies) {
		this.activity = replies;
	}
	
	@Override
	public void onPositive(MaterialDialog dialog) {
		
		ParseQuery replyQuery = ParseQuery.getQuery("Posts");
		replyQuery.whereEqualTo("objectId", activity.objectId);

		replyQuery.getFirstInBackground(new FlagPostCallback(this));
		
	}

}
