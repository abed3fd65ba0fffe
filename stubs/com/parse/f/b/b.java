package com.parse.f.b;

/**
 * Stand-in for the base of the OAuth library's exceptions (signpost's OAuthException).
 */
public abstract class b extends Exception
{
    public b(String message)
    {
        super(message);
    }

    public b(String message, Throwable cause)
    {
        super(message, cause);
    }
}
