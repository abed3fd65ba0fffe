package com.facebook.a;

import android.os.Bundle;

/**
 * Stand-in for the old Facebook SDK's Facebook.DialogListener (a sign-in service, not rebuilt):
 * a(Bundle) is onComplete, a(i) onFacebookError, a(d) onError, a() onCancel.
 */
public interface g {
	void a(Bundle values);

	void a(i error);

	void a(d error);

	void a();
}
