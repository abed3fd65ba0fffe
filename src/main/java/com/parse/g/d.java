/*
 * AsyncTask started with a verifier. onPreExecute shows the outer e dialog, and doInBackground
 * passes the outer d and the verifier to c.b, then returns c.a(). onPostExecute reports the
 * outcome to the outer a listener. The finally block dismisses the dialog on every path.
 */
package com.parse.g;

import android.os.AsyncTask;

class d extends AsyncTask<Void, Void, com.parse.f.c.a_2>
{
    private Throwable c;
    final c b;
    final String a;

    d(c listener, String verifier)
    {
        this.b = listener;
        this.a = verifier;
    }

    @Override
    protected com.parse.f.c.a_2 doInBackground(Void... params)
    {
        try
        {
            this.b.a.c.b(this.b.a.d, this.a);
        }
        catch (Throwable throwable)
        {
            // The throwable is kept and a() still runs. onPostExecute checks the stored throwable
            // first, so a failure takes priority over any returned parameters.
            this.c = throwable;
        }
        return this.b.a.c.a();
    }

    @Override
    protected void onPostExecute(com.parse.f.c.a_2 parameters)
    {
        super.onPostExecute(parameters);
        try
        {
            if (this.c != null)
            {
                this.b.a.a.onFailure(this.c);
                return;
            }
            try
            {
                this.b.a.f.c(this.b.a.d.a());
                this.b.a.f.d(this.b.a.d.b());
                // If parameters is null, these lookups throw, and the catch reports a failure
                // instead of success.
                this.b.a.f.f(parameters.b("screen_name"));
                this.b.a.f.e(parameters.b("user_id"));
            }
            catch (Throwable throwable)
            {
                this.b.a.a.onFailure(throwable);
                return;
            }
            this.b.a.a.onSuccess(this.b.a.f);
            return;
        }
        finally
        {
            this.b.a.e.dismiss();
        }
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        this.b.a.e.show();
    }
}
