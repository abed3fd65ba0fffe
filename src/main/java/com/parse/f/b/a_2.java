/*
 * Exception type whose first constructor prefixes the cause's localized message, and whose second
 * stores an extra detail string in a.
 */
package com.parse.f.b;

public class a_2 extends b
{
    private String a;

    public a_2(Exception cause)
    {
        super("Communication with the service provider failed: " + cause.getLocalizedMessage(), cause);
    }

    public a_2(String message, String detail)
    {
        super(message);
        this.a = detail;
    }
}
