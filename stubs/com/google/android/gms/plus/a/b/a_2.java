package com.google.android.gms.plus.a.b;

/**
 * Stand-in for Google Play services' Person under its short name (a sign-in service, not rebuilt):
 * the account given through com.google.android.gms.plus.d.setAccount (its email comes from d.h).
 * e() is getDisplayName, f() getImage (whose e() is getUrl; null for an account without a photo),
 * g() getUrl, the profile page, which this stand-in has none of.
 */
public class a_2 {
	private final String name;
	private final Image image;

	public a_2(String name, String photoUrl) {
		this.name = name;
		this.image = photoUrl != null ? new Image(photoUrl) : null;
	}

	public String e() {
		return name;
	}

	public Image f() {
		return image;
	}

	public String g() {
		return null;
	}

	/** Stand-in for Person.Image: e() is getUrl. */
	public static class Image {
		private final String url;

		Image(String url) {
			this.url = url;
		}

		public String e() {
			return url;
		}
	}
}
