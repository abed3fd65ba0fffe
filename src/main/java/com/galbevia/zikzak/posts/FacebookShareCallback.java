/*
 * Reports the result of the feed dialog opened by FacebookShareListener as a toast. The toast uses
 * the adapter context, reached through that listener.
 */
package com.galbevia.zikzak.posts;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

/**
 * Every outcome shows a long toast. Errors show their message.
 */
class FacebookShareCallback
    implements Facebook.DialogListener
{
    final FacebookShareListener shareListener;

    FacebookShareCallback(FacebookShareListener shareListener)
    {
        this.shareListener = shareListener;
    }

    @Override
    public void onCancel()
    {
        Toast.makeText(shareListener.adapter.context, "canceled", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete(Bundle values)
    {
        Toast.makeText(shareListener.adapter.context, "Posted successfully", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(DialogError dialogError)
    {
        // Dialog errors and Facebook errors get different prefixes, so the toast shows which of
        // the two callbacks fired.
        Toast.makeText(shareListener.adapter.context, "DialogError " + dialogError.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFacebookError(FacebookError facebookError)
    {
        Toast.makeText(shareListener.adapter.context, "FacebookError " + facebookError.getMessage(), Toast.LENGTH_LONG).show();
    }
}
