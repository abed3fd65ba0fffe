package com.parse.e;

/**
 * Stand-in for the result handler of Parse's OAuth login web dialog (OAuth1FlowDialog's
 * FlowResultHandler): a() is cancel, a(int, String, String) an error of the web view, and
 * a(String) the callback URL the dialog reached.
 */
public interface d
{
    void a();

    void a(int errorCode, String description, String failingUrl);

    void a(String url);
}
