// Stand-in for Picasso's RequestCreator under a short name (the request ak.a(String) returns): hands on to the real one.
package com.b.a;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

public class bc {
	final RequestCreator request;

	bc(RequestCreator request) {
		this.request = request;
	}

	/** placeholder(resId). */
	public bc a(int placeholderResId) {
		request.placeholder(placeholderResId);
		return this;
	}

	/** error(resId). */
	public bc b(int errorResId) {
		request.error(errorResId);
		return this;
	}

	/** centerCrop. */
	public bc b() {
		request.centerCrop();
		return this;
	}

	/** resize(width, height). */
	public bc a(int width, int height) {
		request.resize(width, height);
		return this;
	}

	/** into(target). */
	public void a(ImageView target) {
		request.into(target);
	}

	/** into(target, callback), with m adapted to Picasso's Callback. */
	public void a(ImageView target, final m callback) {
		request.into(target, new Callback() {
			@Override
			public void onSuccess() {
				callback.a();
			}

			@Override
			public void onError() {
				callback.b();
			}
		});
	}
}
