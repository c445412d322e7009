/*
 * Exercises the local UDP implementation of SnmpRequest against a real snmpd on loopback and
 * against a bound socket that never replies. Values checked come from the config LocalSnmpd
 * writes: sysName testhost, sysLocation test lab, and write access for "private". Both fixtures
 * last for the whole class, so packets from earlier tests can wait in the silent socket's queue,
 * and tests that count statistics reset the process-wide counters first. A rule bounds each test
 * to 30 seconds.
 */
package com.rendato.util.net.snmp.api;

import static org.junit.Assert.*;

import com.rendato.util.httpd.HttpServletRequest;
import com.rendato.util.httpd.HttpServletResponse;
import com.rendato.util.net.snmp.asn1.Asn1String;
import com.rendato.util.net.snmp.asn1.Asn1Type;
import com.rendato.util.net.snmp.mibs.mgmt.mib2.interfaces.IfTable;
import com.rendato.util.net.snmp.mibs.mgmt.mib2.system.SystemGroup;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/** The local UDP path against Debian's snmpd on 127.0.0.1. */
public class SnmpLocalTest
{
    private static final String LO = "127.0.0.1";
    /**
     * System-group OIDs the agent lacks, used to provoke noSuchName.
     */
    private static final long[] MISSING = {1, 3, 6, 1, 2, 1, 1, 99, 0};
    private static final long[] MISSING2 = {1, 3, 6, 1, 2, 1, 1, 98, 0};
    private static LocalSnmpd snmpd;
    /** A loopback port that receives but never answers: no agent there. */
    private static DatagramSocket deaf;

    /**
     * A test fails after 30 s instead of hanging, for example when a receive or latch wait never
     * returns.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(30);

    @BeforeClass
    public static void start() throws Exception
    {
        snmpd = new LocalSnmpd();
        // Bound but never answered, so requests to it time out; only
        // configureOriginPortSendsFromThatPort reads from it.
        deaf = new DatagramSocket(0, InetAddress.getByName(LO));
    }

    @AfterClass
    public static void stop()
    {
        // Null checks cover a start that failed before both fixtures existed.
        if (snmpd != null)
            snmpd.stop();
        if (deaf != null)
            deaf.close();
    }

    private static SnmpRequest request(int port, String community, long[]... oids) throws Exception
    {
        SnmpRequest req = SnmpRequest.createSnmpRequest();
        req.setIPAddress(LO);
        req.setPort(port);
        req.setCommunity(community);
        req.setTimeout(1000);
        // Three tries of 1 s each.
        req.setMaxTries(3);
        for (long[] oid : oids)
            req.addOID(oid);
        return req;
    }

    /**
     * sysName request to the silent port; it takes about timeout × tries to give up, e.g. 300 × 2
     * = 600 ms.
     */
    private static SnmpRequest deadRequest(int timeout, int tries) throws Exception
    {
        SnmpRequest req = request(deaf.getLocalPort(), "public", SystemGroup.sysNameOID);
        req.setTimeout(timeout);
        req.setMaxTries(tries);
        return req;
    }

    private static String sysContact() throws Exception
    {
        // The static get returns the raw value, which is a byte[] for an octet string.
        return new String((byte[]) SnmpRequest.get(LO, SystemGroup.sysContactOID, "public", snmpd.port));
    }

    @Test
    public void getReadsSeveralScalarsInOneRequest() throws Exception
    {
        long[][] oids = {SystemGroup.sysDescrOID, SystemGroup.sysObjectIDOID,
            SystemGroup.sysContactOID, SystemGroup.sysNameOID};
        SnmpRequest req = request(snmpd.port, "public", oids);
        assertEquals(SnmpRequest.SNMP_SUCCESS, req.get());
        // All four scalars go in one PDU, so one packet suffices when the agent answers at once.
        assertEquals(1, req.getNumRequestsSent());
        for (int i = 0; i < oids.length; i++)
            assertArrayEquals(oids[i], req.getResponseOID(i));
        assertEquals(Asn1Type.OCTETSTRING, req.getValueType(0));
        assertTrue(req.getValueString(0).startsWith("Linux"));
        assertEquals(Asn1Type.OID, req.getValueType(1));
        // Only the first seven sub-identifiers of the returned OID are compared.
        assertEquals("1.3.6.1.4.1.8072", ObjectID.toString(Arrays.copyOf((long[]) req.getValue(1), 7)));
        assertEquals(Asn1Type.OCTETSTRING, req.getValueType(2));
        assertEquals("testhost", req.getValueString(3));
        assertArrayEquals("testhost".getBytes(), (byte[]) req.getValue(3));
        assertEquals(LO, req.getResponseIPAsString());
        // equals(null) must return false rather than throw.
        assertFalse(new ObjectID(SystemGroup.sysNameOID).equals(null));
    }

    @Test
    public void getPrunesTheOidTheAgentLacks() throws Exception
    {
        SnmpRequest req = request(snmpd.port, "public",
            SystemGroup.sysNameOID, MISSING, SystemGroup.sysLocationOID, MISSING2);
        assertEquals(SnmpRequest.SNMP_ERROR, req.get());
        assertEquals(2, req.getErrorStatus()); // noSuchName
        // The error index is 1-based, so 1 is subtracted to index the request's OIDs; either
        // missing OID may be the one reported.
        long[] bad = req.getRequestOID(req.getErrorIndex() - 1); // the first one the agent named
        assertTrue(Arrays.equals(MISSING, bad) || Arrays.equals(MISSING2, bad));
        // Although the result is SNMP_ERROR, the OIDs the agent has still get values at their
        // original indexes 0 and 2.
        assertEquals("testhost", req.getValueString(0));
        assertEquals("test lab", req.getValueString(2));
    }

    @Test
    public void setWritesAndReadOnlyCommunityIsRefused() throws Exception
    {
        SnmpRequest req = request(snmpd.port, "private");
        req.addOID(SystemGroup.sysContactOID, new Asn1String("ops@one"));
        // sysContact is the writable object and "private" the write community.
        assertEquals(SnmpRequest.SNMP_SUCCESS, req.set());
        assertEquals("ops@one", sysContact());

        // The static set with a host string, and then with an int[] address, must reach the same
        // agent.
        assertEquals(SnmpRequest.SNMP_SUCCESS, SnmpRequest.set(LO, SystemGroup.sysContactOID,
            new Asn1String("ops@two"), "private", snmpd.port));
        assertEquals("ops@two", sysContact());
        assertEquals(SnmpRequest.SNMP_SUCCESS, SnmpRequest.set(new int[] {127, 0, 0, 1},
            SystemGroup.sysContactOID, new Asn1String("ops@three"), "private", snmpd.port));
        assertEquals("ops@three", sysContact());

        SnmpRequest ro = request(snmpd.port, "public");
        ro.addOID(SystemGroup.sysContactOID, new Asn1String("intruder"));
        // "public" is read-only, so the agent returns a nonzero error status and the value stays
        // as set before.
        assertEquals(SnmpRequest.SNMP_ERROR, ro.set());
        assertTrue(ro.getErrorStatus() != 0);
        assertEquals("ops@three", sysContact());
    }

    /**
     * Formats each row as instance OID, first value and, when a second column exists, its value,
     * e.g. "1 lo 24"; every row must be a success.
     */
    private static List<String> rows(List<?> rowResponses)
    {
        List<String> rows = new ArrayList<String>();
        for (Object o : rowResponses)
        {
            SnmpRowResponse row = (SnmpRowResponse) o;
            assertEquals(SnmpRequest.SNMP_SUCCESS, row.getError());
            String line = ObjectID.toString(row.getInstanceOIDAt(0)) + " " + row.getValueStringAt(0);
            rows.add(row.size() > 1 ? line + " " + row.getValueAt(1) : line);
        }
        return rows;
    }

    /** Steps the table with getNext; with stall, the step after the first row times out once. */
    private static List<String> walk(SnmpRequest req, boolean stall) throws Exception
    {
        List<SnmpRowResponse> got = new ArrayList<SnmpRowResponse>();
        // The loop ends only at SNMP_ENDOFTABLE; any other error is added as a row and then fails
        // the success check in rows.
        for (SnmpRowResponse row = req.getNext(); row.getError() != SnmpRequest.SNMP_ENDOFTABLE;
             row = req.getNext())
        {
            // After the first row, one getNext goes to the silent port with a single 300 ms try;
            // once port and settings are restored the walk must carry on from the same row, since
            // its result must equal a plain walk.
            if (stall && got.size() == 1)
            {
                stall = false;
                req.setPort(deaf.getLocalPort());
                req.setMaxTries(1);
                req.setTimeout(300);
                assertEquals(SnmpRequest.SNMP_TIMEDOUT, req.getNext().getError());
                req.setPort(snmpd.port);
                req.setMaxTries(3);
                req.setTimeout(1000);
            }
            got.add(row);
            // Stops a walk that never reaches the end of the table.
            assertTrue("walk does not end", got.size() < 200);
        }
        // The request keeps the error of the last getNext as its own.
        assertEquals(SnmpRequest.SNMP_ENDOFTABLE, req.getError());
        return rows(got);
    }

    @Test
    public void getNextWalksTheTableAndWalksItAgain() throws Exception
    {
        SnmpRequest req = request(snmpd.port, "public", IfTable.descrOID, IfTable.typeOID);
        List<String> first = walk(req, false);
        // The loopback interface must appear as instance 1.
        assertTrue(first.toString(), first.contains("1 lo 24")); // softwareLoopback
        for (int i = 0; i < 2; i++)
        {
            // clear drops the OIDs so the walk starts again at the top of the table; the second
            // pass also stalls once.
            req.clear();
            req.addOID(IfTable.descrOID);
            req.addOID(IfTable.typeOID);
            assertEquals(first, walk(req, i == 1)); // a timeout mid-walk, then the walk goes on
        }
    }

    @Test
    public void getRowsFetchesTableRangeAndSingleColumn() throws Exception
    {
        SnmpRequest req = request(snmpd.port, "public", IfTable.descrOID, IfTable.typeOID);
        List<?> all = req.getRows();
        assertEquals(SnmpRequest.SNMP_SUCCESS, req.getError());
        List<String> rows = rows(all);
        assertTrue(rows.toString(), rows.contains("1 lo 24"));
        assertEquals(walk(request(snmpd.port, "public", IfTable.descrOID, IfTable.typeOID), false), rows);

        // from is n - 2 clamped at 0, e.g. 5 rows give from = 3; the range from that row's
        // instance to the last one must return exactly those last rows.
        int n = all.size(), from = Math.max(0, n - 2);
        long[] first = ((SnmpRowResponse) all.get(from)).getInstanceOIDAt(0);
        long[] last = ((SnmpRowResponse) all.get(n - 1)).getInstanceOIDAt(0);
        assertEquals(rows.subList(from, n), rows(req.getRows(first, last)));

        // getRow with null bounds returns the whole single column; the expected rows drop
        // everything after the last space, which is the type value.
        List<String> column = rows(SnmpRequest.getRow(LO, IfTable.descrOID, null, null, "public", snmpd.port));
        List<String> expected = new ArrayList<String>();
        for (String row : rows)
            expected.add(row.substring(0, row.lastIndexOf(' ')));
        assertEquals(expected, column);
    }

    @Test
    public void asyncRequestsAnswerTheirListeners() throws Exception
    {
        final int count = 5;
        final CountDownLatch done = new CountDownLatch(count);
        final List<SnmpRequest> answered = new ArrayList<SnmpRequest>();
        // Listeners run on another thread, so the shared list is locked and the latch counts the
        // replies.
        AsyncResponseListener listener = req -> {
            synchronized (answered)
            {
                answered.add(req);
            }
            done.countDown();
        };
        List<SnmpRequest> sent = new ArrayList<SnmpRequest>();
        for (int i = 0; i < count; i++)
        {
            // Even i reads sysName and odd i sysLocation, which the check loop below matches by
            // value.
            SnmpRequest req = request(snmpd.port, "public", i % 2 == 0 ? SystemGroup.sysNameOID
                                                                         : SystemGroup.sysLocationOID);
            req.regAsyncResponseListener(listener);
            sent.add(req);
        }
        // one more that times out first; its listener sends it again, now to the agent
        final CountDownLatch retried = new CountDownLatch(1);
        final SnmpRequest retry = deadRequest(300, 1);
        // The first callback sees the timeout and resends to the agent from inside the listener;
        // the callback after the reply counts down. SnmpException is wrapped because the lambda
        // cannot throw it.
        retry.regAsyncResponseListener(req -> {
            try
            {
                if (req.getError() == SnmpRequest.SNMP_TIMEDOUT)
                {
                    req.setPort(snmpd.port);
                    req.send();
                }
                else
                    retried.countDown();
            }
            catch (SnmpException e)
            {
                throw new IllegalStateException(e);
            }
        });
        // Sent first, so its timeout and resend overlap the other five requests.
        retry.send();
        for (SnmpRequest req : sent)
            req.send();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(count, answered.size());
        assertTrue("resent request lost", retried.await(10, TimeUnit.SECONDS));
        assertEquals(SnmpRequest.SNMP_SUCCESS, retry.getError());
        assertEquals("testhost", retry.getValueString(0));
        for (int i = 0; i < count; i++)
        {
            SnmpRequest req = sent.get(i);
            assertTrue(answered.contains(req));
            assertEquals(SnmpRequest.SNMP_SUCCESS, req.getError());
            assertEquals(i % 2 == 0 ? "testhost" : "test lab", req.getValueString(0));
        }

        // a copy of a request sent before times out on its own, beside the original
        SnmpRequest original = deadRequest(300, 1);
        assertEquals(SnmpRequest.SNMP_TIMEDOUT, original.get());
        // clone plus initForReuse gives a separate request to the same target; both are sent and
        // each listener must be called within 5 s.
        SnmpRequest copy = (SnmpRequest) original.clone();
        copy.initForReuse();
        final CountDownLatch both = new CountDownLatch(2);
        original.regAsyncResponseListener(req -> both.countDown());
        copy.regAsyncResponseListener(req -> both.countDown());
        original.send();
        copy.send();
        assertTrue(both.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void asyncResponseHandlerSortsRepliesAndTimeouts() throws Exception
    {
        AsyncResponseHandler handler = new AsyncResponseHandler(1, 400, snmpd.port,
            new long[][] {SystemGroup.sysNameOID, SystemGroup.sysLocationOID});
        SnmpRequest ok1 = handler.send(LO, "public");
        SnmpRequest ok2 = handler.send(LO, null, "public", snmpd.port);
        SnmpRequest lost1 = handler.send(LO, "public", deaf.getLocalPort());
        SnmpRequest lost2 = handler.send("127.0.0.2", "public"); // snmpd listens on 127.0.0.1 only
        List<SnmpRequest> responses = new ArrayList<SnmpRequest>(), timeouts = new ArrayList<SnmpRequest>();
        long end = System.currentTimeMillis() + 10000;
        while (responses.size() + timeouts.size() < 4 && System.currentTimeMillis() < end)
        {
            Thread.sleep(50);
            responses.addAll(handler.getResponses());
            timeouts.addAll(handler.getTimeouts());
        }
        assertEquals(2, responses.size());
        assertTrue(responses.contains(ok1) && responses.contains(ok2));
        assertEquals(2, timeouts.size());
        assertTrue(timeouts.contains(lost1) && timeouts.contains(lost2));
        assertEquals("test lab", ok2.getValueString(1));
        assertEquals(SnmpRequest.SNMP_TIMEDOUT, lost2.getError());
    }

    @Test
    public void deadPortTimesOutAndShowsInStatisticsAndDiagnostics() throws Exception
    {
        // Counters are process-wide, so they are reset to count this request alone.
        SnmpRequest.resetStatisticalCounters();
        SnmpRequest req = deadRequest(300, 2);
        long start = System.nanoTime();
        req.send();
        String pending = SnmpRequest.getDiagnostics(false);
        // While the request is pending, the text diagnostics list one outstanding request in its
        // toString form and the HTML diagnostics list its toHTML.
        assertTrue(pending, pending.contains("Number of outstanding requests : 1\n" + req + "\n"));
        assertTrue(SnmpRequest.getDiagnostics(true).contains("<li>" + req.toHTML() + "</li>"));
        req.waitNotify();
        // Two tries of 300 ms take at least 600 ms; 550 leaves room for timer granularity.
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(550));
        assertEquals(SnmpRequest.SNMP_TIMEDOUT, req.getError());
        // The request's own count is its tries (2), while the totals below count it once as a
        // request and twice as packets.
        assertEquals(2, req.getNumRequestsSent());
        assertNull(req.getValue(0));

        assertEquals(1, SnmpRequest.getTotalRequestsSent());
        assertEquals(2, SnmpRequest.getTotalPacketsSent());
        assertEquals(req.getNumReqBytes(), SnmpRequest.getTotalBytesSent());
        assertEquals(0, SnmpRequest.getTotalPacketsReceived());
        assertTrue(SnmpRequest.getDiagnostics(false).contains("Total packets sent : 2\n"));
        assertTrue(SnmpRequest.getDiagnostics(true).contains("<b>Number of outstanding requests : </b>0"));

        // the same request object times out again on its next send
        assertEquals(SnmpRequest.SNMP_TIMEDOUT, req.get());
        assertEquals(2, req.getNumRequestsSent());

        SnmpRequest.resetStatisticalCounters();
        // After the reset, one successful get counts exactly one received packet.
        assertEquals(SnmpRequest.SNMP_SUCCESS, request(snmpd.port, "public", SystemGroup.sysNameOID).get());
        assertEquals(1, SnmpRequest.getTotalPacketsReceived());
        assertTrue(SnmpRequest.getTotalBytesReceived() > 0);
    }

    @Test
    public void configureOriginPortSendsFromThatPort() throws Exception
    {
        // Finds a free loopback port by binding and closing a probe socket.
        int origin;
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getByName(LO)))
        {
            origin = probe.getLocalPort();
        }
        // Requests sent after this call use origin as their source port, which the receive loop
        // looks for.
        SnmpRequest.configureOriginPort(origin);
        SnmpRequest req = deadRequest(300, 1);
        req.send();
        DatagramPacket packet = new DatagramPacket(new byte[1500], 1500);
        deaf.setSoTimeout(5000);
        do
            deaf.receive(packet); // earlier tests' packets wait in its queue; a timeout fails
        while (packet.getPort() != origin);
        // Waits out the timeout so nothing is pending, then checks that the agent still answers
        // requests from the configured port.
        req.waitNotify();
        assertEquals(SnmpRequest.SNMP_SUCCESS, request(snmpd.port, "public", SystemGroup.sysNameOID).get());
    }

    @Test
    public void timerServletListsThePendingRequest() throws Exception
    {
        // The 500 ms timeout keeps the request pending while the first page is rendered.
        SnmpRequest req = deadRequest(500, 1);
        req.send();
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        new TimerServlet().doGet(new HttpServletRequest(), new HttpServletResponse(page));
        assertTrue(page.toString(), page.toString().contains(req.toHTML()));
        req.waitNotify();
        page.reset();
        new TimerServlet().doGet(new HttpServletRequest(), new HttpServletResponse(page));
        // Once timed out, the request no longer appears in the page.
        assertFalse(page.toString(), page.toString().contains(req.toHTML()));
    }

    @Test
    public void programPrintsTheSystemGroup() throws Exception
    {
        // DEFAULT_TRIES and DEFAULT_TIMEOUT are saved here and restored in finally, together with
        // System.out.
        int tries = SnmpRequest.DEFAULT_TRIES, timeout = SnmpRequest.DEFAULT_TIMEOUT;
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try
        {
            SnmpRequest.main(new String[] {LO, String.valueOf(snmpd.port)});
        }
        finally
        {
            System.setOut(out);
            SnmpRequest.DEFAULT_TRIES = tries;
            SnmpRequest.DEFAULT_TIMEOUT = timeout;
        }
        String text = buf.toString();
        // this snmpd lacks sysServices, so the program's GET comes back pruned
        assertTrue(text, text.startsWith("SNMP_SUCCESS\n") || text.contains("get ERROR - 2, index 4\n"));
        // main prints each instance as a dotted OID with its value; sysName and sysLocation carry
        // the config's values.
        assertTrue(text, text.contains("INSTANCE: 1.3.6.1.2.1.1.5.0, VALUE testhost\n"));
        assertTrue(text, text.contains("INSTANCE: 1.3.6.1.2.1.1.6.0, VALUE test lab\n"));
        assertTrue(text, text.contains("Response IP : 127.0.0.1\n"));
    }
}
