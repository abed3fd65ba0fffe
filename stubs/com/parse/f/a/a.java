package com.parse.f.a;

/**
 * Stand-in for the OAuth consumer of the Twitter sign-in (signpost's CommonsHttpOAuthConsumer): it
 * signs nothing and only holds the access token and its secret that the token service (b) gives
 * it. a() is the token, b() the secret.
 */
public class a
{
    private String token;
    private String tokenSecret;

    public String a()
    {
        return this.token;
    }

    public String b()
    {
        return this.tokenSecret;
    }

    public void a(String token, String tokenSecret)
    {
        this.token = token;
        this.tokenSecret = tokenSecret;
    }
}
