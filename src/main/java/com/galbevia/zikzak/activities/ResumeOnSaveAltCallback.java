/*
 * Calls onResume on the activity held by the owning ReplyAddCallback once a save finishes, whether
 * or not the save reported an error.
 */
package com.galbevia.zikzak.activities;

import com.parse.ParseException;
import com.parse.SaveCallback;

class ResumeOnSaveAltCallback implements SaveCallback {
    final ReplyAddCallback owner;

    ResumeOnSaveAltCallback(ReplyAddCallback owner) {
        this.owner = owner;
    }

    @Override
    public void done(ParseException e) {
        owner.activity.onResume();
    }
}
