package com.parse.a.a;

import android.util.Base64;

/**
 * Stand-in for the Base64 codec that the OAuth signer (com.parse.f.d.c) uses: c encodes, on one
 * line with padding, as Commons Codec's Base64.encode does.
 */
public class a_2
{
    public byte[] c(byte[] bytes)
    {
        return Base64.encode(bytes, Base64.NO_WRAP);
    }
}
