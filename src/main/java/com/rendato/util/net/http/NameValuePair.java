package com.rendato.util.net.http;

/**
 * An immutable name and value, such as a form parameter.
 */
public class NameValuePair {

    private final String name;

    private final String value;

    /**
     * Neither argument is checked, so a null name or value is kept as given.
     */
    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
