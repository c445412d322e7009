/*
 * Hands out HTTP connection objects from three sources: a cache of shared connections keyed by
 * security, host, port and proxy, a pool of connections handed back for reuse, and fresh instances
 * built with a proxy looked up once through the default ProxySelector. getConnection returns the
 * shared cached instance for its key. getNewConnection takes a pooled connection first, then
 * copies a cached one, then creates a new one. Listeners registered per host and port are attached
 * to cached connections as those are created. A daemon timer, started when the first connection
 * enters the pool, closes pool entries idle longer than the purge interval.
 */
package com.rendato.util.net.http;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HttpConnectionManager {
    /**
     * Only a non-empty value of this property changes the default, and any value other than "true"
     * (in any case) turns reuse off.
     */
    public static String REUSE_CONN_PROPERTY = "reuseConnections";
    private static String PURGE_CONNECTION_INTERVAL_PROPERTY = "purgeConnectionInterval";
    /**
     * Idle time in milliseconds after which a pooled connection is purged; it is replaced by the
     * purgeConnectionInterval property when that parses as an int.
     */
    private static int PURGE_CONNECTION_INTERVAL = 15 * 1000;

    private static boolean cacheConnections = true; /* turn this off to disable
                            caching of HttpConnection objects */
    static boolean reuseConnections = true;

    /**
     * Each entry maps a connection to itself, so the stored key is the very instance that
     * getConnection returns.
     */
    private static HashMap connectionMap;

    /**
     * A single mutable lookup probe whose fields are overwritten before each cache or listener
     * lookup; every method that uses it holds the class lock.
     */
    private static HttpConnection connKey;

    /**
     * Listener lists, each keyed by a connection built from host and port, that getConnection
     * attaches to newly cached connections.
     */
    private static HashMap listenerMap;

    /**
     * Pool for getNewConnection, used as an identity set (conn maps to conn); guarded by its own
     * monitor because the timer thread and addReusableConnection do not hold the class lock.
     */
    private static IdentityHashMap reusableConnections;

    private static Timer purgeConnTimer;

    private static String httpProxyHost;
    /**
     * Stays -1 unless a proxy with an address is found.
     */
    private static int httpProxyPort;
    /**
     * Set before the lookup runs, so a failed lookup is never retried.
     */
    private static boolean proxyInit;

    static {
        try {
            // Any failure here, such as a SecurityException, is printed and the default is kept.
            String s = System.getProperty(REUSE_CONN_PROPERTY);
            if (s != null && s.length() > 0)
                reuseConnections = s.equalsIgnoreCase("true");
        } catch (Throwable t) {
            System.err.println("HttpConnectionManager: could not obtain system " +
                        "property " + REUSE_CONN_PROPERTY + ": " + t);
        }

        try {
            // A non-numeric value makes parseInt throw; the catch below keeps 15000.
            String s = System.getProperty(PURGE_CONNECTION_INTERVAL_PROPERTY);
            if (s != null && s.length() > 0)
                PURGE_CONNECTION_INTERVAL = Integer.parseInt(s);
        } catch (Throwable t) {
            System.err.println("HttpConnectionManager: could not obtain system " +
                "property " + PURGE_CONNECTION_INTERVAL_PROPERTY + ": " + t);
        }

        connectionMap = new HashMap();
        connKey = new HttpConnection();
        listenerMap = new HashMap();
        reusableConnections = new IdentityHashMap();
        httpProxyPort = -1;
        proxyInit = false;
    }

    /**
     * Timer task that closes and drops every pooled connection that has been idle for longer than
     * the purge interval.
     */
    private static class PurgeTask extends TimerTask {
        public void run() {
            synchronized (reusableConnections) {
                if (reusableConnections.size() > 0) {
                    if (HttpLog.modDebugOn())
                        HttpLog.log("Purging " + reusableConnections.size() + " connections");
                    long now = System.currentTimeMillis();
                    Iterator iter = reusableConnections.keySet().iterator();
                    while (iter.hasNext()) {
                        HttpConnection conn = (HttpConnection)iter.next();
                        // With lastUsed 10000 and now 26000: 10000 + 15000 = 25000 < 26000, so the
                        // connection is purged.
                        if (conn.getLastUsed() + PURGE_CONNECTION_INTERVAL < now) {
                            // Removing through the iterator before closing keeps the iteration
                            // valid.
                            iter.remove();
                            conn.closeSocketAndStreams();
                        }
                    }
                }
            }
        }
    }

    public static boolean getReuseConnections() {
        return reuseConnections;
    }
    
    /** can be used to disable/enable caching of connection objects */
    public synchronized static void setCacheConnections(boolean value) {
        cacheConnections = value;
        // Disabling drops every cached connection, so re-enabling starts from an empty cache.
        if (!cacheConnections)
            connectionMap.clear();
    }

    public synchronized static HttpConnection getConnection(URL url) {
        HttpConnection conn = null;

        // Any protocol other than https is treated as plain.
        boolean isSecure = url.getProtocol().equalsIgnoreCase("https");

        if (cacheConnections) {
            connKey.setSecure(isSecure);
            connKey.setHost(url.getHost());
            connKey.setPort(url.getPort());
            connKey.setProxyHost(getProxyHost());
            connKey.setProxyPort(getProxyPort());
            conn = (HttpConnection)connectionMap.get(connKey);
            if (conn == null) {
                conn = createHttpConnection(url.getHost(), url.getPort(),
                                             isSecure);
                conn.setReusable(false);
                connectionMap.put(conn, conn);
                // This lookup uses the probe's fields as set just above.
                ArrayList list = (ArrayList)listenerMap.get(connKey);
                if (list != null) {
                    for (int i=0; i < list.size(); ++i)
                        conn.addListener((HttpConnectionListener)list.get(i));
                }
            }
        } else {
            // In uncached mode, each call returns a new instance that is never stored.
            conn = createHttpConnection(url.getHost(), url.getPort(), isSecure);
        }
        return conn;
    }

    public synchronized static HttpConnection getNewConnection(URL url) {
        HttpConnection conn = null;

        synchronized (reusableConnections) {
            if (reusableConnections.size() > 0) {
                // Takes whichever entry iteration yields first; the URL is not consulted when a
                // pooled connection is available.
                conn = (HttpConnection)reusableConnections.keySet().iterator().next();
                reusableConnections.remove(conn);
                if (HttpLog.modDebugOn())
                    HttpLog.log("Got reusable connection: " + conn + ", # entries left: " +
                                reusableConnections.size());
            }
        }

        if (conn == null) {

            boolean isSecure = url.getProtocol().equalsIgnoreCase("https");

            connKey.setSecure(isSecure);
            connKey.setHost(url.getHost());
            connKey.setPort(url.getPort());
            connKey.setProxyHost(getProxyHost());
            connKey.setProxyPort(getProxyPort());
            HttpConnection cachedConn = (HttpConnection)connectionMap.get(connKey);
            if (cachedConn != null) {
                // The caller gets a copy; the cached entry stays in place.
                conn = new HttpConnection(cachedConn);
            } else {
                conn = createHttpConnection(url.getHost(), url.getPort(), isSecure);
            }
        }
        // Stamping here makes the purge timer measure idle time from the moment of hand-out.
        conn.setLastUsed();
        return conn;
    }

    public synchronized static void timeoutSession() {
        Cookie.clearCookies();

        // Each cached connection is timed out and closed but stays in the cache.
        Iterator i = connectionMap.values().iterator();
        while (i.hasNext()) {
            HttpConnection next = (HttpConnection)i.next();
            next.timeoutSession();
            next.close();
        }
    }

    /**
     * Ignores null; otherwise closes the connection and drops it from the cache.
     */
    synchronized static void removeConnection(HttpConnection conn) {
        if (conn != null) {
            conn.close();
            connectionMap.remove(conn);
        }
    }

    public synchronized static void addConnectionListener(String host, int port,
                             HttpConnectionListener l) {

        connKey.setHost(host);
        connKey.setPort(port);
        HttpConnection conn = (HttpConnection)connectionMap.get(connKey);
        if (conn != null) {
            conn.addListener(l);
        }

        ArrayList list = (ArrayList)listenerMap.get(connKey);
        if (list == null) {
            list = new ArrayList();
            // note that we need to clone the HttpConnection instance here
            listenerMap.put(new HttpConnection(host, port), list);

        }
        list.add(l);
    }

    public synchronized static void removeConnectionListener(String host, int port,
                             HttpConnectionListener l) {

        connKey.setHost(host);
        connKey.setPort(port);
        HttpConnection conn = (HttpConnection)connectionMap.get(connKey);
        if (conn != null) {
            conn.removeListener(l);
        }

        ArrayList list = (ArrayList)listenerMap.get(connKey);
        if (list != null) {
            list.remove(l);
        }
    }

    /**
     * Does nothing when reuse is off, so connections are then never pooled or purged.
     */
    static void addReusableConnection(HttpConnection conn) {
        if (reuseConnections) {
            synchronized (reusableConnections) {
                reusableConnections.put(conn, conn);
                if (HttpLog.modDebugOn())
                    HttpLog.log("Added reusable connection: # entries: " + reusableConnections.size());

                // now try to start purge connection timer
                if (purgeConnTimer == null) {
                    if (HttpLog.modDebugOn())
                        HttpLog.log("Starting purge connection timer");
                    // Daemon timer, so it does not keep the JVM alive; the first purge runs after
                    // 5 s and then every 5 s.
                    purgeConnTimer = new Timer(true);
                    final long PURGE_DELAY = 5000L;
                    purgeConnTimer.schedule(new PurgeTask(), PURGE_DELAY, PURGE_DELAY);
                }
            }
        }
    }

    private static HttpConnection createHttpConnection(String host, int port,
                          boolean secure) {

        String proxyHost = getProxyHost();
        int proxyPort = getProxyPort();
        
        if (HttpLog.modDebugOn()) {
            HttpLog.log(
                "HttpConnection.createHttpConnection" + 
                "\nproxyHost:proxyPort = " + proxyHost + ":" + proxyPort +
                "\n" + "host:port = " + host + ":" + port + 
                ", secure = " + secure
            );
        }

        return new HttpConnection(
                        proxyHost,
                        proxyPort,
                        host, port, secure);
    }
    
    /**
     * Resolves the proxy for the base URL at most once; every later call returns immediately.
     */
    private static synchronized void initProxy() {
        if (!proxyInit) {
            proxyInit = true;
            try {
                ProxySelector ps = ProxySelector.getDefault();
                if (ps != null) {
                    List<Proxy> list = ps.select(HttpMethod.getURLBase().toURI());
                    if (list.size() > 0) {
                        // take the first entry
                        Proxy proxy = list.get(0);
                        // A DIRECT proxy has a null address, which leaves host null and port -1.
                        InetSocketAddress sa = (InetSocketAddress)proxy.address();
                        if (sa != null) {
                            httpProxyHost = sa.getHostName();
                            httpProxyPort = sa.getPort();
                        }
                    }
                }
            } catch (Throwable t) {
                // On any failure, the host stays null and the port stays -1.
                t.printStackTrace();
            }
        }
    }

    public static String getProxyHost() {
        initProxy();
        return httpProxyHost;
    }
    
    public static int getProxyPort() {
        initProxy();
        return httpProxyPort;
    }
    
    /**
     * With base host "a", proxy "b" and port 8080 this yields "a via proxy b:8080"; the port part
     * is dropped when it is -1.
     */
    public static String getWebHostName() {
        String hostname = HttpMethod.getURLBase().getHost();
        String proxyHost = getProxyHost();
        int proxyPort = getProxyPort();
        if (proxyHost != null) {
            hostname += " via proxy " + proxyHost;
            if (proxyPort >= 0) {
            	hostname += ":" + proxyPort;
            }
        }
        return hostname;
    }
}
