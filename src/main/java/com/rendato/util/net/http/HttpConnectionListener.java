package com.rendato.util.net.http;

/**
 * Hears an HttpConnection open and close its socket and time out its session. Register with
 * HttpConnectionManager.addConnectionListener.
 */
public interface HttpConnectionListener {

    /** The connection has opened its socket. */
    void connectionOpened(HttpConnection conn);

    /** The connection has closed its socket. */
    void connectionClosed(HttpConnection conn);

    /** The connection's session has timed out (HttpConnectionManager.timeoutSession). */
    void sessionTimedOut(HttpConnection conn);
}
