/*
 * Pings loopback addresses through the ICMP service that StandIns.start() brings up once before
 * the tests, using both the blocking ping() and the asynchronous send() followed by waitNotify().
 * Addresses can be added and results looked up as a string, an int array or an IPAddress, or by
 * index. The tests cover which calls are refused while a request is in use, how retries and
 * timeouts add to the Pinger's running totals, and how a missing service shows up as NotFound or
 * as a failure result. The last test stops the service and starts it again, so it clears the
 * cached Pingers afterwards.
 */
package com.rendato.util.net.icmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.rendato.util.net.IPAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import standin.SpectrumICMPStandIn;
import standin.StandIns;

/** Pings loopback addresses through the stand-in ICMP service. */
public class PingRequestTest
{
    @BeforeClass
    public static void startService() throws Exception
    {
        StandIns.start();
    }

    @Test
    public void pingsAddressesGivenAsStringIntArrayAndIPAddress() throws Throwable
    {
        // A null name reaches the service started in startService, as does localhost in the next
        // test.
        PingRequest req = new PingRequest(null);
        req.addIPAddress("127.0.0.1");
        req.addIPAddress(new int[] { 127, 0, 0, 2 });
        req.addIPAddress(new IPAddress("::1"));
        assertTrue(req.ping());
        assertEquals(PingRequest.PING_SUCCESS, req.getResult("127.0.0.1"));
        // A fresh int array finds the result, so lookup goes by address value, not array identity.
        assertEquals(PingRequest.PING_SUCCESS, req.getResult(new int[] { 127, 0, 0, 2 }));
        assertEquals(PingRequest.PING_SUCCESS, req.getResult(new IPAddress("::1")));
        for (int i = 0; i < req.size(); i++)
            assertEquals("PING_SUCCESS", PingRequest.errorToString(req.getResultAt(i)));
    }

    @Test
    public void sendsAsynchronouslyAndReusesTheRequest() throws Throwable
    {
        PingRequest req = new PingRequest("localhost");
        req.addIPAddress("127.0.0.1");
        req.addIPAddress("127.0.0.2");
        req.setPacketSize(64);
        req.setTimeout(1500);
        // Each address that answers is added to this list as an IPAddress.
        Vector responses = new Vector();
        // Holding the request's lock keeps the worker from setting results, so it stays in use.
        synchronized (req)
        {
            req.send(responses);
            // While the request is in use, adding returns false instead of throwing, but clear and
            // a second send throw PingException.
            assertFalse(req.addIPAddress("127.0.0.3"));
            try
            {
                req.clear();
                fail("cleared in use");
            }
            catch (PingException e)
            {
            }
            try
            {
                req.send();
                fail("sent twice");
            }
            catch (PingException e)
            {
            }
        }
        // Waiting only after the synchronized block is left lets the worker record the results.
        req.waitNotify();
        // Compared as sets, so the order in which replies arrive is not checked.
        assertEquals(new HashSet(Arrays.asList(new IPAddress("127.0.0.1"), new IPAddress("127.0.0.2"))),
            new HashSet(responses));
        assertEquals(64, SpectrumICMPStandIn.lastPacketSize);
        assertEquals(1500, SpectrumICMPStandIn.lastTimeout);

        // After completion, clear succeeds and adding is accepted again; the reused request then
        // holds only the new address.
        req.clear();
        assertTrue(req.addIPAddress("127.0.0.3"));
        responses.clear();
        req.send(responses);
        req.waitNotify();
        assertEquals(Arrays.asList(new IPAddress("127.0.0.3")), responses);
        assertEquals(1, req.size());
        assertEquals(PingRequest.PING_SUCCESS, req.getResultAt(0));
    }

    @Test
    public void retriesUpToMaxTriesThenTimesOutAndCountsIt() throws Throwable
    {
        PingRequest req = new PingRequest(null);
        req.addIPAddress("127.0.0.1");
        req.addIPAddress("127.0.0.2");
        req.setMaxTries(2);
        req.setTimeout(-1);   // the service cannot echo with a negative timeout
        // The Pinger's totals are cumulative across requests, so a baseline is read under its lock
        // and only the difference is checked.
        Pinger pinger = req.getPinger();
        long responses, timedOut;
        synchronized (pinger)
        {
            responses = pinger.totalResponses;
            timedOut = pinger.totalTimedOut;
        }
        // Two tries for each of two addresses count 4 requests, and each address times out once,
        // for 2 timeouts; ping still returns true.
        assertTrue(req.ping());
        assertEquals(PingRequest.PING_TIMEDOUT, req.getResult("127.0.0.1"));
        assertEquals(PingRequest.PING_TIMEDOUT, req.getResult("127.0.0.2"));
        String text = pinger.toString();
        assertTrue(text, text.contains("TOTAL REQUESTS RECEIVED: " + (responses + 4)));
        assertTrue(text, text.contains("TOTAL REQUESTS TIMEDOUT: " + (timedOut + 2)));
        // No request is left outstanding once ping has returned.
        assertTrue(text, text.contains("OUTSTANDING REQUESTS 0"));
        text = req.toString();
        assertTrue(text, text.startsWith("PingRequest - ID " + req.getPingID()));
        assertTrue(text, text.contains("127.0.0.2, PING_TIMEDOUT"));
    }

    @Test
    public void failsWhenTheServiceIsGone() throws Throwable
    {
        try
        {
            // A name with no service bound to it fails at construction with NotFound.
            new PingRequest("nosuchicmphost");
            fail("no service bound");
        }
        catch (NotFound e)
        {
        }
        try
        {
            new PingRequest("127.0.0.1");
            fail("no service bound");
        }
        catch (NotFound e)
        {
            assertEquals("127.0.0.1", e.rest_of_name[0].id); // an address is not cut at a dot
        }
        // The request is built while the service runs, so construction succeeds and only the ping
        // meets the stopped service.
        PingRequest req = new PingRequest(null);
        req.addIPAddress("127.0.0.1");
        StandIns.stop();
        try
        {
            assertTrue(req.ping());
            assertEquals(PingRequest.PING_FAILURE, req.getResultAt(0));
        }
        finally
        {
            // The service is started again even if the checks fail, so later tests can still reach
            // it.
            StandIns.start();
            // A Pinger keeps the stopped service's reference; a new one finds the new service.
            PingRequest.pingerTable.clear();
        }
    }
}
