/*
 * Save callback passed when a like is added. Its done method ignores both success and the
 * exception, so a failed save is not reported.
 */
package com.galbevia.zikzak.posts;

import com.parse.ParseException;
import com.parse.SaveCallback;

class LikeAddSaveCallback
    implements SaveCallback
{
    final LikeCallback likeCallback;

    LikeAddSaveCallback(LikeCallback likeCallback)
    {
        this.likeCallback = likeCallback;
    }

    @Override
    public void done(ParseException e)
    {
    }
}
