package com.rendato.util.net.http;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A cookie, and the static store of the cookies the servers have set. Each response's Set-Cookie
 * headers fill the store for the request's host, and each request to that host sends them back.
 * Only the name and value are kept; attributes such as Path and Expires are ignored.
 */
public class Cookie extends NameValuePair {

    /** Host name, lower case, mapped to the ArrayList of its cookies. */
    private static HashMap cookies = new HashMap();

    private Cookie(String name, String value) {
        super(name, value);
    }

    /** Forgets every cookie. */
    public synchronized static void clearCookies() {
        cookies.clear();
    }

    /**
     * Stores the cookie of a Set-Cookie header value ("name=value; attributes") for the host,
     * replacing an earlier one of the same name.
     */
    synchronized static void addCookie(String host, String setCookie) {
        // Attributes after the first ';' are dropped. For example, "sid=42; Path=/" keeps sid=42.
        int end = setCookie.indexOf(';');
        String pair = end < 0 ? setCookie : setCookie.substring(0, end);
        int eq = pair.indexOf('=');
        // A pair with no '=' or with an empty name is ignored.
        if (eq <= 0) {
            return;
        }
        Cookie cookie = new Cookie(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        // Keys are lower case, so host names compare ignoring case.
        ArrayList list = (ArrayList)cookies.get(host.toLowerCase());
        if (list == null) {
            list = new ArrayList();
            cookies.put(host.toLowerCase(), list);
        }
        // Names compare with case. A replaced cookie moves to the end of the list.
        for (int i = 0; i < list.size(); ++i) {
            if (((Cookie)list.get(i)).getName().equals(cookie.getName())) {
                list.remove(i);
                break;
            }
        }
        list.add(cookie);
    }

    /**
     * Returns the value of a Cookie request header for the host ("a=1; b=2"), or null if the
     * host has no cookies.
     */
    synchronized static String getCookieHeader(String host) {
        ArrayList list = (ArrayList)cookies.get(host.toLowerCase());
        if (list == null || list.isEmpty()) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); ++i) {
            Cookie cookie = (Cookie)list.get(i);
            if (i > 0) {
                sb.append("; ");
            }
            // For example, cookies a=1 and b=2 give "a=1; b=2".
            sb.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        return sb.toString();
    }
}
