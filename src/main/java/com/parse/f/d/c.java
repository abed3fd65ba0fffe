/*
 * Abstract Serializable base that holds a token and a token secret behind plain getters and
 * setters. Subclasses implement a() and a(request, parameters); the latter returns a String and
 * may throw com.parse.f.b.d. a(byte[]) gives subclasses the helper's c output as a String.
 */
package com.parse.f.d;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public abstract class c
    implements Serializable
{
    private transient com.parse.a.a.a_2 a = new com.parse.a.a.a_2();
    private String b;
    private String c;

    public abstract String a(com.parse.f.c.b request, com.parse.f.c.a_2 parameters)
        throws com.parse.f.b.d;

    protected String a(byte[] bytes)
    {
        // new String(byte[]) decodes with the platform default charset.
        return new String(this.a.c(bytes));
    }

    public abstract String a();

    public String b()
    {
        return this.b;
    }

    public String c()
    {
        return this.c;
    }

    public void a(String token)
    {
        this.b = token;
    }

    public void b(String tokenSecret)
    {
        this.c = tokenSecret;
    }

    // The helper is not serialized; a deserialized signer makes a new one.
    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        this.a = new com.parse.a.a.a_2();
    }
}
