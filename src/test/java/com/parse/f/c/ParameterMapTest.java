/*
 * Exercises a_2 as a map from keys to sorted value sets: values merge per key, are percent-encoded
 * on request, and come back out as query pairs.
 */
package com.parse.f.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;

/** The OAuth parameter map (a_2): plain Java, no Android. */
public class ParameterMapTest {

	@Test
	public void valuesSortedAndMergedPerKeyEncodedOnPutDecodedOnGet() {
		a_2 map = new a_2();
		map.a("k", "y");
		// Three puts leave only x and y, in sorted order; b("k") then gives the first value, "x".
		map.a("k", "x");
		map.a("k", "y");
		assertEquals("[x, y]", map.get("k").toString());
		assertEquals("x", map.b("k"));

		// With the flag true, "a b" is stored as "a%20b" and "1+1" as "1%2B1". "%C3%A9" sorts
		// ahead of "1%2B1" because '%' precedes '1'.
		map.a("a b", "1+1", true);
		map.a("a b", "é", true);
		assertEquals("[%C3%A9, 1%2B1]", map.get("a%20b").toString());
		assertEquals("é", map.a("a%20b", true));
		assertEquals("%C3%A9", map.a("a%20b", false));

		map.a("s t", new TreeSet<>(Arrays.asList("b c", "a")), true);
		assertEquals("[a, b%20c]", map.get("s%20t").toString());
	}

	@Test
	public void queryFormsPairsAndSize() {
		a_2 map = new a_2();
		// The array is read as key/value pairs, and the trailing "odd" has no partner, so it is
		// dropped. size counts values rather than keys: two for k plus one for q gives 3.
		map.a(new String[] { "k", "y", "k", "x", "q", "1", "odd" }, false);
		assertEquals("k=x&k=y", map.c("k"));
		assertEquals("q=1", map.c("q"));
		// A missing key still yields its name followed by an empty value.
		assertEquals("none=", map.c("none"));
		assertFalse(map.containsKey("odd"));
		assertEquals(3, map.size());

		map.a(new String[] { "o k", "v w" }, true);
		assertEquals("o%20k=v%20w", map.c("o k"));
		assertEquals(4, map.size());
	}
}
