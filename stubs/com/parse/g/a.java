package com.parse.g;

/**
 * Stand-in for Parse's Twitter user object: the access token, its secret, the user id and the
 * screen name that a sign-in gives. c, d, e and f set them, in that order, as the dialog handlers
 * do; the get methods read them.
 */
public class a
{
    private String authToken;
    private String authTokenSecret;
    private String userId;
    private String screenName;

    public void c(String authToken)
    {
        this.authToken = authToken;
    }

    public void d(String authTokenSecret)
    {
        this.authTokenSecret = authTokenSecret;
    }

    public void e(String userId)
    {
        this.userId = userId;
    }

    public void f(String screenName)
    {
        this.screenName = screenName;
    }

    public String getAuthToken()
    {
        return this.authToken;
    }

    public String getAuthTokenSecret()
    {
        return this.authTokenSecret;
    }

    public String getUserId()
    {
        return this.userId;
    }

    public String getScreenName()
    {
        return this.screenName;
    }
}
