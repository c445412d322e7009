package standin;

import java.net.ServerSocket;

/**
 * The stand-in services for the tests of one JVM: one loopback port, chosen once, since the
 * library's shared ORB keeps the naming service address it was started with.
 */
public class StandIns
{
    private static int port = 0;
    private static StandInLauncher launcher = null;

    /**
     * May be called repeatedly: the port and ORB properties are set by the first call only, and a
     * call after stop() starts a new launcher on that same port.
     */
    public static synchronized void start() throws Exception
    {
        if (port == 0)
        {
            // Opened only to let the system pick a free port, then closed again so the launcher
            // can bind it.
            try (ServerSocket s = new ServerSocket(0))
            {
                port = s.getLocalPort();
            }
            System.setProperty("org.omg.CORBA.ORBInitRef.NameService",
                "corbaloc::127.0.0.1:" + port + "/NameService");
            // a stopped stand-in is refused within a second, not after a minute of connect retries
            System.setProperty("com.sun.corba.ee.transport.ORBTCPConnectTimeouts", "100:1000:100");
            // the library's own ORB (callbacks) listens on loopback too
            System.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        }
        if (launcher == null)
            launcher = new StandInLauncher(port, StandInLauncher.localHostName());
    }

    public static synchronized void stop() throws Exception
    {
        if (launcher != null)
            launcher.stop();
        launcher = null;
    }
}
