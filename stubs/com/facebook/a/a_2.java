package com.facebook.a;

import java.io.IOException;

/**
 * Stand-in for the old Facebook SDK's AsyncFacebookRunner (a sign-in service, not rebuilt):
 * a(graphPath, listener) is request. It answers on a background thread, as the real one does:
 * "me" gives the profile set through e.setProfile as JSON (id, name, email) when the session is
 * valid; anything else is an IOException.
 */
public class a_2 {
	private final e facebook;

	public a_2(e facebook) {
		this.facebook = facebook;
	}

	public void a(final String graphPath, final c listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String response = facebook.graph(graphPath);
				if (response != null)
					listener.a(response, null);
				else
					listener.a(new IOException("OAuthException: An active access token must be used to query information about the current user."), null);
			}
		}).start();
	}
}
