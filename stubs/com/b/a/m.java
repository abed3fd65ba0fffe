// Stand-in for Picasso's short name m (Callback): a() is onSuccess, b() is onError.
package com.b.a;

public interface m {

	/** onSuccess. */
	void a();

	/** onError. */
	void b();
}
