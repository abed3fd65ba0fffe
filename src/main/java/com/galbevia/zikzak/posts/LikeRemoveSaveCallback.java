/*
 * Save callback passed when a like is removed. Its done method ignores both success and the
 * exception, so a failed save is not reported.
 */
package com.galbevia.zikzak.posts;

import com.parse.ParseException;
import com.parse.SaveCallback;

class LikeRemoveSaveCallback
    implements SaveCallback
{
    final LikeCallback likeCallback;

    LikeRemoveSaveCallback(LikeCallback likeCallback)
    {
        this.likeCallback = likeCallback;
    }

    @Override
    public void done(ParseException e)
    {
    }
}
