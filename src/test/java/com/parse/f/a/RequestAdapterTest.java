/*
 * Wraps Apache HttpClient requests in c and checks its accessors for a POST with a form body and
 * for a bare GET. It also checks that a subclass of com.parse.f.d.c still signs after a Java
 * serialization round trip.
 */
package com.parse.f.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.junit.Test;

/** The request adapter (c) that lets the OAuth signer read and sign an httpclient request. */
public class RequestAdapterTest {

	@Test
	public void postWithEntity() throws Exception {
		HttpPost post = new HttpPost("https://api.example.org/oauth/access_token?x=1");
		post.setEntity(new StringEntity("a=1&b=2", ContentType.APPLICATION_FORM_URLENCODED));
		c request = new c(post);
		// The test expects a second Authorization write to replace the first: the wrapped request
		// ends with a single header, and its value is "OAuth two".
		request.a("Authorization", "OAuth one");
		request.a("Authorization", "OAuth two");

		assertEquals("POST", request.a());
		assertEquals("OAuth two", request.a("Authorization"));
		assertEquals(1, post.getHeaders("Authorization").length);
		// The full URL is expected, including the query string x=1.
		assertEquals("https://api.example.org/oauth/access_token?x=1", request.b());
		// ContentType.APPLICATION_FORM_URLENCODED carries charset ISO-8859-1, which is why the
		// body below is decoded with that charset.
		assertEquals("application/x-www-form-urlencoded; charset=ISO-8859-1", request.c());
		try (InputStream body = request.d()) {
			assertEquals("a=1&b=2", new String(body.readAllBytes(), StandardCharsets.ISO_8859_1));
		}
		// The same HttpPost object that was wrapped is expected back.
		assertEquals(post, request.e());
	}

	/** A signer whose signature is the Base64 of a fixed byte. */
	static class Signer extends com.parse.f.d.c {
		/**
		 * Ignores both arguments, so the test can pass nulls; the expected result "AQ==" is the
		 * Base64 of the single byte 1.
		 */
		public String a(com.parse.f.c.b request, com.parse.f.c.a_2 parameters) {
			return a(new byte[] { 1 });
		}

		public String a() {
			return "TEST";
		}
	}

	@Test
	public void signerSignsAfterSerialization() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			// ObjectOutputStream requires the signer to be Serializable. The copy that is read
			// back must sign exactly as before.
			out.writeObject(new Signer());
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			assertEquals("AQ==", ((Signer) in.readObject()).a(null, null));
		}
	}

	@Test
	public void getHasNoContentTypeOrBody() throws Exception {
		HttpGet get = new HttpGet("https://api.example.org/1/account");
		c request = new c(get);
		assertEquals("GET", request.a());
		// A header that was never set reads as null.
		assertNull(request.a("Authorization"));
		request.a("Authorization", "OAuth x");
		// The header set through the wrapper is visible on the original HttpGet, so writes go
		// straight to the wrapped request.
		assertEquals("OAuth x", get.getFirstHeader("Authorization").getValue());
		assertEquals("https://api.example.org/1/account", request.b());
		// A GET has no entity, so the test expects null for both the content type and the body.
		assertNull(request.c());
		assertNull(request.d());
	}
}
