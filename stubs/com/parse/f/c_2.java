package com.parse.f;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Stand-in for the OAuth library's helpers (signpost's OAuth): a percent-encodes as OAuth 1.0
 * (RFC 5849) asks, b decodes. A null gives "".
 */
public class c_2
{
    public static String a(String s)
    {
        if (s == null)
            return "";
        try
        {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A")
                    .replace("%7E", "~");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String b(String s)
    {
        if (s == null)
            return "";
        try
        {
            return URLDecoder.decode(s, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
