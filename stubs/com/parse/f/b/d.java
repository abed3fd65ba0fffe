package com.parse.f.b;

/**
 * Stand-in for the OAuth library's signing failure (signpost's OAuthMessageSignerException).
 */
public class d extends b
{
    public d(String message)
    {
        super(message);
    }
}
