package com.galbevia.zikzak.activities;

import android.widget.Toast;

import com.parse.ParseException;
import com.parse.SaveCallback;

/**
 * Resumes the activity only on a successful save; a failure closes the loader, keeps the screen and
 * asks the user to retry.
 */
class ResumeOnSaveToastCallback implements SaveCallback {
    final ReplyAddCallback owner;

    ResumeOnSaveToastCallback(ReplyAddCallback owner) {
        this.owner = owner;
    }

    @Override
    public void done(ParseException e) {
        if (e == null) {
            owner.activity.onResume();
        } else {
            owner.activity.setLoading(false);
            Toast.makeText(owner.activity, "Try again", Toast.LENGTH_LONG).show();
        }
    }
}
