package com.parse.e;

/**
 * Stand-in for Parse's OAuth1FlowException: the web view of the login dialog failed.
 */
public class f extends Exception
{
    public f(int errorCode, String description, String failingUrl)
    {
        super(String.format("OAuth Flow Error %d: Url: %s Description: %s", errorCode, failingUrl,
                description));
    }
}
