// Stand-in for Picasso's short name ak: ak.a(Context) is Picasso.with, a(String) is load.
package com.b.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class ak {
	final Picasso picasso;

	ak(Picasso picasso) {
		this.picasso = picasso;
	}

	/** Picasso.with. */
	public static ak a(Context context) {
		return new ak(Picasso.with(context));
	}

	/** load(path). */
	public bc a(String path) {
		return new bc(picasso.load(path));
	}
}
