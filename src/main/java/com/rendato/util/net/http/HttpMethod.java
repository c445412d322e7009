package com.rendato.util.net.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * <p>
 * The base of the HTTP methods. {@link #execute() execute} takes a connection from
 * {@link HttpConnectionManager}, writes the request line and headers, has the subclass write the
 * body, reads the answer into memory, follows redirects if {@link #getFollowRedirects()} says so
 * and gives the connection back.
 * </p><p>
 * With connection reuse on, the connection is pooled afterwards; otherwise the manager's cached
 * connection for the host keeps its socket open for the next request. A request that fails before
 * any answer on a connection that was already open (the server has closed it meanwhile) is sent
 * once more.
 * </p>
 */
public abstract class HttpMethod {

    /** Relative URIs are resolved against this URL. */
    private static URL urlBase;

    private URL url;

    private boolean followRedirects = false;

    private ArrayList requestHeaders = new ArrayList();

    private int statusCode = 0;

    private ArrayList responseHeaders = new ArrayList();

    private byte[] responseBody;

    /**
     * Constructor specifying a URI.
     *
     * @param uri either an absolute URI or one relative to the URL base
     */
    public HttpMethod(String uri) {
        try {
            // With no URL base set, only absolute URIs parse; a relative one throws.
            url = new URL(urlBase, uri);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * Constructor specifying a URL.
     *
     * @param url The url to connect to
     */
    public HttpMethod(URL url) {
        this.url = url;
    }

    /** Returns the URL relative URIs are resolved against, or null if none is set. */
    public static URL getURLBase() {
        return urlBase;
    }

    /**
     * Sets the URL relative URIs are resolved against. HttpConnectionManager finds the proxy for
     * this URL on its first connection.
     */
    public static void setURLBase(URL url) {
        urlBase = url;
    }

    /** Returns the method name, such as "GET". */
    public abstract String getName();

    public boolean getFollowRedirects() {
        return followRedirects;
    }

    public void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    /** This client speaks HTTP/1.1. */
    public boolean isHttp11() {
        return true;
    }

    /** Sets a request header, replacing one of the same name (ignoring case). */
    public void setRequestHeader(String name, String value) {
        setRequestHeader(new Header(name, value));
    }

    /** Sets a request header, replacing one of the same name (ignoring case). */
    public void setRequestHeader(Header header) {
        // The first match, ignoring case, is replaced in place, so the header order stays.
        for (int i = 0; i < requestHeaders.size(); ++i) {
            if (((Header)requestHeaders.get(i)).getName().equalsIgnoreCase(header.getName())) {
                requestHeaders.set(i, header);
                return;
            }
        }
        requestHeaders.add(header);
    }

    /** Returns the request header of that name (ignoring case), or null. */
    public Header getRequestHeader(String name) {
        return findHeader(requestHeaders, name);
    }

    /** Returns the status code of the last answer, or 0 before it. */
    public int getStatusCode() {
        return statusCode;
    }

    /** Returns the first response header of that name (ignoring case), or null. */
    public Header getResponseHeader(String name) {
        return findHeader(responseHeaders, name);
    }

    /** Returns the response body, or null before execute(). */
    public byte[] getResponseBody() {
        return responseBody;
    }

    /**
     * Returns the response body decoded with the charset of its Content-Type, by default
     * ISO-8859-1; null before execute().
     */
    public String getResponseBodyAsString() {
        if (responseBody == null) {
            return null;
        }
        Header type = getResponseHeader("Content-Type");
        // For example, "text/html; charset=UTF-8" gives "UTF-8", since i + 8 skips "charset=". A
        // charset name Java does not know makes Charset.forName throw.
        int i = type == null ? -1 : type.getValue().toLowerCase().indexOf("charset=");
        String charset = i < 0 ? "ISO-8859-1" : type.getValue().substring(i + 8).split(";")[0].trim();
        return new String(responseBody, Charset.forName(charset));
    }

    /**
     * Recycles the HTTP method so that it can be used again: request headers and the answer are
     * cleared; the URL and the follow-redirects setting are kept.
     */
    public void recycle() {
        requestHeaders.clear();
        responseHeaders.clear();
        statusCode = 0;
        responseBody = null;
    }

    /**
     * Sets Host, Cookie (from the Cookie store) and Content-Length from
     * getRequestContentLength(); a negative length asks for chunked transfer on HTTP/1.1.
     */
    protected void addRequestHeaders(HttpConnection conn) throws IOException, HttpException {
        // The port appears only when the URL names one, for example "host:8080".
        setRequestHeader("Host", url.getHost() + (url.getPort() < 0 ? "" : ":" + url.getPort()));
        // Cookies are chosen by host alone.
        String cookies = Cookie.getCookieHeader(url.getHost());
        if (cookies != null) {
            setRequestHeader("Cookie", cookies);
        }
        int length = getRequestContentLength();
        // A length of zero sends neither Content-Length nor Transfer-Encoding.
        if (length > 0) {
            setRequestHeader("Content-Length", String.valueOf(length));
        } else if (length < 0 && isHttp11()) {
            setRequestHeader("Transfer-Encoding", "chunked");
        }
    }

    /**
     * Writes the request body through conn. Returns false if the body waits for a 100 Continue;
     * it is then called again once the answer is 100. This one writes no body.
     */
    protected boolean writeRequestBody(HttpConnection conn) throws IOException, HttpException {
        return true;
    }

    /** Returns the length of the request body, negative if unknown. This one has none. */
    protected int getRequestContentLength() {
        return 0;
    }

    /**
     * Sends the request and reads the answer, following redirects when getFollowRedirects() is
     * true.
     *
     * @return the status code
     */
    public int execute() throws IOException, HttpException {
        while (true) {
            executeOnce();
            Header location = getResponseHeader("Location");
            // The same method and body are sent again, to the Location resolved against the
            // current URL, so relative Locations work.
            boolean redirect = statusCode == 301 || statusCode == 302 || statusCode == 303
                || statusCode == 307 || statusCode == 308;
            if (!redirect || location == null || !getFollowRedirects()) {
                return statusCode;
            }
            url = new URL(url, location.getValue());
        }
    }

    private void executeOnce() throws IOException, HttpException {
        for (int attempt = 0; ; ++attempt) {
            // The cached connection carries the listeners; with reuse on, a pooled connection or a
            // copy of the cached one is used instead.
            HttpConnection conn = HttpConnectionManager.getConnection(url);
            if (HttpConnectionManager.getReuseConnections()) {
                conn = HttpConnectionManager.getNewConnection(url);
            }
            // Only a connection whose socket was already open may be retried.
            boolean reused = conn.isOpen();
            boolean done = false;
            // Reset so that a failure before any status line leaves 0, which allows the retry
            // below.
            statusCode = 0;
            try {
                boolean keepAlive = writeAndRead(conn);
                done = true;
                // A close from the server, or a body read to the end of stream, ends the socket.
                if (!keepAlive) {
                    conn.close();
                } else if (conn.isReusable()) {
                    if (HttpConnectionManager.getReuseConnections()) {
                        conn.setLastUsed();
                        HttpConnectionManager.addReusableConnection(conn);
                    } else {
                        conn.close();
                    }
                }
                return;
            } catch (IOException | HttpException e) {
                // A connection the server closed while idle fails before any status: retry once.
                if (!reused || statusCode != 0 || attempt > 0) {
                    // A status already read, a freshly opened socket or a second failure is thrown
                    // on.
                    throw e;
                }
            } finally {
                // Any failure closes the socket, so a retry opens a new one.
                if (!done) {
                    conn.close();
                }
            }
        }
    }

    /** Writes the request, reads the answer; returns whether the connection may stay open. */
    private boolean writeAndRead(HttpConnection conn) throws IOException, HttpException {
        addRequestHeaders(conn);
        StringBuffer head = new StringBuffer(getName()).append(' ');
        if (conn.isProxied()) {
            head.append(url.getProtocol()).append("://").append(getRequestHeader("Host").getValue());
        }
        // getFile includes the query. An empty path is sent as "/".
        head.append(url.getFile().length() == 0 ? "/" : url.getFile());
        head.append(isHttp11() ? " HTTP/1.1\r\n" : " HTTP/1.0\r\n");
        for (int i = 0; i < requestHeaders.size(); ++i) {
            Header header = (Header)requestHeaders.get(i);
            head.append(header.getName()).append(": ").append(header.getValue()).append("\r\n");
        }
        // Headers are encoded as ISO-8859-1, so characters outside it become '?'.
        byte[] bytes = head.append("\r\n").toString().getBytes("ISO-8859-1");
        // Written before the body stream opens, so the head is never chunk-framed.
        conn.write(bytes, 0, bytes.length);

        // Chunked only when addRequestHeaders set Transfer-Encoding, that is, for a negative
        // length on HTTP/1.1.
        OutputStream body = conn.getRequestOutputStream(getRequestHeader("Transfer-Encoding") != null);
        boolean sent = writeRequestBody(conn);
        // A deferred body only has the head flushed, so the server can answer 100.
        if (sent) {
            body.close();
        } else {
            body.flush();
        }
        InputStream in = conn.getResponseInputStream();
        boolean keepAlive = readStatusAndHeaders(in);
        // Interim 1xx answers are read past. Only a 100 releases a deferred body.
        while (statusCode < 200) {
            if (!sent && statusCode == 100) {
                writeRequestBody(conn);
                sent = true;
                body.close();
            }
            keepAlive = readStatusAndHeaders(in);
        }
        // A body that was never sent leaves the connection unusable.
        return readResponseBody(in) && keepAlive && sent;
    }

    /** Reads the status line and headers; returns whether the server keeps the connection. */
    private boolean readStatusAndHeaders(InputStream in) throws IOException, HttpException {
        String line = readLine(in);
        if (line == null) {
            // A server that closed before answering gives a recoverable error.
            throw new HttpRecoverableException("Connection closed before the status line");
        }
        // Twelve characters is the minimum, as in "HTTP/1.1 200"; the code sits at 9 to 11.
        if (!line.startsWith("HTTP/") || line.length() < 12) {
            throw new HttpException("Bad status line: " + line);
        }
        boolean http11 = line.startsWith("HTTP/1.1");
        // For example, "HTTP/1.1 404 Not Found" gives 404.
        statusCode = Integer.parseInt(line.substring(9, 12));
        // The headers of each answer, interim ones included, replace the earlier ones.
        responseHeaders.clear();
        while ((line = readLine(in)) != null && line.length() > 0) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                Header header = new Header(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                responseHeaders.add(header);
                if (header.getName().equalsIgnoreCase("Set-Cookie")) {
                    // Cookies from interim answers and redirects are stored too, under the
                    // request's host.
                    Cookie.addCookie(url.getHost(), header.getValue());
                }
            }
        }
        Header connection = getResponseHeader("Connection");
        String token = connection == null ? "" : connection.getValue();
        // HTTP/1.1 stays open unless the server sends "Connection: close"; older versions stay
        // open only with "keep-alive". A header block cut off by end of stream never keeps the
        // connection.
        return line != null && (http11 ? !token.equalsIgnoreCase("close") : token.equalsIgnoreCase("keep-alive"));
    }

    /** Reads the body by Content-Length, chunks or to the end; returns false if to the end. */
    private boolean readResponseBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        Header encoding = getResponseHeader("Transfer-Encoding");
        Header length = getResponseHeader("Content-Length");
        boolean delimited = true;
        // 204 and 304 carry no body, whatever their headers say.
        if (statusCode == 204 || statusCode == 304) {
            // no body
        } else if (encoding != null && encoding.getValue().equalsIgnoreCase("chunked")) {
            // The readLine after each chunk consumes the CRLF that ends its data. A size of 0 ends
            // the loop.
            for (int size; (size = readChunkSize(in)) > 0; readLine(in)) {
                copy(in, buffer, size);
            }
            String line;
            // Trailer lines up to the blank line are read and dropped.
            while ((line = readLine(in)) != null && line.length() > 0) {
                // trailer headers are skipped
            }
        } else if (length != null) {
            copy(in, buffer, Integer.parseInt(length.getValue()));
        } else {
            // Without a length the body runs to end of stream, so the connection cannot stay open.
            copy(in, buffer, -1);
            delimited = false;
        }
        responseBody = buffer.toByteArray();
        return delimited;
    }

    private static int readChunkSize(InputStream in) throws IOException {
        String line = readLine(in);
        if (line == null) {
            throw new IOException("Unexpected end of chunked response");
        }
        int end = line.indexOf(';');
        // Chunk extensions after ';' are ignored. For example, "1a;x=y" gives 26.
        return Integer.parseInt((end < 0 ? line : line.substring(0, end)).trim(), 16);
    }

    /** Copies length bytes, or up to the end if length is negative. */
    private static void copy(InputStream in, ByteArrayOutputStream out, int length) throws IOException {
        byte[] data = new byte[4096];
        // A length of 0 copies nothing; a negative length copies to end of stream.
        while (length != 0) {
            // Never reads past length, so the bytes that follow stay in the stream.
            int n = in.read(data, 0, length < 0 ? data.length : Math.min(length, data.length));
            if (n < 0) {
                if (length < 0) {
                    return;
                }
                throw new IOException("Unexpected end of response");
            }
            out.write(data, 0, n);
            if (length > 0) {
                length -= n;
            }
        }
    }

    /** Reads a line ending in LF or CRLF, without the ending; null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        StringBuffer sb = new StringBuffer();
        // A CR anywhere on the line is dropped, not only one before the LF.
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) {
                // Text after the last LF still comes back as a line. Only an empty read at end of
                // stream gives null.
                return sb.length() == 0 ? null : sb.toString();
            }
            if (c != '\r') {
                sb.append((char)c);
            }
        }
        return sb.toString();
    }

    private static Header findHeader(ArrayList headers, String name) {
        for (int i = 0; i < headers.size(); ++i) {
            Header header = (Header)headers.get(i);
            if (header.getName().equalsIgnoreCase(name)) {
                return header;
            }
        }
        return null;
    }
}
