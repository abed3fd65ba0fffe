package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.f;
import com.google.android.gms.plus.a.b.a_2;

/**
 * Stand-in for Google Play services' Plus (a sign-in service, not rebuilt): c is Plus.API, d the
 * login scope, g the PeopleApi (a(client) is getCurrentPerson) and h the AccountApi (b(client) is
 * getAccountName, a(client) clearDefaultAccount). The signed-in account is the one a test or the
 * start gives through setAccount; clearDefaultAccount forgets it, as the real one does, so the next
 * connect asks again.
 */
public final class d {
	public static final Api c = new Api();
	public static final Scope d = new Scope();
	public static final People g = new People();
	public static final Account h = new Account();

	private static a_2 account;
	private static String accountEmail;

	/** Gives the account that the next connect signs in: display name, email and photo URL. */
	public static void setAccount(String name, String email, String photoUrl) {
		account = new a_2(name, photoUrl);
		accountEmail = email;
	}

	public static void clearAccount() {
		account = null;
		accountEmail = null;
	}

	public static final class People {
		public a_2 a(f client) {
			return account;
		}
	}

	public static final class Account {
		public String b(f client) {
			return accountEmail;
		}

		public void a(f client) {
			clearAccount();
		}
	}
}
