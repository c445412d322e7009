/*
 * Starts a real snmpd process on a free loopback UDP port with a small generated config in a fresh
 * temporary directory. The constructor blocks until the agent answers a GET, or until the process
 * dies or 15 seconds pass. The port is chosen first so the command line can name it, and polling
 * starts only after launch, so a failed start is reported with its log. Tests read port to address
 * the agent and must call stop, which ends the process and deletes the directory.
 */
package com.rendato.util.net.snmp.api;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Debian's snmpd on a free loopback UDP port, for the tests: read community
 * "public", write community "private" from 127.0.0.1; sysContact is left writable.
 */
public class LocalSnmpd
{
    /**
     * Fixed once the constructor returns; tests use it to address the agent.
     */
    public final int port;
    private final Process process;
    private final File dir;

    public LocalSnmpd() throws Exception
    {
        port = freeUdpPort();
        dir = Files.createTempDirectory("snmpd").toFile();
        File conf = new File(dir, "snmpd.conf");
        try (FileWriter w = new FileWriter(conf))
        {
            w.write("rocommunity public 127.0.0.1\nrwcommunity private 127.0.0.1\n"
                + "sysName testhost\nsysLocation test lab\n");
        }
        // Uses the absolute path when that file exists, otherwise leaves the lookup to the
        // launched process's PATH.
        String snmpd = new File("/usr/sbin/snmpd").exists() ? "/usr/sbin/snmpd" : "snmpd";
        // Every file passed to snmpd lies in the temporary directory, so stop removes them all
        // with it.
        ProcessBuilder pb = new ProcessBuilder(snmpd, "-f", "-Lo", "-C", "-c", conf.getPath(),
            "-M", dir.getPath(), "-p", new File(dir, "pid").getPath(), "udp:127.0.0.1:" + port);
        // Keeps snmpd's persistent state, including values written by tests, inside the temporary
        // directory.
        pb.environment().put("SNMP_PERSISTENT_DIR", dir.getPath());
        // stdout and stderr share one file, which waitUntilAnswering puts in its exception when
        // startup fails.
        pb.redirectErrorStream(true).redirectOutput(new File(dir, "log"));
        process = pb.start();
        waitUntilAnswering();
    }

    /**
     * Binds an ephemeral loopback socket and closes it again, returning a port that was free at
     * that moment; tests also use it as a port with no agent behind it.
     */
    static int freeUdpPort() throws IOException
    {
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getByName("127.0.0.1")))
        {
            return s.getLocalPort();
        }
    }

    private void waitUntilAnswering() throws Exception
    {
        // Each attempt is a single 300 ms try, so the loop makes about 50 attempts at most before
        // the deadline.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end)
        {
            SnmpRequest req = SnmpRequest.createSnmpRequest();
            req.setIPAddress("127.0.0.1");
            req.setPort(port);
            req.setTimeout(300);
            req.setMaxTries(1);
            req.addOID(new long[] {1, 3, 6, 1, 2, 1, 1, 5, 0});
            if (req.get() == SnmpRequest.SNMP_SUCCESS)
                return;
            // A dead process will never answer, so the wait stops early and the log is reported.
            if (!process.isAlive())
                break;
        }
        // Read before stop, because stop deletes the log file.
        String log = new String(Files.readAllBytes(new File(dir, "log").toPath()));
        stop();
        throw new IllegalStateException("snmpd did not start: " + log);
    }

    public void stop()
    {
        process.destroy();
        try
        {
            // Waiting for exit ensures the process is gone before its files are deleted.
            process.waitFor();
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        // the config, log and persistent state go with it
        try (Stream<Path> files = Files.walk(dir.toPath()))
        {
            // Reverse order puts each file before its parent directory, so directories are empty
            // when deleted; deletes that fail are ignored.
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
        catch (IOException e)
        {
        }
    }
}
