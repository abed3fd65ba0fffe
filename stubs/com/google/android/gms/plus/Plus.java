package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

/**
 * Stand-in for Google Play services' Plus (a sign-in service, not rebuilt). The signed-in account
 * is the one a test or the start gives through setAccount; clearDefaultAccount forgets it, as the
 * real one does, so the next connect asks again.
 */
public final class Plus {
	public static final Api API = new Api();
	public static final Scope SCOPE_PLUS_LOGIN = new Scope();
	public static final People PeopleApi = new People();
	public static final Account AccountApi = new Account();

	private static Person account;
	private static String accountEmail;

	/** Gives the account that the next connect signs in: display name, email and photo URL. */
	public static void setAccount(String name, String email, String photoUrl) {
		account = new Person(name, photoUrl);
		accountEmail = email;
	}

	public static void clearAccount() {
		account = null;
		accountEmail = null;
	}

	public static final class People {
		/**
		 * The client is ignored here; the real one needs it connected.
		 */
		public Person getCurrentPerson(GoogleApiClient client) {
			return account;
		}
	}

	public static final class Account {
		public String getAccountName(GoogleApiClient client) {
			return accountEmail;
		}

		public void clearDefaultAccount(GoogleApiClient client) {
			clearAccount();
		}
	}
}
