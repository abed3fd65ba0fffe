/*
 * Adapts an Apache HttpUriRequest to the com.parse.f.c.b interface. It exposes the request method,
 * URI, headers, content type and body stream, and it can set headers on the wrapped request. The
 * entity is captured once in the constructor, and only for requests that can carry one. For any
 * other request, the content type and the body stream are null.
 */
package com.parse.f.a;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.client.methods.HttpUriRequest;

public class c
    implements com.parse.f.c.b
{
    private HttpUriRequest a;
    private HttpEntity b;

    public c(HttpUriRequest request)
    {
        a = request;
        if ((request instanceof HttpEntityEnclosingRequest))
            b = ((HttpEntityEnclosingRequest)request).getEntity();
    }

    @Override
    public String a()
    {
        return a.getRequestLine().getMethod();
    }

    @Override
    public String a(String name)
    {
        // When a name occurs several times, only the first header's value is returned; an absent
        // name gives null.
        Header header = a.getFirstHeader(name);
        if (header == null)
            return null;
        return header.getValue();
    }

    @Override
    public void a(String name, String value)
    {
        // setHeader replaces any existing headers with this name instead of adding another one.
        a.setHeader(name, value);
    }

    @Override
    public String b()
    {
        return a.getURI().toString();
    }

    @Override
    public String c()
    {
        String contentType = null;
        if (b != null)
        {
            Header header = b.getContentType();
            if (header != null)
                contentType = header.getValue();
        }
        return contentType;
    }

    @Override
    public InputStream d() throws IOException
    {
        if (b == null)
            return null;
        return b.getContent();
    }

    @Override
    public Object e()
    {
        return a;
    }
}
