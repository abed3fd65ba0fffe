/*
 * Checks DateFormatter.getTimeAgo against a table in which each expected string is paired by index
 * with an age in milliseconds subtracted from the current time.
 */
package com.galbevia.zikzak.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateFormatterTest {

	/**
	 * Unit lengths in milliseconds: S 1000, M 60000, H 3600000, D 86400000.
	 */
	private static final long S = 1000, M = 60 * S, H = 60 * M, D = 24 * H;

	private static String ago(long millis) {
		return new DateFormatter(RuntimeEnvironment.getApplication()).getTimeAgo(new Date(System.currentTimeMillis() - millis));
	}

	@Test
	public void eachUnitTakesOverEarlyAndRounds() {
		String[] expected = { "1 seconds ago", "44 seconds ago", "1 minute ago", "2 minutes ago", "44 minutes ago",
				"1 hour ago", "2 hours ago", "23 hours ago", "1 day ago", "2 days ago", "29 days ago", "1 month ago",
				"2 months ago", "3 months ago", "12 months ago", "1 year ago", "2 years ago", "3 hours ago" };
		// The pairs mark the thresholds: 44 s still reads in seconds, 45 s reads "1 minute", and
		// 90 s rounds to "2 minutes". 42 h, which is 1.75 days, reads "2 days". The final -3 H is
		// a date in the future that still reads "3 hours ago".
		long[] millis = { 1999, 44 * S, 45 * S, 90 * S, 44 * M, 45 * M, 90 * M, 23 * H, 24 * H, 42 * H, 29 * D, 30 * D,
				45 * D, 100 * D, 364 * D, 365 * D, 548 * D, -3 * H };
		for (int i = 0; i < millis.length; i++) {
			assertEquals(expected[i], ago(millis[i]));
		}
	}
}
