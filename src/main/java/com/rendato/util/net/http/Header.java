package com.rendato.util.net.http;

/**
 * An HTTP request or response header. Names compare ignoring case where headers are looked up.
 */
public class Header extends NameValuePair {

    /**
     * The name is kept as given; lookups compare it ignoring case.
     */
    public Header(String name, String value) {
        super(name, value);
    }
}
