package com.rendato.util.net.http;

import java.net.URL;

/**
 * Implements the HTTP GET method. Redirects are followed by default.
 */
public class GetMethod extends HttpMethod {

    /**
     * Constructor specifying a URI.
     *
     * @param uri either an absolute URI or one relative to the URL base
     */
    public GetMethod(String uri) {
        super(uri);
        // HttpMethod leaves redirects off. GET turns them on here, and setFollowRedirects(false)
        // turns them off again.
        setFollowRedirects(true);
    }

    /**
     * Constructor specifying a URL.
     *
     * @param url The url to connect to
     */
    public GetMethod(URL url) {
        super(url);
        setFollowRedirects(true);
    }

    /**
     * Returns "GET".
     * @return "GET"
     */
    public String getName() {
        return "GET";
    }
}
