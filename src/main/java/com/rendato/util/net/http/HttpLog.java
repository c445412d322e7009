/*
 * Registers the "HTTP" module with DebugLog when the class loads and gives the package level
 * checks and logging routed to that module. Each check is true only when the matching global
 * DebugLog level flag is set and the module is switched on.
 */
package com.rendato.util.net.http;

import com.rendato.util.log.DebugLog;
import com.rendato.util.log.ErrorLog;

public class HttpLog {

    // here we will add the debug module to the DebugLog lib
    public static final String DEBUG_MODULE_NAME = "HTTP";

    static {
        DebugLog.addModule(DEBUG_MODULE_NAME, DEBUG_MODULE_NAME, "HTTP Module", false);
    }

    static final boolean minDebugOn() {
        return DebugLog.DEBUG_MIN && DebugLog.debugOn(DEBUG_MODULE_NAME);
    }

    static final boolean maxDebugOn() {
        return DebugLog.DEBUG_MAX && DebugLog.debugOn(DEBUG_MODULE_NAME);
    }    
    
    static final boolean modDebugOn() {
        return DebugLog.DEBUG_MOD && DebugLog.debugOn(DEBUG_MODULE_NAME);
    }    

    static final void log(String text) {
        DebugLog.log(DEBUG_MODULE_NAME, text);
    }

    /**
     * Exceptions go to ErrorLog rather than to the module's debug output.
     */
    static final void logEx(String text, Throwable e, boolean printStackTrace) {
        ErrorLog.logException(text, e, printStackTrace);
    }
}
