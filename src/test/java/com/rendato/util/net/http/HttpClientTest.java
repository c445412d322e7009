/*
 * Runs GET, POST and PUT requests against a JDK HttpServer started on a free loopback port before
 * each test, with that server set as the static URL base so relative paths resolve against it. The
 * /echo handler copies selected request headers back as X- headers and reports the client's port,
 * so a test can see what the client sent and, by comparing X-Port across requests, whether
 * HttpConnectionManager reused a socket. HttpConnectionManager's switches and proxy lookup are
 * static and last for the whole JVM, so tearDown restores the switches and the proxy test resets
 * the lookup by reflection both before and after it runs. The static block runs before any test,
 * so the 500 ms purge interval is set before the client code reads it.
 */
package com.rendato.util.net.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

public class HttpClientTest {
    static {
        // read once, when HttpConnectionManager loads
        System.setProperty("purgeConnectionInterval", "500");
    }

    /**
     * Any network call that hangs fails the test after 30 seconds instead of blocking the run.
     */
    @Rule public Timeout timeout = Timeout.seconds(30);
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    /**
     * base ends with a slash, so a relative path such as echo resolves to /echo.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port; the port actually bound is read back on the next
        // line.
        startServer(0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The URL base is static, so every method later built with a relative path targets this
        // test's server.
        HttpMethod.setURLBase(new URL(base));
    }

    /** /echo answers with the request body (or "METHOD URI"), chunked for GET; /redirect to /echo. */
    private void startServer(int port) throws IOException {
        // A backlog of 0 makes HttpServer use the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/echo", ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            Headers rq = ex.getRequestHeaders(), rs = ex.getResponseHeaders();
            // The remote port identifies the client socket, which lets tests tell a reused
            // connection from a new one.
            rs.add("X-Port", "" + ex.getRemoteAddress().getPort());
            for (String h : new String[] {"Content-Type", "Expect", "Cookie", "Transfer-Encoding"}) {
                if (rq.containsKey(h)) rs.add("X-" + h, rq.getFirst(h));
            }
            // Only a request whose query is exactly cookie gets the session cookie.
            if ("cookie".equals(ex.getRequestURI().getQuery())) rs.add("Set-Cookie", "sid=42; Path=/");
            // An empty request body is replaced by the method and URI, so GET tests can check the
            // request line the server received.
            if (body.length == 0) body = (ex.getRequestMethod() + " " + ex.getRequestURI()).getBytes();
            // For sendResponseHeaders, length 0 means a chunked response, which GET tests rely on;
            // other methods get the exact length.
            ex.sendResponseHeaders(200, ex.getRequestMethod().equals("GET") ? 0 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.createContext("/redirect", ex -> {
            ex.getResponseHeaders().add("Location", "/echo");
            // -1 means the redirect has no response body.
            ex.sendResponseHeaders(302, -1);
            ex.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // These settings are static and would leak into later tests, so they are set back to true.
        HttpConnectionManager.reuseConnections = true;
        HttpConnectionManager.setCacheConnections(true);
    }

    private static String header(HttpMethod m, String name) {
        // Returns null for a missing header so tests can assertNull it.
        Header h = m.getResponseHeader(name);
        return h == null ? null : h.getValue();
    }

    /** GETs /echo; returns the client port the server saw. */
    private static String port() throws Exception {
        // The relative path resolves against the URL base set in setUp.
        GetMethod get = new GetMethod("echo");
        assertEquals(200, get.execute());
        return header(get, "X-Port");
    }

    private static HttpConnectionListener listener(List<String> events) {
        return new HttpConnectionListener() {
            public void connectionOpened(HttpConnection c) { events.add("opened"); }
            public void connectionClosed(HttpConnection c) { events.add("closed"); }
            public void sessionTimedOut(HttpConnection c) { events.add("timeout"); }
        };
    }

    @Test
    public void getReadsStatusHeaderAndBody() throws Exception {
        GetMethod get = new GetMethod(base + "echo?x=1");
        assertEquals(200, get.execute());
        // The lowercase name still finds Transfer-Encoding, and chunked comes from the zero length
        // the GET handler sends.
        assertEquals("chunked", header(get, "transfer-encoding"));
        assertEquals("GET /echo?x=1", get.getResponseBodyAsString());
        GetMethod relative = new GetMethod("echo");
        relative.execute();
        assertEquals("GET /echo", relative.getResponseBodyAsString());
        // A path with no server context comes back as status 404 rather than as an exception.
        assertEquals(404, new GetMethod("/missing").execute());
    }

    @Test
    public void redirectFollowedByGetNotByPost() throws Exception {
        GetMethod get = new GetMethod("redirect");
        // The 302 is followed for GET, but PostMethod returns the 302 itself.
        assertEquals(200, get.execute());
        assertEquals("GET /echo", get.getResponseBodyAsString());
        assertEquals(302, new PostMethod("redirect").execute());
    }

    @Test
    public void postFormParametersEncoded() throws Exception {
        PostMethod post = new PostMethod("echo");
        // Expected body: the space in the name becomes %20 and the space in the value becomes +, &
        // becomes %26, ü is sent as its UTF-8 bytes %C3%BC, and =+* becomes %3D%2B* with * kept. c
        // is removed and the second setParameter leaves one e, placed after a b.
        post.addParameter("a b", "x y&\u00fc");
        post.addParameter("c", "1");
        post.setParameter("e", "old");
        post.setParameter("e", "=+*"); // replaces the value
        post.removeParameter("c");
        assertEquals(200, post.execute());
        assertEquals("application/x-www-form-urlencoded", header(post, "X-Content-Type"));
        assertEquals("a%20b=x+y%26%C3%BC&e=%3D%2B*", post.getResponseBodyAsString());
    }

    @Test
    public void postStringAndObjectBodiesNotMixedWithParameters() throws Exception {
        PostMethod post = new PostMethod("echo");
        post.setRequestBody("raw body");
        post.execute();
        assertEquals("raw body", post.getResponseBodyAsString());
        // A raw string body is sent with no Content-Type header.
        assertNull(header(post, "X-Content-Type"));
        try {
            // Once a raw body is set, adding form parameters throws IllegalStateException.
            post.addParameter("a", "1");
            fail();
        } catch (IllegalStateException expected) {
        }
        PostMethod object = new PostMethod("echo");
        // The cast selects the Object overload, and reading the echoed bytes with
        // ObjectInputStream gives back an equal list, so the object travels in Java serialized
        // form.
        object.setRequestBody((Object)List.of("x", 1));
        object.execute();
        assertEquals(List.of("x", 1),
            new ObjectInputStream(new ByteArrayInputStream(object.getResponseBody())).readObject());
        // recycle clears the body so parameters may be added again; after that a raw body is
        // refused in turn.
        object.recycle();
        object.addParameter("a", "1");
        try {
            object.setRequestBody("x");
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void chunkedPostArrivesIntactAlsoAfterRecycle() throws Exception {
        // A fixed seed gives the same 30000 bytes on every run, and two rounds check that recycle
        // leaves the method able to send a second chunked body.
        byte[] data = new byte[30000];
        new Random(1).nextBytes(data);
        PostMethod post = new PostMethod("echo");
        for (int i = 0; i < 2; i++) {
            // The body is set again each round because the previous stream has been read to the
            // end.
            post.setRequestBody(new ByteArrayInputStream(data));
            // The chunked marker makes the client send Transfer-Encoding: chunked, which the
            // server reports back in X-Transfer-Encoding.
            post.setRequestContentLength(PostMethod.CONTENT_LENGTH_CHUNKED);
            assertEquals(200, post.execute());
            assertEquals("chunked", header(post, "X-Transfer-Encoding"));
            assertArrayEquals(data, post.getResponseBody());
            post.recycle();
        }
    }

    @Test
    public void putBytesStringAndFileAfter100Continue() throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), "file".getBytes());
        PutMethod bytes = new PutMethod("echo"), string = new PutMethod("echo"), fromFile = new PutMethod("echo");
        bytes.setRequestBody("bytes".getBytes());
        string.setRequestBody("string");
        fromFile.setRequestBody("b".getBytes()); // the file is sent, and its length with it
        fromFile.setRequestBody(file);
        for (PutMethod put : new PutMethod[] {bytes, string, fromFile}) {
            assertEquals(200, put.execute());
            // Each of the three body kinds is sent with Expect: 100-continue.
            assertEquals("100-continue", header(put, "X-Expect"));
        }
        assertEquals("bytes", bytes.getResponseBodyAsString());
        assertEquals("string", string.getResponseBodyAsString());
        assertEquals("file", fromFile.getResponseBodyAsString());
    }

    @Test
    public void cookieSentBackUntilSessionTimeout() throws Exception {
        // With reuse off, requests go over the cached connection, and its session is what holds
        // the cookie set by the first request.
        HttpConnectionManager.reuseConnections = false;
        new GetMethod("echo?cookie").execute();
        GetMethod second = new GetMethod("echo");
        second.execute();
        assertEquals("sid=42", header(second, "X-Cookie"));
        // Ending the session drops the cookie and the cached connection, so the third request has
        // no cookie and arrives from a new client port.
        HttpConnectionManager.timeoutSession();
        GetMethod third = new GetMethod("echo");
        assertEquals(200, third.execute());
        assertNull(header(third, "X-Cookie"));
        // the cached connection was closed and opened again
        assertNotEquals(header(second, "X-Port"), header(third, "X-Port"));
    }

    @Test
    public void cachedConnectionKeptOpenUnlessCachingOff() throws Exception {
        HttpConnectionManager.reuseConnections = false;
        // Java evaluates arguments left to right, so port() runs twice in order; an equal port
        // means one socket served both, while with caching off each request uses a new socket.
        assertEquals(port(), port());
        HttpConnectionManager.setCacheConnections(false);
        assertNotEquals(port(), port());
    }

    @Test
    public void pooledConnectionTakenAgainThenPurged() throws Exception {
        // Events can be added after the request returns, when the 500 ms purge runs, so the list
        // is a synchronized Vector and the loop below polls for up to 20 seconds.
        List<String> events = new Vector<>();
        HttpConnectionManager.addConnectionListener("127.0.0.1", server.getAddress().getPort(), listener(events));
        // With reuse on, the second GET takes the pooled connection again, so only one opened
        // event occurs; the purge then closes the idle connection.
        assertEquals(port(), port());
        for (long end = System.currentTimeMillis() + 20000; events.size() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertEquals(List.of("opened", "closed"), events);
    }

    @Test
    public void stalePooledConnectionRetried() throws Exception {
        String first = port();
        int p = server.getAddress().getPort();
        server.stop(0);
        // Restarting on the same port leaves the pooled socket tied to the stopped server; the
        // request must still succeed, and on a new socket.
        startServer(p);
        assertNotEquals(first, port());
    }

    @Test
    public void listenersHearCachedConnectionUntilRemoved() throws Exception {
        HttpConnectionManager.reuseConnections = false;
        int p = server.getAddress().getPort();
        List<String> before = new Vector<>(), after = new Vector<>();
        HttpConnectionListener l1 = listener(before);
        // l1 hears the first connection open, the timeout and the close, but is removed before the
        // second request, so it misses the second opened; the second listener joins after the
        // first open and hears the rest.
        HttpConnectionManager.addConnectionListener("127.0.0.1", p, l1);
        port();
        HttpConnectionManager.addConnectionListener("127.0.0.1", p, listener(after));
        HttpConnectionManager.timeoutSession();
        HttpConnectionManager.removeConnectionListener("127.0.0.1", p, l1);
        port();
        assertEquals(List.of("opened", "timeout", "closed"), before);
        assertEquals(List.of("timeout", "closed", "opened"), after);
    }

    @Test
    public void requestsGoThroughProxyOfUrlBase() throws Exception {
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", ex -> {
            // The proxy fetches the target with NO_PROXY so that its own request does not pass
            // through the replaced default selector and loop back to itself.
            URL target = ex.getRequestURI().toURL(); // fails unless the request line is absolute
            byte[] body = target.openConnection(Proxy.NO_PROXY).getInputStream().readAllBytes();
            ex.getResponseHeaders().add("Via", "test-proxy");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        proxy.start();
        int proxyPort = proxy.getAddress().getPort();
        ProxySelector old = ProxySelector.getDefault();
        // The default selector is replaced so that the manager's proxy lookup finds this proxy for
        // every URI.
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) {
                return List.of(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("127.0.0.1", proxyPort)));
            }
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            // Without the reset, a lookup made earlier in the JVM would hide the new selector.
            resetProxy();
            assertEquals("127.0.0.1", HttpConnectionManager.getProxyHost());
            assertEquals(proxyPort, HttpConnectionManager.getProxyPort());
            // The web host name joins the target host and the proxy's host and port in this form.
            assertEquals("127.0.0.1 via proxy 127.0.0.1:" + proxyPort, HttpConnectionManager.getWebHostName());
            GetMethod get = new GetMethod("echo");
            assertEquals(200, get.execute());
            assertEquals("test-proxy", header(get, "Via"));
            assertEquals("GET /echo", get.getResponseBodyAsString());
        } finally {
            // The old selector is restored and the lookup reset again so later tests connect
            // directly.
            ProxySelector.setDefault(old);
            resetProxy();
            proxy.stop(0);
        }
    }

    /** The manager looks the proxy up once per JVM; this makes it look again. */
    private static void resetProxy() throws Exception {
        // Each entry is a private static field name and the value it is reset to; field.set(null,
        // ...) works because the fields are static, and a renamed field fails with
        // NoSuchFieldException.
        Object[][] fields = {{"proxyInit", false}, {"httpProxyHost", null}, {"httpProxyPort", -1}};
        for (Object[] f : fields) {
            Field field = HttpConnectionManager.class.getDeclaredField((String)f[0]);
            field.setAccessible(true);
            field.set(null, f[1]);
        }
    }

    @Test(expected = IOException.class)
    public void refusedConnectionFails() throws Exception {
        int p;
        // The socket is bound only to get a free port and is closed at once, so a connection to
        // that port is refused and execute is expected to throw IOException.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            p = s.getLocalPort();
        }
        new GetMethod("http://127.0.0.1:" + p + "/").execute();
    }
}
