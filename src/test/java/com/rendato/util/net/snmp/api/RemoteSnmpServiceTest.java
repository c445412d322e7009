/*
 * Checks that requests routed through a remote SNMP service over CORBA give the same results as
 * the in-process UDP path, against one local snmpd. Class-level setup starts the agent and the
 * service and sets the system properties the remote path reads. Each test picks a path with
 * useLocalSNMPService or useRemoteSNMPService, which is process-wide state, so teardown switches
 * back to local. The tests also cover async callbacks, timeouts where no agent listens, service
 * loss and return reported to status listeners, and a proxy installed for one thread.
 */
package com.rendato.util.net.snmp.api;

import com.rendato.snmpsrvc.crh.idl.SnmpServ;
import com.rendato.util.corba.CORBAHelper;
import com.rendato.util.corba.CORBAObjectMonitor;
import com.rendato.util.net.snmp.asn1.Asn1String;
import com.rendato.util.net.snmp.mibs.mgmt.mib2.interfaces.IfTable;
import com.rendato.util.net.snmp.mibs.mgmt.mib2.system.SystemGroup;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import standin.SnmpServStandIn;
import standin.StandInLauncher;
import standin.StandIns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

/** SNMP through the remote SNMP service (the stand-in over SNMP4J) against a local snmpd. */
public class RemoteSnmpServiceTest
{
    /**
     * Shared by all tests; started in startServices and stopped in stopServices.
     */
    private static LocalSnmpd agent;

    @BeforeClass
    public static void startServices() throws Exception
    {
        agent = new LocalSnmpd();
        StandIns.start();
        // Set after the service starts and before any test switches to the remote path; the ticket
        // stored under the app name is checked in remoteRequestsGiveTheAgentsValues.
        System.setProperty(RemoteSnmpServiceProperties.POLL_INTERVAL_PROP_TAG, "1");
        System.setProperty(RemoteSnmpServiceProperties.APP_NAME_PROP_TAG, "remote test");
        System.setProperty(RemoteSnmpServiceProperties.SECURITY_TICKET_PROP_TAG, "remote ticket");
    }

    @AfterClass
    public static void stopServices() throws Exception
    {
        // Restores the process-wide default so later test classes get the local path.
        SnmpRequest.useLocalSNMPService();
        agent.stop();
    }

    /**
     * Loopback request with a 1 s timeout and two tries; the varargs allow no OIDs, as with the
     * set request that adds its OID together with a value.
     */
    private static SnmpRequest request(String community, int port, long[]... oids) throws Exception
    {
        SnmpRequest req = SnmpRequest.createSnmpRequest();
        req.setIPAddress("127.0.0.1");
        req.setPort(port);
        req.setCommunity(community);
        req.setTimeout(1000);
        req.setMaxTries(2);
        for (long[] oid : oids)
            req.addOID(oid);
        return req;
    }

    /**
     * Collects the value strings in order, so two requests can be compared with equals.
     */
    private static List values(SnmpRequest req)
    {
        List values = new ArrayList();
        for (int i = 0; i < req.size(); i++)
            values.add(req.getValueString(i));
        return values;
    }

    private static List walk(SnmpRequest req) throws Exception
    {
        List rows = new ArrayList();
        SnmpRowResponse row;
        // getNext returns one row per call; the first non-success must be SNMP_ENDOFTABLE, not a
        // timeout or failure.
        while ((row = req.getNext()).getError() == SnmpRequest.SNMP_SUCCESS)
            rows.add(row.getValueStringAt(0) + "/" + row.getValueStringAt(1));
        assertEquals(SnmpRequest.SNMP_ENDOFTABLE, row.getError());
        return rows;
    }

    private static List rows(List responses)
    {
        List rows = new ArrayList();
        for (Object o : responses)
        {
            SnmpRowResponse row = (SnmpRowResponse)o;
            rows.add(row.getValueStringAt(0) + "/" + row.getValueStringAt(1));
        }
        return rows;
    }

    @Test
    public void remoteRequestsGiveTheAgentsValues() throws Exception
    {
        long[][] scalars = { SystemGroup.sysDescrOID, SystemGroup.sysObjectIDOID, SystemGroup.sysNameOID };
        long[][] columns = { IfTable.descrOID, IfTable.typeOID };
        // Reference values are taken over the local path first.
        SnmpRequest.useLocalSNMPService();
        SnmpRequest local = request("public", agent.port, scalars);
        assertEquals(SnmpRequest.SNMP_SUCCESS, local.get());
        List localRows = walk(request("public", agent.port, columns));
        List localTable = rows(request("public", agent.port, columns).getRows());

        // From here createSnmpRequest hands out ProxySnmpRequest, as the next assert checks.
        SnmpRequest.useRemoteSNMPService();
        SnmpRequest remote = request("public", agent.port, scalars);
        assertTrue(remote instanceof ProxySnmpRequest);
        assertEquals(SnmpRequest.SNMP_SUCCESS, remote.get());
        assertEquals(values(local), values(remote));
        // Index 2 is sysNameOID in scalars, whose value the generated config sets.
        assertEquals("testhost", remote.getValueString(2));
        // The service stores the ticket it received under the application name, which shows the
        // system properties reached it.
        assertEquals("remote ticket", SnmpServStandIn.tickets.get("remote test"));

        // "private" is the config's write community; the OID is added below together with its new
        // value.
        SnmpRequest set = request("private", agent.port);
        set.addOID(SystemGroup.sysContactOID, new Asn1String("remote contact"));
        assertEquals(SnmpRequest.SNMP_SUCCESS, set.set());
        SnmpRequest contact = request("public", agent.port, SystemGroup.sysContactOID);
        assertEquals(SnmpRequest.SNMP_SUCCESS, contact.get());
        assertEquals("remote contact", contact.getValueString(0));

        // Guards against two empty walks comparing equal.
        assertFalse(localRows.isEmpty());
        assertEquals(localRows, walk(request("public", agent.port, columns)));
        assertEquals(localTable, rows(request("public", agent.port, columns).getRows()));
        // A getNext walk and getRows must yield the same rows.
        assertEquals(localRows, localTable);
    }

    @Test
    public void asyncResponseComesThroughTheCallback() throws Exception
    {
        SnmpRequest.useRemoteSNMPService();
        final CountDownLatch answered = new CountDownLatch(1);
        SnmpRequest req = request("public", agent.port, SystemGroup.sysNameOID);
        // The callback only counts down; values are read on the test thread after await returns.
        req.regAsyncResponseListener(r -> answered.countDown());
        req.send();
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals(SnmpRequest.SNMP_SUCCESS, req.getError());
        assertEquals("testhost", req.getValueString(0));
    }

    @Test
    public void noAgentTimesOutThroughTheService() throws Exception
    {
        SnmpRequest.useRemoteSNMPService();
        // No agent listens on a port that was just free, so the service must report a timeout; 300
        // ms shortens the default 1000.
        SnmpRequest req = request("public", LocalSnmpd.freeUdpPort(), SystemGroup.sysNameOID);
        req.setTimeout(300);
        assertEquals(SnmpRequest.SNMP_TIMEDOUT, req.get());
    }

    @Test
    public void serviceLossAndReturnReachListeners() throws Exception
    {
        SnmpRequest.useRemoteSNMPService();
        final List events = Collections.synchronizedList(new ArrayList());
        ServiceStatusListener listener = new ServiceStatusListener()
        {
            public void serviceLost(String msg) { events.add("lost " + msg); }
            public void serviceEstablished(String msg) { events.add("up " + msg); }
        };
        // Registering with true reports the current status at once: the next assert expects
        // exactly one "up" event already.
        SnmpRequest.regServiceListener(listener, true);
        String connected = "up Connected to the SNMP service "
            + StandInLauncher.localHostName() + ".SnmpServ";
        assertEquals(Collections.singletonList(connected), events);
        assertTrue(SnmpRequest.isServiceAvailable());
        // substring(3) drops the "up " prefix the listener added, leaving the service's own
        // message.
        assertEquals(connected.substring(3), SnmpRequest.getLastServiceStatusMessage());

        // pending at the service: an agent that never answers
        SnmpRequest pending = request("public", LocalSnmpd.freeUdpPort(), SystemGroup.sysNameOID);
        // The 20 s timeout keeps the request outstanding at the service when it stops, so the
        // failure seen must come from losing the service, not from the timeout.
        pending.setTimeout(20000);
        final CountDownLatch failed = new CountDownLatch(1);
        pending.regAsyncResponseListener(r -> failed.countDown());
        pending.send();
        try
        {
            // Stopping the service must fail the pending request with SNMP_FAILURE within 5 s and
            // lead to one "lost" event.
            StandIns.stop();
            assertTrue(failed.await(5, TimeUnit.SECONDS));
            assertEquals(SnmpRequest.SNMP_FAILURE, pending.getError());
            long lostBy = System.currentTimeMillis() + 5000;
            // The lost event can arrive on another thread after the request fails, so the test
            // polls for up to 5 s.
            while (events.size() < 2 && System.currentTimeMillis() < lostBy)
                Thread.sleep(100);
            assertTrue(events.toString(), events.size() == 2 && ((String)events.get(1)).startsWith("lost "));
            // Once the service is known to be down, a new request must throw SnmpException in
            // under 2 s instead of waiting out its timeout.
            long start = System.currentTimeMillis();
            try
            {
                request("public", agent.port, SystemGroup.sysNameOID).get();
                fail("no service, yet the request was sent");
            }
            catch (SnmpException e)
            {
                assertTrue(System.currentTimeMillis() - start < 2000);
            }
        }
        finally
        {
            // Restarted in finally so later tests have a service even when an assert above fails.
            StandIns.start();
        }
        long end = System.currentTimeMillis() + 10000;
        // Reconnection is noticed by polling, so the test waits up to 10 s for the third event.
        while (events.size() < 3 && System.currentTimeMillis() < end)
            Thread.sleep(100);
        assertEquals(connected, events.get(2));
        // Removed before the last request so later tests do not report to this listener.
        SnmpRequest.unRegServiceListener(listener);
        assertEquals(SnmpRequest.SNMP_SUCCESS, request("public", agent.port, SystemGroup.sysNameOID).get());
    }

    @Test
    public void callerBuiltProxyServesOnlyItsThread() throws Exception
    {
        // The process-wide path stays local; only the thread that installs proxy should get remote
        // requests.
        SnmpRequest.useLocalSNMPService();
        CORBAHelper helper = CORBAHelper.getHelperImpl();
        helper.init(null, null);
        CORBAObjectMonitor monitor = new CORBAObjectMonitor(StandInLauncher.localHostName(),
            SnmpServ.class, 1000);
        ProxySnmpIO proxy = new ProxySnmpIO(helper, monitor, "test", "ticket");
        // The monitor is connected and polling before any request goes through the proxy.
        monitor.connect(true);
        monitor.startPolling();
        // One-element array lets the lambdas pass a result back; it ends as the trace string or as
        // the exception caught.
        final Object[] other = new Object[1];
        Thread main = new Thread(() -> {
            SnmpRequest.useRemoteSNMPService(proxy);
            try
            {
                SnmpRequest req = request("public", agent.port, SystemGroup.sysNameOID);
                // The expected string shows this get returns 1.
                other[0] = req.getClass().getSimpleName() + " " + req.get();
                // A thread started from the proxied thread also gets a ProxySnmpRequest, per the
                // expected string, so the choice carries over to child threads.
                Thread child = new Thread(() -> other[0] = other[0] + " "
                    + SnmpRequest.createSnmpRequest().getClass().getSimpleName());
                child.start();
                child.join();
                assertTrue(proxy.getDiagnostics(false).contains("Connected"));
                assertEquals(0, proxy.numRequestsSent());
                // After stop the proxy must refuse to send, so the get throws SnmpException and
                // the trace ends in "stopped"; reaching the next line means it sent.
                proxy.stop();
                req.get();
                other[0] = "sent after stop()";
            }
            catch (SnmpException e)
            {
                other[0] = other[0] + " stopped";
            }
            catch (Exception e)
            {
                other[0] = e;
            }
        });
        main.start();
        main.join();
        // Joined first, so other[0] holds the final trace; an exception caught in the thread would
        // not equal this string.
        assertEquals("ProxySnmpRequest 1 ProxySnmpRequest stopped", other[0]);
        // The test thread never installed the proxy and the process-wide path is local, so it
        // still gets the local implementation.
        assertTrue(SnmpRequest.createSnmpRequest() instanceof Jasn1SnmpRequest);
    }
}
