package com.rendato.util.net.icmp;

import com.rendato.spectrum.icmp.corba.SpectrumICMP;
import com.rendato.spectrum.icmp.corba.SpectrumICMPHelper;
import com.rendato.spectrum.icmp.corba.SpectrumICMPPackage.IcmpErrorCode_e;
import com.rendato.spectrum.icmp.corba.SpectrumICMPPackage.PingResponse;
import com.rendato.util.NotifyEvent;
import com.rendato.util.corba.CORBAHelper;
import com.rendato.util.log.ErrorLog;
import com.rendato.util.net.IPAddress;
import com.rendato.util.resource.ResourceManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * <P>Title: Pinger is class responsible for sending ICMP requests to a Host
 * via the distributed SpectrumICMP server.
 * A new thread is spawned to service each request sent through the
 * Pinger.</p>
 *
 */
class Pinger {
	
	/**
	 * This inner class will simple handle a ping request.  This thread will make
	 * ICMP request on the ICMP host and handle any pending responses.
	 */
	private class RequestThread extends Thread {

		protected Pinger pinger;
		protected PingRequest request;
		
		/**
		 * Construct new RequestThread
		 * @param pinger
		 * @param request
		 */
		public RequestThread(Pinger pinger, PingRequest request) {
			super("RequestThread");
			setDaemon(true);
			this.pinger = pinger;
			this.request = request;
		}

		/**
		 * This is the run method, it sets the tries etc,
		 */
		public void run() {
			try {
				// This key only carries the ID; it is used to find the live request in pingTable,
				// which compares by ID.
				PingRequest key = new PingRequest(getICMPHost());
				key.setPingID(request.getPingID()); 
				int tries = request.getMaxTries();
				Collection ipStringList = new ArrayList(request.size());
				for (int i=0; i < request.size(); i++ ) {
					PingTask task = request.getPingTask(i);
					task.lastTimeSent = System.currentTimeMillis();
					synchronized(pinger){
						pinger.totalSent++;
					}
					ipStringList.add(new String(task.getIPAddress().getHostAddress()));
				}
				String secDomAddr = "";
				if(request.useSecdomaddr && request.getSecDomAddr() != null){
					secDomAddr = request.getSecDomAddr().getHostAddress();
				}
				// The server call runs outside the pinger lock, so other sends can go on during a
				// slow echo round.
				while (tries-- > 0 && ipStringList.size() > 0) {
					PingResponse[] resp;
					String[] ipStringArray = new String[ipStringList.size()];
					ipStringList.toArray(ipStringArray);
					resp = icmpserv.echoRequestList(ipStringArray,secDomAddr,request.getPacketSize(), request.getTimeout());
					ipStringList.clear();
					synchronized(pinger){
						// If the request was removed or cleared and re-sent with a new ID, the
						// lookup gives null and the responses are dropped; then the empty list
						// ends the loop.
						request = (PingRequest)pinger.pingTable.get(key);
						if (request != null) {
							int count = 0;
							for (int i = 0; i < resp.length; i++) {
								IPAddress ipkey = new IPAddress(resp[i].ipAddr);
								if (resp[i].status == IcmpErrorCode_e.ICMP_SUCCESS) {
								request.setResult(ipkey, PingRequest.PING_SUCCESS);
								} else if (tries > 0) {
								ipStringList.add(new String(resp[i].ipAddr));
								} else {
								request.setResult(ipkey, PingRequest.PING_TIMEDOUT);
								pinger.incTotalTimeOutCount();
								}
								pinger.totalResponses++;  // set the response count
							}
						}
					}
				}
			} catch (Throwable e) {
				ErrorLog.logException(getClass(), "ICMP host: " + icmpHost, e, true);
				// request may be null after a failed lookup, so this line can itself throw
				// NullPointerException.
				request.setErrorResult();
			}
		}
		
	} // end of inner class

    // Holds the outstanding requests for this Pinger, each request
    // is mapped to itself.
    private Map pingTable = new HashMap();
    private NotifyEvent threadSync = new NotifyEvent();

    // table management stats
    long totalSent         = 0;  // Total number of Requests sent
    long totalResponses    = 0;  // Total number of Responses received
    long totalTimedOut     = 0;  // Total number of IPAddress's timed out

    // The thread that processes the latest request.
    private RequestThread rThread = null;

    // name of the ICMP host that this client talks to.
    private String icmpHost = null;

	// reference to SpectrumICMP service and host
    SpectrumICMP icmpserv = null;

    /**
     * Constructs a Pinger for the given ICMP host.
     *
     */
    Pinger(String hostName) throws Throwable{
		// The host is lower-cased to match the keys that PingRequest uses.
		ResourceManager.addResourceBundle("com.rendato.util.net.icmp.properties.icmp");
    	icmpHost = (hostName!=null ? hostName.toLowerCase() : hostName );
        // Pre-load a handle to the service prior to opening it.
    	CORBAHelper helper = CORBAHelper.getHelperImpl();
    	helper.init(null,null);
		// The CORBA object reference is resolved here, so a Pinger that cannot reach its host's
		// ICMP service is never created.
		org.omg.CORBA.Object obj = helper.getObjectImplementation(SpectrumICMP.class,getICMPHost(), true);
        icmpserv = SpectrumICMPHelper.narrow(obj);
    }

    /**
     * Increments the total timed out count
     */
    void incTotalTimeOutCount() {
        synchronized(this) {  // synchronized only to offer some protection
            totalTimedOut++;
        }
    }

    final int getPingTableSize() {
        return pingTable.size();
    }

    /**
     * Removes a particular PingRequest from the table.  This is called
     * when from the PingRequest once set result as be invoked for each
     * ping task.
     * @request - request to removed.
     */
    final synchronized void removePingRequest(PingRequest request) {
        pingTable.remove(request);
    }

    /**
     * Sends a particular request. This method will add the request
     * to the ping table with a back pointer to the owning request.
     * Once done the pinger will set the ping tasks result.  When all
     * the ping tasks are done, the request will make a callback with
     * notify.
     */
    synchronized void sendRequest(PingRequest request)
        throws PingException {

        // The request is marked in use before the worker starts, so addIPAddress and clear refuse
        // changes while it runs.
        request.setInUse();

        // we add this only once, this is the container for the ping
        // request values.
        pingTable.put(request,request);

        // start a new thread here to handle this request.
        rThread = new RequestThread(this,request);
        rThread.start();
    }

    private synchronized String getICMPHost() {
        if (icmpHost == null) {
            try {
                // places the actual hostname of this machine
            	InetAddress net = InetAddress.getLocalHost();
            	String fqhostname = net.getHostName();
            	StringTokenizer strTokens = new StringTokenizer(fqhostname,".");
            	// If the host name is empty, nextToken throws; the error is logged and icmpHost
            	// stays null.
            	icmpHost = strTokens.nextToken();
            	icmpHost = (icmpHost!=null ? icmpHost.toLowerCase() : icmpHost );
            }
            catch (Exception e) {
                ErrorLog.logException(getClass(), "getICMPHost", e, false);
            }
        }
        return icmpHost;
    }


    /**
     * Returns the statistics and the outstanding requests as a string.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        synchronized(this) {
            buf.append("TOTAL REQUESTS SENT: "+totalSent);
            buf.append("\nTOTAL REQUESTS RECEIVED: "+totalResponses);
            buf.append("\nTOTAL REQUESTS TIMEDOUT: "+totalTimedOut);
            buf.append("\n\nOUTSTANDING REQUESTS "+pingTable.size()+" :\n");
            Collection elemValues = pingTable.values();
            Iterator elems = (elemValues!=null ? elemValues.iterator() : null);
            while (elems!=null && elems.hasNext()) {
                buf.append(elems.next());
            }
        }
        return buf.toString();
    }

}
