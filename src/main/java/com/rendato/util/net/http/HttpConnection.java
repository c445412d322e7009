package com.rendato.util.net.http;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import javax.net.ssl.SSLSocketFactory;

/**
 * A connection to one web server, directly or through a proxy. The socket is opened on first use
 * and can be opened again after close(). Two connections are equal when host (ignoring case) and
 * port are, because HttpConnectionManager finds both connections and listeners by host and port.
 */
public class HttpConnection {

    private String host;
    private int port = -1;
    private boolean secure;
    private String proxyHost;
    private int proxyPort = -1;

    /** Whether HttpConnectionManager may pool this connection after a request. */
    private boolean reusable = true;
    private long lastUsed;
    private ArrayList listeners = new ArrayList();

    private Socket socket;
    private InputStream in;
    private OutputStream out;

    /** The request body stream now open, or null. */
    private RequestOutputStream body;

    /** Creates an empty connection, used as a lookup key. */
    public HttpConnection() {
    }

    /** Creates a direct, plain connection to host and port. */
    public HttpConnection(String host, int port) {
        setHost(host);
        setPort(port);
    }

    /** Creates a closed copy of the connection, with its listeners. */
    public HttpConnection(HttpConnection conn) {
        // The socket and streams are not copied, so the copy opens its own socket. The listener
        // list is copied, not shared.
        this(conn.proxyHost, conn.proxyPort, conn.host, conn.port, conn.secure);
        listeners.addAll(conn.listeners);
    }

    /**
     * Creates a connection to host and port, through the proxy unless proxyHost is null.
     *
     * @param port the port, or -1 for the scheme's default (80, or 443 if secure)
     */
    public HttpConnection(String proxyHost, int proxyPort, String host, int port, boolean secure) {
        // secure is set before the port, because setPort takes its default from it.
        setSecure(secure);
        setHost(host);
        setPort(port);
        setProxyHost(proxyHost);
        setProxyPort(proxyPort);
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /** Sets the port; -1 means the scheme's default, so set secure first. */
    public void setPort(int port) {
        // For example, -1 gives 443 when secure and 80 otherwise. Any other negative port does the
        // same.
        this.port = port < 0 ? (secure ? 443 : 80) : port;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public void setReusable(boolean reusable) {
        this.reusable = reusable;
    }

    boolean isReusable() {
        return reusable;
    }

    /** Stamps the connection as used now. */
    public void setLastUsed() {
        lastUsed = System.currentTimeMillis();
    }

    public long getLastUsed() {
        return lastUsed;
    }

    public void addListener(HttpConnectionListener l) {
        listeners.add(l);
    }

    public void removeListener(HttpConnectionListener l) {
        listeners.remove(l);
    }

    /** Whether requests go to a plain HTTP proxy, which wants absolute URIs. */
    boolean isProxied() {
        // https through a proxy goes through a CONNECT tunnel, so it takes origin-form URIs like a
        // direct connection.
        return proxyHost != null && !secure;
    }

    boolean isOpen() {
        return socket != null;
    }

    /**
     * Opens the socket unless it is open: to the proxy if there is one, tunnelled with CONNECT for
     * https; https through the default SSLSocketFactory.
     */
    private void open() throws IOException {
        if (socket != null) {
            return;
        }
        if (proxyHost == null) {
            socket = secure ? SSLSocketFactory.getDefault().createSocket(host, port)
                            : new Socket(host, port);
        } else {
            // A negative proxy port means 80.
            socket = new Socket(proxyHost, proxyPort < 0 ? 80 : proxyPort);
            if (secure) {
                try {
                    tunnel();
                } catch (IOException e) {
                    // The proxy socket is closed and cleared, so the next open starts over.
                    socket.close();
                    socket = null;
                    throw e;
                }
            }
        }
        in = new BufferedInputStream(socket.getInputStream());
        out = new BufferedOutputStream(socket.getOutputStream());
        // Listeners hear connectionOpened only once both streams are set.
        for (int i = 0; i < listeners.size(); ++i) {
            ((HttpConnectionListener)listeners.get(i)).connectionOpened(this);
        }
    }

    /** Asks the proxy for a tunnel to host and port and layers SSL over it. */
    private void tunnel() throws IOException {
        String target = host + ":" + port;
        OutputStream os = socket.getOutputStream();
        // For example, host h and port 443 send "CONNECT h:443 HTTP/1.1" with "Host: h:443".
        os.write(("CONNECT " + target + " HTTP/1.1\r\nHost: " + target + "\r\n\r\n").getBytes("ISO-8859-1"));
        os.flush();
        // Reads the proxy's answer byte by byte, so nothing of the tunnel is buffered away.
        InputStream is = socket.getInputStream();
        StringBuffer answer = new StringBuffer();
        while (!answer.toString().endsWith("\r\n\r\n")) {
            int c = is.read();
            if (c < 0) {
                throw new IOException("Proxy closed the connection");
            }
            answer.append((char)c);
        }
        String status = answer.toString();
        // The status code is the second word. For example, "HTTP/1.1 200 Connection established"
        // gives "200".
        if (!status.split(" ")[1].equals("200")) {
            throw new IOException("Proxy refused the tunnel: " + status.trim());
        }
        // With true, closing the SSL socket also closes the proxy socket beneath it.
        socket = ((SSLSocketFactory)SSLSocketFactory.getDefault()).createSocket(socket, host, port, true);
    }

    /**
     * Writes to the request body stream if one is open, else straight to the socket.
     */
    public void write(byte[] data, int offset, int length) throws IOException {
        open();
        // Writes made before getRequestOutputStream go out raw. Once the body stream is open,
        // writes take its chunk framing.
        if (body != null) {
            body.write(data, offset, length);
        } else {
            out.write(data, offset, length);
        }
    }

    /**
     * Returns the stream for the request body, the one already open if any. When chunked, it
     * writes chunks, and its close() writes the last chunk; its close() flushes but leaves the
     * socket open.
     */
    public OutputStream getRequestOutputStream(boolean chunked) throws IOException {
        // chunked counts only when no body stream is open; otherwise the open one is returned as
        // it is.
        open();
        if (body == null) {
            body = new RequestOutputStream(chunked);
        }
        return body;
    }

    /** Returns the buffered stream the response is read from. */
    public InputStream getResponseInputStream() throws IOException {
        open();
        return in;
    }

    /** Closes the socket; the next use opens a new one. */
    public void close() {
        closeSocketAndStreams();
    }

    /**
     * Closes the socket and its streams and tells the listeners. Takes no lock of
     * HttpConnectionManager, so the pool's purge can call it while holding the pool.
     */
    public void closeSocketAndStreams() {
        // When the socket is already closed, nothing happens and no listener is told.
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            if (HttpLog.modDebugOn())
                HttpLog.log("Closing " + host + ":" + port + ": " + e);
        }
        socket = null;
        in = null;
        out = null;
        // Clearing body makes a later close of an old body stream do nothing.
        body = null;
        for (int i = 0; i < listeners.size(); ++i) {
            ((HttpConnectionListener)listeners.get(i)).connectionClosed(this);
        }
    }

    /** Tells the listeners that the session has timed out. */
    public void timeoutSession() {
        for (int i = 0; i < listeners.size(); ++i) {
            ((HttpConnectionListener)listeners.get(i)).sessionTimedOut(this);
        }
    }

    public boolean equals(Object o) {
        if (!(o instanceof HttpConnection)) {
            return false;
        }
        HttpConnection other = (HttpConnection)o;
        // Only host and port count; proxy and secure do not. So http and https connections to the
        // same host and port are equal.
        return port == other.port
            && (host == null ? other.host == null : host.equalsIgnoreCase(other.host));
    }

    public int hashCode() {
        // Lower-casing matches equalsIgnoreCase, so equal connections hash alike.
        return (host == null ? 0 : host.toLowerCase().hashCode()) * 31 + port;
    }

    /** The request body stream; chunked or plain. */
    private class RequestOutputStream extends OutputStream {
        private boolean chunked;

        RequestOutputStream(boolean chunked) {
            this.chunked = chunked;
        }

        public void write(int b) throws IOException {
            write(new byte[] {(byte)b}, 0, 1);
        }

        public void write(byte[] data, int offset, int length) throws IOException {
            if (chunked) {
                // A zero-size chunk would end the body, so an empty write sends nothing.
                if (length == 0) {
                    return;
                }
                // For example, 26 bytes go out as "1a\r\n", then the data, then "\r\n".
                out.write((Integer.toHexString(length) + "\r\n").getBytes("ISO-8859-1"));
                out.write(data, offset, length);
                out.write('\r');
                out.write('\n');
            } else {
                out.write(data, offset, length);
            }
        }

        public void flush() throws IOException {
            out.flush();
        }

        /** Ends the body; closing again does nothing. */
        public void close() throws IOException {
            // A second close, or a close after the socket was closed, returns here.
            if (body != this) {
                return;
            }
            body = null;
            if (chunked) {
                // The last chunk, followed by an empty trailer.
                out.write("0\r\n\r\n".getBytes("ISO-8859-1"));
            }
            // Flushes only; the socket stays open for the answer.
            out.flush();
        }
    }
}
