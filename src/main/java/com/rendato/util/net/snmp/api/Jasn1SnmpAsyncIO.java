package com.rendato.util.net.snmp.api;

import com.rendato.util.TimerEx;
import com.rendato.util.log.ErrorLog;
import com.rendato.util.net.snmp.asn1.Asn1Exception;
import com.rendato.util.net.snmp.asn1.SnmpMessage;
import com.rendato.util.net.snmp.asn1.SnmpPdu;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * The Jasn1SnmpAsyncIO class implements the SnmpAsyncIO interface based
 * on the java ASN.1 SNMP library.
 */
class Jasn1SnmpAsyncIO implements SnmpAsyncIO
{
    /**
     * Thread that receives replies from the socket and hands them
     * to the matching outstanding requests.
     */
    private class ReceiverThread extends Thread
    {
        final String NOT_STARTED = "Not started";
        final String RECEIVING = "Receiving from socket";
        final String DECODING = "Decoding reply";
        final String RETRIEVING = "Retrieving request";
        final String SYNCHRONIZING = "Synchronizing request";
        final String STOPPING_TIMER = "Stopping request timer";
        final String REMOVING_REQ = "Removing request";
        final String SETTING_RESP = "Setting response";
        final String ENDED = "Ended";
        String state = NOT_STARTED;
        Jasn1SnmpRequest currentRequest = null;
        // lookup key, reused for every reply
        private Jasn1SnmpRequest key = new Jasn1SnmpRequest();
        private Jasn1SnmpAsyncIO snmpIO;

        public ReceiverThread(Jasn1SnmpAsyncIO snmpIO)
        {
            super("SNMP Receiver Thread");
            setDaemon(true);
            this.snmpIO = snmpIO;
        }

        public void run()
        {
            DatagramPacket packet = null;
            SnmpMessage msg = null;
            // One 5000-byte buffer is reused for every packet, and replies longer than that are
            // cut short by the datagram receive.
            byte[] barray = new byte[5000];
            while (true)
            {
                try
                {
                    packet = new DatagramPacket(barray, barray.length);
                    // The state strings only feed getDiagnostics, which shows where the thread
                    // last was.
                    state = RECEIVING;
                    snmpIO.socket.receive(packet);
                    state = DECODING;
                    if ((msg = SnmpMessage.decodeReply(packet)) == null)
                    {
                        ErrorLog.log(Jasn1SnmpAsyncIO.class, "error1", null);
                    }
                    else
                    {
                        snmpIO.totalPacketsReceived++;
                        snmpIO.totalBytesReceived += msg.getLength();
                        SnmpPdu snmpPdu = (SnmpPdu)msg.getPdu();
                        // The shared key only carries the reply's request ID, so it can be used to
                        // look up the stored request in the table.
                        key.setRequestID(snmpPdu.getRidInt());
                        state = RETRIEVING;
                        currentRequest = snmpIO.getRequest(key);
                        if (currentRequest != null)
                        {
                            state = SYNCHRONIZING;
                            // Holding the request's lock means stopping the timer, removing the
                            // request and setting the response happen as one step against the
                            // timer thread.
                            synchronized (currentRequest)
                            {
                                currentRequest.setNumRespBytes(msg.getLength());
                                state = STOPPING_TIMER;
                                // The timer is stopped before the response is set, so a timeout
                                // cannot fire for a request that has already been answered.
                                currentRequest.stopTimer();
                                state = REMOVING_REQ;
                                snmpIO.removeRequest(key);
                                state = SETTING_RESP;
                                currentRequest.setResponse(snmpPdu);
                            }
                            currentRequest = null;
                        }
                    }
                }
                catch (IOException e)
                {
                    // the socket is closed when this object is stopped
                    if (snmpIO.stopped)
                    {
                        state = ENDED;
                        return;
                    }
                }
                catch (Asn1Exception e)
                {
                    // The packet is still the one received when decoding fails, so its sender
                    // address can be logged.
                    ErrorLog.logException(Jasn1SnmpAsyncIO.class, "error5",
                                          new Object[] {packet.getAddress().getHostAddress()}, e, true);
                }
                catch (Throwable e)
                {
                    ErrorLog.logException(Jasn1SnmpAsyncIO.class, "error2", e, true);
                }
                // Both references are cleared so a failure on the next pass does not report stale
                // data.
                msg = null;
                packet = null;
            }
        }
    }

    private DatagramSocket socket = null;
    private Hashtable requestTable = new Hashtable();
    TimerEx timer = new TimerEx(true);
    /**
     * This flag is written by stop and read by the receiver thread with no shared lock.
     */
    private volatile boolean stopped = false; // true if this object has been stopped.
    private ReceiverThread rThread = null;

    // Some stats
    private long totalPacketsSent = 0;
    private long totalPacketsReceived = 0;
    private long totalBytesSent = 0;
    private long totalBytesReceived = 0;
    private long totalRequestsSent = 0;

    /**
     * Create the socket for this object. 
     * This socket will be used to send every snmp request that may be processed.
     */
    private boolean createSocket() 
    {
    	boolean result = false;
        // create the socket
        if (socket == null) 
        {
            try
            {
                socket = new DatagramSocket();
            }
            catch (SocketException e)
            {
                ErrorLog.logException(Jasn1SnmpAsyncIO.class, "error4", e, true);
            }
            // If the socket cannot be created, no receiver thread starts and the method returns
            // false; the constructor ignores that result.
            if (socket != null)
            {
    	    	// create and start the receiver thread
                rThread = new ReceiverThread(this);
                rThread.start();
                result = true;
        	}
        }
        else
    	{
    		result = true;
    	}
        return result;
    }

    /**
     * Create the socket for this object. 
     * This socket will be used to send every snmp request that may be processed.
     * @param portNum number of the port to use for the socket
     */
    private boolean createSocket(int portNum)
    {
		boolean result = false;
        // create the socket
        if (socket == null) 
        {
            try
            {
                // Binding to a fixed port fails if that port is already in use; the error is only
                // logged.
                socket = new DatagramSocket(portNum);
            }
            catch (SocketException e)
            {
                ErrorLog.logException(Jasn1SnmpAsyncIO.class, "error4", e, true);
            }
            if (socket != null)
            {
    	    	// create and start the receiver thread
                rThread = new ReceiverThread(this);
                rThread.start();
                result = true;
        	}
        }
        else
    	{
    		result = true;
    	}
        return result;
    }
    
    /**
     * Create a Jasn1SnmpAsyncIO object that uses the JASN.1 library.
     */
    Jasn1SnmpAsyncIO()
    {
        createSocket();
    }

    /**
     * Create a Jasn1SnmpAsyncIO object that uses the JASN.1 library.
     * @param portNum number of the port to use for the socket
     */
    Jasn1SnmpAsyncIO(int portNum) 
    {
        createSocket(portNum);
    }
    

    /**
     * Return the number of requests currently on the outstanding request table.
     *
     * @return  The number of requests in the outstanding request table.
     */
    public int getRequestTableSize() 
    {
	    return requestTable.size();
    }

    /**
     * Send the specified Jasn1SnmpRequest.
     * @param  request  The request to send.
     * @throws SnmpException If the request cannot be sent.
     */
    private void sendMessage(Jasn1SnmpRequest request)
        throws SnmpException
    {
    	//check for secure domain address
        if ( request.getSecDomAddress() != null )
        {
            //secure domain communication is not supported here
            throw new SnmpException("secure domain communication not available") ;
        }
    	
        String community = request.getCommunity();
        // A null community is sent as "public".
        if (community == null) community = "public";
        int port = request.getPort();

        try
        {
            SnmpPdu pdu = request.getPdu();
            // The PDU's request ID is copied in before every send, so replies carry the ID the
            // receiver thread looks up.
            pdu.setRid(request.getRequestID());
            SnmpMessage message = new SnmpMessage(pdu, community);

            int bytesSent = message.send(request.getIPAddress(), socket, port);
            totalBytesSent += bytesSent;                    
            totalPacketsSent += 1;
            
            request.setNumReqBytes(bytesSent);
            request.incNumSent();

        }
        catch (Throwable e) 
		{
            ErrorLog.logException(Jasn1SnmpAsyncIO.class, "error3", e, true);
            SnmpException snmpEx = null;
            if (e instanceof Asn1Exception)
            {
                Asn1Exception asn1Ex = (Asn1Exception)e;
                snmpEx = new SnmpException(asn1Ex.getMessageTag(),
                                           asn1Ex.getMessageFormatObjs());
            }
            else
            {
                String msg = e.getMessage();
                snmpEx = new SnmpException(Jasn1SnmpAsyncIO.class.getName() +
                                           ".sendErr",
                                           new Object[] {
                                               request.getIPAddress().getHostAddress(),
                                               msg != null ? msg : e.toString()
                                           });
            }
            // On failure the request is taken out of the table and marked failed before the
            // exception is thrown, so it is never left outstanding.
            removeRequest(request);
            request.failed();
            throw snmpEx;
        }
    }

    /**
     * Re-send the specified Jasn1SnmpRequest.
     * @param  request  The request to send.
     * @throws SnmpException If the request cannot be sent.
     */
    void reSendRequest(Jasn1SnmpRequest request)
        throws SnmpException
    {
        sendMessage(request);
    }

    /**
     * Send the specified Jasn1SnmpRequest, and add it to the
     * request table.
     * @param  request  The request to send.
     * @throws SnmpException If the request cannot be sent.
     */
    private void sendRequest(Jasn1SnmpRequest request)
        throws SnmpException
    {
        if (request == null) return;

    	// The request is marked in use even when the object is stopped or has no socket; in that
    	// case nothing is sent and no error is raised.
    	request.setInUse();
        if (!stopped && socket != null)
        {
            // The timer is started and the request put in the table before sending, so a very fast
            // reply can still find it in the table.
            request.startTimer(this, timer);
            // Requests are stored as their own keys, so lookups depend on how SnmpRequest defines
            // equality, here matched by request ID.
            requestTable.put(request, request);

            // send the message
            try
            {
                sendMessage(request);
                totalRequestsSent += 1;
            }
            catch (SnmpException e)
            {
                // The timer is stopped on failure; sendMessage has already removed the request
                // from the table.
                request.stopTimer();
                throw e;
            }
        }
    }
    
    /**
     * Send a request.
     *
     * @param  request	The request to be sent.
     * @exception	SnmpException	If an error occurs sending the request.
     */
    public void send(SnmpRequest request) throws SnmpException
    {
        sendRequest((Jasn1SnmpRequest)request);
    }

    /**
     * Remove the specified request from the request table.
     *
     * @param  request	The request to be removed.
     */
    public void removeRequest(SnmpRequest request) 
    {
        requestTable.remove(request);
    }

    /**
     * Get the Jasn1SnmpRequest whose request ID matches the ID of 
     * the specified request.
     */
    Jasn1SnmpRequest getRequest(Jasn1SnmpRequest key)
    {
        return (Jasn1SnmpRequest)requestTable.get(key);
    }

    /**
     * Create a new Jasn1SnmpRequest
     */
    public SnmpRequest createSnmpRequest()
    {
        // The version argument is passed as 1, but setVersion stores 0 whatever it is given.
        return new Jasn1SnmpRequest(SnmpRequest.PROTO_SNMPv1);
    }

    /**
     * Create a new Jasn1SnmpRequest
     * @param requestType	Type of request.
     */
    public SnmpRequest createSnmpRequest(byte requestType)
    {
    	return new Jasn1SnmpRequest(SnmpRequest.PROTO_SNMPv1, requestType);
    }

    /**
     * Stop processing and free resources associated with this object.
     */
    public void stop() 
    {
        // Pending requests are failed under the table lock so no other thread using that lock can
        // change the table during cleanup.
        synchronized(requestTable)
        {
            stopped = true;
            timer.cancel();
            // Closing the socket makes the blocked receive throw, which ends the receiver thread
            // once stopped is true.
            if (socket != null) socket.close();
            // for any pending requests, call their callback
            Collection elemValues = requestTable.values();
            Iterator elems = (elemValues != null) ? elemValues.iterator() : null;
            while ((elems != null) && (elems.hasNext()))
            {
                SnmpRequest req = (SnmpRequest)elems.next();
                // Each entry is removed before it is failed, so the table ends up empty.
                elems.remove();
                req.failed();
            }
        }
    }

    public void resetStatisticalCounters()
    {
        totalBytesReceived = 0;
        totalBytesSent = 0;
        totalPacketsReceived = 0;
        totalPacketsSent = 0;
        totalRequestsSent = 0;
    }
    
    public long numRequestsSent()
    {
        return totalRequestsSent;
    }
    
    public long numPacketsSent()
    {
        return totalPacketsSent;
    }

    
    public long numPacketsReceived()
    {
        return totalPacketsReceived;
    }
    
    public long numBytesSent()
    {
        return totalBytesSent;
    }

    
    public long numBytesReceived()
    {
        return totalBytesReceived;
    }

	/**
	 * Register for status change. Does nothing here.
	 *
	 * @param l		Listener.
	 */
    public void regServiceListener(ServiceStatusListener l)
    {}

	/**
	 * Register for status change. Does nothing here.
	 *
	 * @param l		Listener.
	 * @param notify If true, invoke listener immediately.
	 */
    public void regServiceListener(ServiceStatusListener l, boolean notify)
    {}

	/**
	 * UnRegister for status change. Does nothing here.
	 *
	 * @param l		Listener. Must be the same as the original.
	 */	
    public void unRegServiceListener(ServiceStatusListener l)
    {}

	/**
	 * Check if SNMP service is currently available.
	 * Always true here.
	 *
	 * @return	True.
	 */
    public boolean isServiceAvailable()
    {
        return true;
    }
    
	/**
	 * Get the last service status message sent to the listener.
	 * Always null here.
	 */
    public String getLastServiceStatusMessage()
    {
        return null;
    }

	/**
	 * Get diagnostics info for this object.
	 * The diagnostics info is useful for debugging purposes.
	 * It contains the receiver thread state, the list of outstanding
	 * requests, and the number of requests, packets and bytes sent
	 * to and received from SNMP agents.
	 *
	 * @param html If true, format the diagnostics output in HTML.
	 *		Otherwise format as plain text.
	 */
    public String getDiagnostics(boolean html)
    {
        final String EMPTY = "";
        final String BOLD = html ? "<b>" : EMPTY;
        final String EBOLD = html ? "</b>" : EMPTY;
        final String BR = html ? "<br>" : "\n";
        final String OL = html ? "<ol>" : EMPTY;
        final String EOL = html ? "</ol>" : EMPTY;
        final String LI = html ? "<li>" : EMPTY;
        final String ELI = html ? "</li>" : "\n";

        StringBuffer buf = new StringBuffer();

        buf.append(BOLD);
        buf.append("Receiver thread state : ");
        buf.append(EBOLD);
        // If socket creation failed, the receiver thread was never created.
        buf.append(rThread != null ? rThread.state : "null");
        buf.append(BR);
        buf.append(BOLD);
        buf.append("Current request : ");
        buf.append(EBOLD);
        SnmpRequest cr = (rThread != null) ? rThread.currentRequest : null;
        if (cr != null)
        {
            buf.append(html ? cr.toHTML() : cr.toString());
        }
        else
        {
            buf.append("null");
        }
        buf.append(BR);
        buf.append(BR);

        buf.append(BOLD);
        buf.append("Total requests sent : ");
        buf.append(EBOLD);
        buf.append(totalRequestsSent);
        buf.append(BR);

        buf.append(BOLD);
        buf.append("Total packets sent : ");
        buf.append(EBOLD);
        buf.append(totalPacketsSent);
        buf.append(BR);

        buf.append(BOLD);
        buf.append("Total packets received : ");
        buf.append(EBOLD);
        buf.append(totalPacketsReceived);
        buf.append(BR);

        buf.append(BOLD);
        buf.append("Total bytes sent : ");
        buf.append(EBOLD);
        buf.append(totalBytesSent);
        buf.append(BR);

        buf.append(BOLD);
        buf.append("Total bytes received : ");
        buf.append(EBOLD);
        buf.append(totalBytesReceived);
        buf.append(BR);
        buf.append(BR);

        buf.append(BOLD);
        buf.append("Number of outstanding requests : ");
        buf.append(EBOLD);
        buf.append(requestTable.size());
        buf.append(BR);
        // The table is copied to an array first, so the listing is a snapshot even if replies
        // remove entries meanwhile.
        Object[] reqs = requestTable.values().toArray();
        buf.append(OL);
        for (int i = 0; i < reqs.length; i++)
        {
            SnmpRequest req = (SnmpRequest)reqs[i];
            buf.append(LI);
            buf.append(html ? req.toHTML() : req.toString());
            buf.append(ELI);
        }
        buf.append(EOL);

        buf.append(timer.toHTML());
        return buf.toString();
    }


}
