package com.parse;

import android.content.Context;

/**
 * Stand-in for Parse's crash-reporting service (ParseCrashReporting), which no served Parse version
 * has: it sends nothing and only records that it was enabled. Like the real one, enabling it twice,
 * or after Parse.initialize, throws an IllegalStateException.
 */
public class ParseCrashReporting
{
    private static boolean enabled;

    public static synchronized boolean isCrashReportingEnabled()
    {
        return enabled;
    }

    public static synchronized void enable(Context context)
    {
        if (enabled)
            throw new IllegalStateException("Can't enable ParseCrashReporting more than once.");
        if (Parse.isInitialized())
            throw new IllegalStateException(
                    "ParseCrashReporting#enable must be called before Parse#initialize(Context, String, String)");
        enabled = true;
    }
}
