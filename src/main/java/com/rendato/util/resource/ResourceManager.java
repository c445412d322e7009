package com.rendato.util.resource;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Formats messages from the resource bundles registered with addResourceBundle.
 * A key that no registered bundle holds yields the key text itself.
 */
public class ResourceManager
{
    private static final List bundleNames = new ArrayList();

    /**
     * Registers a bundle (a base name such as "com.rendato.util.net.snmp.asn1.asn1");
     * registering the same bundle again has no effect.
     */
    public static synchronized void addResourceBundle(String baseName)
    {
        // Registration order is the lookup order in findString: the first bundle that holds a key
        // wins.
        if (!bundleNames.contains(baseName))
            bundleNames.add(baseName);
    }

    /**
     * Formats the message stored under key in any registered bundle, with
     * java.text.MessageFormat arguments; an unknown key is formatted as is.
     */
    public static String formatString(String key, Object[] args, Locale locale)
    {
        String pattern = findString(key, locale);
        if (pattern == null)
            pattern = key;
        // With no arguments the pattern is returned unformatted, so quotes and braces in it stay
        // exactly as written.
        if (args == null || args.length == 0)
            return pattern;
        return new MessageFormat(pattern, locale).format(args);
    }

    /**
     * Formats the message stored under cls.getName() + "." + tag; a missing
     * key yields the tag text itself.
     */
    public static String formatString(Class cls, String tag, Object[] args, Locale locale)
    {
        String key = cls.getName() + "." + tag;
        // The class-qualified key is tried first; only when no bundle holds it does the lookup
        // fall back to the bare tag, e.g. "a.B.t" before "t".
        if (findString(key, locale) == null)
            return formatString(tag, args, locale);
        return formatString(key, args, locale);
    }

    private static synchronized String findString(String key, Locale locale)
    {
        if (key == null)
            return null;
        for (int i = 0; i < bundleNames.size(); i++)
        {
            try
            {
                ResourceBundle bundle = ResourceBundle.getBundle((String)bundleNames.get(i), locale);
                if (bundle.containsKey(key))
                    return bundle.getString(key);
            }
            catch (MissingResourceException e)
            {
                // a registered bundle that is not on the class path holds nothing
            }
        }
        return null;
    }
}
