package com.facebook.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Stand-in for the old Facebook SDK's AsyncFacebookRunner (a sign-in service, not rebuilt):
 * request answers on a background thread, as the real one does:
 * "me" gives the profile set through Facebook.setProfile as JSON (id, name, email) when the session is
 * valid; anything else is an IOException.
 */
public class AsyncFacebookRunner {
	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void request(final String graphPath, final RequestListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Only "me" answers here; the real runner requests any Graph path.
				String response = facebook.graph(graphPath);
				if (response != null)
					listener.onComplete(response, null);
				else
					listener.onIOException(new IOException("OAuthException: An active access token must be used to query information about the current user."), null);
			}
		}).start();
	}

	/** onComplete gets the response; the others report the failures. */
	public interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);
	}
}
