package com.google.android.gms.plus.model.people;

/**
 * Stand-in for Google Play services' Person (a sign-in service, not rebuilt): the account given
 * through com.google.android.gms.plus.Plus.setAccount (its email comes from Plus.AccountApi).
 * getImage is null for an account without a photo; getUrl, the profile page, this stand-in has
 * none of.
 */
public class Person {
	private final String name;
	private final Image image;

	public Person(String name, String photoUrl) {
		this.name = name;
		this.image = photoUrl != null ? new Image(photoUrl) : null;
	}

	public String getDisplayName() {
		return name;
	}

	public Image getImage() {
		return image;
	}

	public String getUrl() {
		return null;
	}

	public static class Image {
		private final String url;

		Image(String url) {
			this.url = url;
		}

		public String getUrl() {
			return url;
		}
	}
}
