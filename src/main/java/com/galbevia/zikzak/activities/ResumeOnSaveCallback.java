/*
 * Calls onResume on the activity held by the owning ReplyAddCallback when a save ends, ignoring
 * any error the save reported.
 */
package com.galbevia.zikzak.activities;

import com.parse.ParseException;
import com.parse.SaveCallback;

class ResumeOnSaveCallback implements SaveCallback {
    final ReplyAddCallback owner;

    ResumeOnSaveCallback(ReplyAddCallback owner) {
        this.owner = owner;
    }

    @Override
    public void done(ParseException e) {
        owner.activity.onResume();
    }
}
