/*
 * Registers the "HTTPGUI" debug module at class load and logs timed messages for it. A stack trace
 * of the passed Throwable is appended depending on the enabled level.
 */
package com.rendato.util.net.http;

import com.rendato.util.log.DebugLog;

public class HttpOnGUILog {

    public static final String DEBUG_MODULE_NAME = "HTTPGUI";

    static {
        DebugLog.addModule(DEBUG_MODULE_NAME, DEBUG_MODULE_NAME, "HTTP Processing on Event-Q", false);
    }

    static final boolean minDebugOn() {
        return DebugLog.DEBUG_MIN && DebugLog.debugOn(DEBUG_MODULE_NAME);
    }

    static final boolean modDebugOn() {
        return DebugLog.DEBUG_MOD && DebugLog.debugOn(DEBUG_MODULE_NAME);
    }

    static final boolean maxDebugOn() {
        return DebugLog.DEBUG_MAX && DebugLog.debugOn(DEBUG_MODULE_NAME);
    }


    /**
     * Message "x" with time 42 becomes "x in 42"; the trace is added at mod level unless the
     * message contains "findConfig", and is always added at max level.
     */
    static final void log(long timeToProcess, Throwable t, String message) {
        String text = message + " in " + timeToProcess;
        if (modDebugOn() && message.indexOf("findConfig") == -1) {
            text += "\n" + getStackString(t);
        } else if (maxDebugOn()) {
            text += "\n" + getStackString(t);
        }
        DebugLog.log(DEBUG_MODULE_NAME, text);
    }

    /**
     * Builds one tab-indented "at" line per stack frame; t must be non-null whenever a trace is
     * requested.
     */
    private static String getStackString(Throwable t) {
        String ret = "";
        StackTraceElement[] elements = t.getStackTrace();
        for (int i = 0; i < elements.length; i++) {
            ret += "\tat " + elements[i].toString() + "\n";
        }
        return ret;
    }
}
