package com.parse.f.a;

/**
 * Stand-in for the Twitter token service (signpost's CommonsHttpOAuthProvider), a sign-in service:
 * no network. b(consumer, verifier) fetches the access token only for the verifier that a test gave
 * through answer(...), and otherwise fails; a() then holds the other response parameters
 * (screen_name and user_id).
 */
public class b
{
    private String verifier;
    private String token;
    private String tokenSecret;
    private String screenName;
    private String userId;
    private com.parse.f.c.a_2 parameters = new com.parse.f.c.a_2();

    /**
     * What the service answers for this verifier.
     */
    public void answer(String verifier, String token, String tokenSecret, String screenName,
            String userId)
    {
        this.verifier = verifier;
        this.token = token;
        this.tokenSecret = tokenSecret;
        this.screenName = screenName;
        this.userId = userId;
    }

    public void b(a consumer, String verifier) throws com.parse.f.b.a_2
    {
        if ((this.verifier == null) || (!this.verifier.equals(verifier)))
            throw new com.parse.f.b.a_2("Service provider responded in error: 401 (Unauthorized)",
                    null);
        consumer.a(this.token, this.tokenSecret);
        com.parse.f.c.a_2 response = new com.parse.f.c.a_2();
        response.a("screen_name", this.screenName);
        response.a("user_id", this.userId);
        this.parameters = response;
    }

    public com.parse.f.c.a_2 a()
    {
        return this.parameters;
    }
}
