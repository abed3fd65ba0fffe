/*
 * Listener for the outer b's web flow that forwards cancels and load errors to the outer object's
 * a. A finished URL is checked for an oauth_verifier query parameter, and a URL without one counts
 * as a cancel. Otherwise task d runs with the verifier.
 */
package com.parse.g;

import android.net.Uri;
import android.webkit.CookieSyncManager;

import com.parse.e.f;

class c
    implements com.parse.e.d
{
    final b a;

    c(b outer)
    {
        this.a = outer;
    }

    @Override
    public void a()
    {
        this.a.a.onCancel();
    }

    @Override
    public void a(int errorCode, String description, String failingUrl)
    {
        this.a.a.onFailure(new f(errorCode, description, failingUrl));
    }

    @Override
    public void a(String url)
    {
        CookieSyncManager.getInstance().sync();
        String verifier = Uri.parse(url).getQueryParameter("oauth_verifier");
        if (verifier == null)
        {
            this.a.a.onCancel();
            return;
        }
        new d(this, verifier).execute(new Void[0]);
    }
}
