package com.galbevia.zikzak.posts;

import android.os.Bundle;
import android.widget.Toast;

/**
 * Every outcome shows a long toast (duration 1). Errors show their message.
 */
class FacebookShareCallback
    implements com.facebook.a.g
{
    final FacebookShareListener shareListener;

    FacebookShareCallback(FacebookShareListener shareListener)
    {
        this.shareListener = shareListener;
    }

    @Override
    public void a()
    {
        Toast.makeText(shareListener.adapter.context, "canceled", 1).show();
    }

    /**
     * Reports success without looking at the returned values.
     */
    @Override
    public void a(Bundle values)
    {
        Toast.makeText(shareListener.adapter.context, "Posted successfully", 1).show();
    }

    @Override
    public void a(com.facebook.a.d dialogError)
    {
        Toast.makeText(shareListener.adapter.context, "DialogError " + dialogError.getMessage(), 1).show();
    }

    @Override
    public void a(com.facebook.a.i facebookError)
    {
        Toast.makeText(shareListener.adapter.context, "FacebookError " + facebookError.getMessage(), 1).show();
    }
}
