package com.rendato.util.log;

import java.util.HashMap;
import java.util.Map;

/**
 * Debug output by module. A module is switched on when it is added with debug on,
 * or by the system property "com.rendato.debug.MODULE=true"; the levels are set by
 * the system property "com.rendato.debug.level" (min, mod or max).
 */
public class DebugLog
{
    /**
     * Read once, when the class loads.
     */
    private static final String LEVEL = System.getProperty("com.rendato.debug.level", "");

    /**
     * The levels are cumulative. "max" turns on all three, "mod" turns on DEBUG_MIN and DEBUG_MOD,
     * "min" turns on DEBUG_MIN only, and any other value turns on none.
     */
    public static boolean DEBUG_MIN = LEVEL.equals("min") || LEVEL.equals("mod") || LEVEL.equals("max");
    public static boolean DEBUG_MOD = LEVEL.equals("mod") || LEVEL.equals("max");
    public static boolean DEBUG_MAX = LEVEL.equals("max");

    private static final Map modules = new HashMap();

    public static synchronized void addModule(String name, String shortName, String description,
        boolean on)
    {
        // The first add of a name wins; a later add with another setting changes nothing.
        if (!modules.containsKey(name))
            modules.put(name, Boolean.valueOf(on || Boolean.getBoolean("com.rendato.debug." + name)));
    }

    public static synchronized boolean debugOn(String name)
    {
        // A module that was never added is off.
        return Boolean.TRUE.equals(modules.get(name));
    }

    public static synchronized void log(String name, String text)
    {
        System.err.println("[" + name + "] " + text);
    }
}
