package com.rendato.util.net.snmp.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The AsyncResponseHandler simplifies the development of applications
 * using the asynchronous SnmpRequest APIs.
 * This class allows the user to reuse a) request configuration b) a response container 
 * for both success and failure responses.
 * <p>
 * The request configuration includes the default number of tries,
 * timeout, snmp port and OIDs. The default port is used when 
 * no specific port is given to the send methods.
 * <p> This class implements the AsyncResponseListener interface, so
 * the requests it sends are registered as responses in the
 * AsyncResponseHandler when a response message is received.
 * If a response is not received the request times out.
 * These two states, response and timeout, are handled separately by the 
 * AsyncResponseHandler. You can get the sent requests that received
 * responses from getResponses and the sent requests that timed out
 * from getTimeouts.
 */
public  class AsyncResponseHandler
    implements AsyncResponseListener
{
    private int tries= 2;    
    private int  timeout = 2000;
    private int  port = -1;
    private long[][] oids = null;
    private List<SnmpRequest> responses = new ArrayList<SnmpRequest>();
    private List<SnmpRequest> timeouts = new ArrayList<SnmpRequest>();
    /**
     * Unused by outside code; the public constructor is the only way to build a handler with its
     * defaults set.
     */
    private AsyncResponseHandler(){}
    
	/**
	 * Creates the Async Response Handler.
	 * The Async Response Handler is used to callback 
	 * the user from the SNMPIO interface. 
	 */
    public AsyncResponseHandler(int tries,
                                int timeout,
                                int port,
                                long[][] oids)
    {
        this.tries = tries;
        this.timeout = timeout;
        this.port = port;
        this.oids = oids;
    }
    

	/**
     * Clears the collected responses and timeouts. Call this
	 * method before reusing the handler. 
    */
    public void init()
    {
        responses.clear();
        timeouts.clear();
    }

	/**
     * Adds sent requests that
	 * are registered with this AsyncResponseHandler.
	 * The SnmpRequests are added as responses or timeouts
	 * i.e. requests that timed out.
	 * @see com.rendato.util.net.snmp.api.SnmpRequest
     */
    public void processResponse(SnmpRequest req)
    {
        int status = req.getError();
        // error code 4 marks a timed out request
        if(status == SnmpRequest.SNMP_TIMEDOUT)
        {
            // Each list is locked on its own, because callbacks can arrive from other threads
            // while the caller drains the lists.
            synchronized(timeouts)
            {
				timeouts.add( req);
            }
        }
        
        else
        {   
        	synchronized(responses)
            {
                responses.add(req);
            }
        }        
    }


	 /**
    * Returns the sent requests that received a response
	* since the last call, and clears them.
	* @see com.rendato.util.net.snmp.api.SnmpRequest
    */
    public List<SnmpRequest> getResponses()
    {
        List<SnmpRequest> retval = null;
        synchronized(responses)
        {
            // The copy and the clear happen under one lock, so a request added between them is
            // neither lost nor returned twice.
            retval = new ArrayList<SnmpRequest>(responses);
            responses.clear();
        }
        return retval;
    }

    /**
	* Gets the timed out requests since the last call, and clears them.
	* @return  list of SnmpRequests that timed out.
	*/
    public List<SnmpRequest> getTimeouts()
    {
        List<SnmpRequest> retval = null;
        synchronized(timeouts)
        {
            retval = new ArrayList<SnmpRequest>(timeouts);
            timeouts.clear();
        }
        return retval;
    }
    
    
    /**
	* Initiates an Asynchronous Snmp Request
	* @return  SnmpRequest, or null if the request could not be sent
	*/
    public SnmpRequest send(String ipAddr,
                               String commString)
    {
        return send(ipAddr,null, commString);
    }

    /**
	* Initiates an Asynchronous Snmp Request
	* @return  SnmpRequest, or null if the request could not be sent
	*/
    public SnmpRequest send(String ipAddr,
                               String commString,
                               int snmpPort)
    {
        return send(ipAddr,null, commString, snmpPort);
    }
    
    /**
	* Initiates an Asynchronous Snmp Request
	* @return  SnmpRequest, or null if the request could not be sent
	*/
    public SnmpRequest send(String ipAddr,
                               String secDomAddr,
                               String commString)
    {
        // The default port given to the constructor or to setPort is used here; its starting value
        // is -1.
        return send(ipAddr,secDomAddr,commString, port);
    }
    
	/**
	* Initiates an Asynchronous Snmp Request
	* @return  SnmpRequest, or null if the request could not be sent
	*/
    public SnmpRequest send(String ipAddr,
                               String secDomAddr,
                               String commString,
                               int snmpPort)
    {
        try
        {
            SnmpRequest req = SnmpRequest.createSnmpRequest();
            req.setIPAddress(ipAddr);
            req.setSecDomAddress(secDomAddr);
            req.setCommunity(commString);
            req.setMaxTries(tries);
            req.setTimeout(timeout);
            req.setPort(snmpPort);
            // The OIDs must be set before any send; with a null array this throws, and the request
            // is dropped and null is returned.
            for(int i = 0; i < oids.length; i++)
            {
                req.addOID(oids[i]);
            }
            // Registering before send means a response that arrives quickly still reaches this
            // handler.
            req.regAsyncResponseListener(this);
            req.send();
            return req;
        }
        catch(Throwable e)
        {
        }
        return null;
    }
    
    
	/**
	* Reinitiates an Asynchronous Snmp Request with the given community.
	* Errors are ignored.
	*/
    public void reSend(SnmpRequest req, String commString)
    {
        try
        {
            // The request is reset before the new community is set, so it goes out again with its
            // other settings.
            req.initForReuse(); 
            req.setCommunity(commString);
            req.send();
        }
        catch(Throwable e)
        {
        }
    }
    
    

	/**
	* Sets the default number of times to try a request. 
	*/
    public void setTries(int tries)
    {
        this.tries = tries;
    }
    
	 /**
	* Sets the default time out for a request.  
	*/
    public void setTimeOut(int timeout)
    {
        this.timeout = timeout;
    }
    
	/**
	* Sets the default SNMP port.
	*/    
    public void setPort(int port)
    {
        this.port = port;
    }

	/**
	* Sets the default request OIDs. 
	*/
    public void setOids(long[][] oids)
    {
        this.oids = oids;
    }
}
