package com.parse.f.c;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the OAuth library's view of an HTTP request (signpost's HttpRequest): a() method,
 * a(name) and a(name, value) get and set a header, b() URL, c() content type, d() body and e() the
 * wrapped request.
 */
public interface b
{
    String a();

    String a(String name);

    void a(String name, String value);

    String b();

    String c();

    InputStream d() throws IOException;

    Object e();
}
