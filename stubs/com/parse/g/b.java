package com.parse.g;

import android.app.ProgressDialog;
import android.webkit.CookieSyncManager;

/**
 * Stand-in for Parse's Twitter sign-in flow, which opens the login web dialog with c as its result
 * handler: it holds what the handlers reach, the callback (a), the token service (c), the consumer
 * (d), the progress dialog (e) and the user object (f). Like the real flow before it opens the web
 * dialog, it creates the CookieSyncManager that c syncs.
 */
class b
{
    final e a;
    final com.parse.f.a.b c;
    final com.parse.f.a.a d;
    final ProgressDialog e;
    final a f;

    b(e callback, com.parse.f.a.b provider, com.parse.f.a.a consumer, ProgressDialog progress,
            a user)
    {
        this.a = callback;
        this.c = provider;
        this.d = consumer;
        this.e = progress;
        this.f = user;
        CookieSyncManager.createInstance(progress.getContext());
    }
}
