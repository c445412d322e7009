/*
 * The tag overloads format a message with ResourceManager.formatString in the default locale and
 * pass it to the two synchronized string forms, which print to standard error.
 */
package com.rendato.util.log;

import com.rendato.util.resource.ResourceManager;

import java.util.Locale;

/**
 * Writes error messages to standard error; the tag forms format their message
 * through ResourceManager.
 */
public class ErrorLog
{
    public static synchronized void log(String message)
    {
        System.err.println(message);
    }

    public static void log(Class cls, String tag, Object[] args)
    {
        log(ResourceManager.formatString(cls, tag, args, Locale.getDefault()));
    }

    public static void logException(Class cls, String tag, Throwable e, boolean printStackTrace)
    {
        logException(cls, tag, null, e, printStackTrace);
    }

    public static void logException(Class cls, String tag, Object[] args, Throwable e,
        boolean printStackTrace)
    {
        logException(ResourceManager.formatString(cls, tag, args, Locale.getDefault()), e,
            printStackTrace);
    }

    /**
     * Locking the class keeps one call's message line and stack trace together, apart from other
     * ErrorLog output.
     */
    public static synchronized void logException(String message, Throwable e, boolean printStackTrace)
    {
        System.err.println(message + ": " + e);
        // A null throwable still logs, for example "Timeout: null", but with no stack trace.
        if (printStackTrace && e != null)
            e.printStackTrace();
    }
}
