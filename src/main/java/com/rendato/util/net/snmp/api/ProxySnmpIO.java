/*
 * Stands in for a direct SNMP transport by forwarding get, set, get-next and get-rows requests to
 * a remote SNMP service reached over CORBA. A constructor exports a callback servant, registers
 * itself with a CORBAObjectMonitor that tracks the service reference, and obtains a client ID
 * through connectClient; every later service call sends that ID. sendRequest and getRowsSync
 * convert a ProxySnmpRequest into a SnmpServRequest, fetch the reference through connect, and
 * retry once after a lost connection. Asynchronous requests wait in asyncReqMap until
 * processAsyncResponse or a connection loss settles them, and monitor events become status
 * messages for registered listeners. After stop, connect yields null, so later sends fail at once.
 */
package com.rendato.util.net.snmp.api;

import com.rendato.snmpsrvc.crh.idl.AsyncResponseCB;
import com.rendato.snmpsrvc.crh.idl.AsyncResponseCBHelper;
import com.rendato.snmpsrvc.crh.idl.SnmpServ;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.AuthenticationException;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.RequestErrorCode_e;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.ServiceRequestException;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.SnmpGetRowResp;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.SnmpGetRowRespListHolder;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.SnmpServRequest;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.SnmpSimpleResp;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.SnmpSimpleRespHolder;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.VariableBinding;
import com.rendato.snmpsrvc.util.ConversionHelper;
import com.rendato.snmpsrvc.util.ExceptionHelper;
import com.rendato.util.corba.CORBAHelper;
import com.rendato.util.corba.CORBAObjectMonitor;
import com.rendato.util.corba.CORBAObjectMonitorListener;
import com.rendato.util.log.ErrorLog;
import com.rendato.util.net.snmp.asn1.Asn1IpAddress;
import com.rendato.util.net.snmp.asn1.Asn1Object;
import com.rendato.util.net.snmp.asn1.Asn1Oid;
import com.rendato.util.net.snmp.asn1.Asn1Type;
import com.rendato.util.net.snmp.asn1.GetResponsePdu;
import com.rendato.util.net.snmp.asn1.SnmpPdu;
import com.rendato.util.net.snmp.asn1.SnmpVarBind;
import com.rendato.util.resource.ResourceManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.omg.CORBA.IntHolder;

/**
 * The monitor callbacks below report the service coming and going; each reported loss fails every
 * pending asynchronous request before listeners hear of it.
 */
public class ProxySnmpIO implements SnmpAsyncIO, CORBAObjectMonitorListener
{
	/**
	 * These method names only feed the error message built in processInvocationEx, naming which
	 * service call threw.
	 */
	private static final String GETROWSREQUEST = "getRowsRequest";
	private static final String GETREQUEST = "getRequest";
	private static final String SETREQUEST = "setRequest";
	private static final String GETNEXTREQUEST = "getNextRequest";
	private static final String GETREQUESTASYNC = "getRequestAsync";
	private static final String GETNEXTREQUESTASYNC = "getNextRequestAsync";
	private static final String SETREQUESTASYNC = "setRequestAsync";
	/**
	 * Resource keys for SnmpException: one for when no service reference can be had, one for when
	 * a service call throws.
	 */
	private static final String NOT_AVAIL_TAG = ProxySnmpIO.class.getName() + ".notAvail";
	private static final String METHOD_ERR_TAG = ProxySnmpIO.class.getName() + ".methodErr";
    
	/**
	 * Cached short lower-case host name of this machine, shared by all instances and filled once
	 * by getLocalName.
	 */
	private static String localName = null;

    private CORBAObjectMonitor monitorThread = null;
    private CORBAHelper corbaHelper = null;
	/**
	 * Replaced by the ID the service returns from connectServiceClient; every request and the
	 * disconnect in stop pass it back.
	 */
	private int clientID = 1;
	private String appName = null;
	private String securityTicket = null;
    private AsyncResponseCBImpl callBack = null;
    private AsyncResponseCB asynRespCB = null;
	/**
	 * Pending asynchronous requests, stored with the request as both key and value;
	 * processAsyncResponse finds them through reqKey, which carries only a request ID.
	 */
	private Hashtable asyncReqMap = new Hashtable();
	/**
	 * Reused lookup key; it is only changed while the asyncReqMap lock is held, so concurrent
	 * replies do not overwrite each other's ID.
	 */
	private SnmpRequest reqKey = new ProxySnmpRequest();
	private ArrayList listenerList = new ArrayList();
	/**
	 * Set by stop under the monitor lock; connect then returns null instead of a reference.
	 */
	private boolean stopped = false;
	private ShutDownThread sdThread = null;
	/**
	 * Most recent status text, handed to listeners that register with notify set and returned by
	 * getLastServiceStatusMessage.
	 */
	private String lastStatusMessage = null;
	/**
	 * True until connect first runs; connectionLost uses it to choose the "noImpl" message rather
	 * than "connectLost".
	 */
	private boolean firstTime = true;
	
	/**
	 * Constructs a new proxy SNMP IO object based on the system properties.
	 *
	 * Specifically:
	 * <ul>
	 * <li>the name of the SNMP service to proxy to is obtained from the
	 * <code>com.rendato.snmp.ProxySnmpIO.server</code> system property, which defaults
	 * to the local host.</li>
	 * <li>the application name is obtained from
	 * <code>com.rendato.snmp.ProxySnmpIO.appName</code>, leave <code>null</code> for
	 * unknown.</li>
	 * <li>the security ticket is obtained from
	 * <code>com.rendato.snmp.ProxySnmpIO.securityTicket</code>.</li>
	 * <li>the lookup polling interval is obtained from
	 * <code>com.rendato.snmp.ProxySnmpIO.pollInterval</code> seconds,
	 * defaulting to 1 minute.</li>
	 * </ul>
	 * The named SNMP service is watched by a polling monitor which
	 * reconnects when the service becomes available again.
	 */

    ProxySnmpIO()
    {
        // initialize monitoring thread

		// see which service to proxy to, default to local host
        String objName = System.getProperty("com.rendato.snmp.ProxySnmpIO.server");
		
        // An unset or empty property leaves objName null, which later falls back to the local host
        // name.
        if (objName != null && objName.length() > 0)
        {
        	// The literal "localhost" is treated like no setting, so the cached name from
        	// getLocalName is used instead.
        	if (objName.equals("localhost"))
        	{
        		objName = null;
        	}
			else
			{
				try
				{
					// resolve the server name to a plain lower case host name
					InetAddress inetAddr = InetAddress.getByName(objName);
					String serverAddr = inetAddr.getHostAddress();
					// A forward then reverse lookup yields the host name for the resolved address.
					// It is then cut at the first dot and lower-cased, so "Host.Dept.Corp" becomes
					// "host"; a dotted IP address is kept whole. Any lookup failure falls back to
					// the local server.
					objName = InetAddress.getByName(serverAddr).getHostName();
	
					int index = objName.indexOf('.');
	
					if (index >= 0 && !objName.matches("[0-9.]+"))
					{
						objName = objName.substring(0, index);
					}
					
					objName = objName.toLowerCase();
				}
				catch (Throwable e)
				{
					// try local server
					
					System.err.println("Could not obtain host name for SNMP server " + objName + " - using local SNMP server : " + e);
					objName = null;
				}				
			}
        }

		// app name
        appName = System.getProperty("com.rendato.snmp.ProxySnmpIO.appName");
		
		// IQ ticket
        securityTicket = System.getProperty(RemoteSnmpServiceProperties.SECURITY_TICKET_PROP_TAG);
        
        // Default poll interval of 60000 ms.
        int pollInterval = 60 * 1000;
        
        // allow customizable polling, given in seconds
        
        try
        {
        	String poll = System.getProperty("com.rendato.snmp.ProxySnmpIO.pollInterval");
        	
        	if (poll != null)
        	{
        		// The property is in seconds, so "30" gives 30000 ms; a non-numeric value throws,
        		// is ignored, and the default stays.
        		pollInterval = (Integer.parseInt(poll) * 1000);
        	}
        }
		catch (Throwable e)
		{
		}       

        // Null app name and ticket become empty strings, since both are passed straight to
        // connectServiceClient and disconnectClient.
        if (appName == null)
        {
            appName = "";
        }

        if (securityTicket == null)
        {
            securityTicket = "";
        }

		// Covers both the unset case and the lookup fallbacks above; if getLocalName also failed,
		// the name is empty.
		if (objName == null || objName.length() == 0)
		{
			objName = getLocalName();
		}

        // Writes the resolved short name back, so the property then holds the name the monitor
        // actually uses.
        System.setProperty("com.rendato.snmp.ProxySnmpIO.server", objName);

        // The callback servant is created, activated and its reference narrowed to AsyncResponseCB
        // before any connection, so asynchronous sends have a callback to pass.
        callBack = new AsyncResponseCBImpl(this);

        corbaHelper = CORBAHelper.getHelperImpl();
        corbaHelper.init(null, null);

        asynRespCB = (AsyncResponseCBHelper.narrow(corbaHelper.servant_to_reference(callBack)));
        corbaHelper.activateObject(callBack);

        // The monitor looks up the named SnmpServ and re-polls at pollInterval; this object is
        // added as listener before polling begins.
        monitorThread = new CORBAObjectMonitor(objName, SnmpServ.class, pollInterval);
        monitorThread.addListener(this);
		// The first connection attempt runs synchronously, and clears firstTime, before background
		// polling starts.
		connect(true);
        monitorThread.startPolling();

		try
		{
			// The hook runs ShutDownThread at JVM exit; Runtime refuses new hooks once shutdown
			// has begun, and that error is swallowed.
			sdThread = new ShutDownThread(this);
			Runtime.getRuntime().addShutdownHook(sdThread);
		}
		catch (Throwable e) 
		{
		}        
    }
    
	/**
	 * Constructs a new proxy SNMP IO object using existing resources.
	 */
    
    public ProxySnmpIO(CORBAHelper helper, CORBAObjectMonitor monitor, 
		String appName, String securityTicket)
    {
        // Same null-to-empty rule as the property-driven constructor.
        if (appName == null)
        {
            appName = "";
        }
        this.appName = appName;

        if (securityTicket == null)
        {
            securityTicket = "";
        }
        this.securityTicket = securityTicket;

        callBack = new AsyncResponseCBImpl(this);

        corbaHelper = helper;
        // Uses the caller's helper as given, so init is not called here.
        corbaHelper.activateObject(callBack);

        asynRespCB = (AsyncResponseCBHelper.narrow(corbaHelper.servant_to_reference(callBack)));
		
        monitorThread = monitor;
        monitorThread.addListener(this);

		// Registers with the service now only if the shared monitor already holds a reference;
		// otherwise registration waits for connectionEstablished.
		if (monitorThread.getObject() != null)
		{
			// updateListeners is false, so an authentication failure is only logged and no status
			// message is set.
			if (!connectClient((SnmpServ)monitorThread.getObject(), null, false))
			{
				ErrorLog.log("ProxySnmpIO() - failed to register with the snmpservice.");
			}
		}
		
		try
		{
			sdThread = new ShutDownThread(this);
			Runtime.getRuntime().addShutdownHook(sdThread);
		}
		catch (Throwable e) 
		{
		}
    }
	
	private synchronized static String getLocalName()
	{
		if (localName == null)
		{
			try
			{
				String localAddr = InetAddress.getLocalHost().getHostAddress();
				localName = InetAddress.getByName(localAddr).getHostName();

				int index = localName.indexOf('.');

				if (index >= 0 && !localName.matches("[0-9.]+"))
				{
					localName = localName.substring(0, index);
				}

				localName = localName.toLowerCase();
			} 
			catch (Throwable e)
			{
				ErrorLog.log("Could not obtain local host " + e);
			}

			// A failed lookup caches the empty string, and since the field is then no longer null,
			// no later call retries.
			if (localName == null)
			{
				localName = "";
			}
		}
		
		return localName;
	}
	
	/**
	 * Fails every pending asynchronous request and empties the map through the iterator, all under
	 * the map lock, so processAsyncResponse cannot claim a request mid-sweep.
	 */
	private void failAllRequests()
	{
		synchronized(asyncReqMap)
		{
			Iterator iter = asyncReqMap.values().iterator();
			SnmpRequest req;

			while (iter.hasNext())
			{
				req = (SnmpRequest)iter.next();
				req.failed();
				iter.remove();
			}
		}
	}
	
	/**
	 * Exceptions from one listener are swallowed so the rest still get notified.
	 */
	private void notifyListener(ServiceStatusListener l, boolean lost, String message)
	{
		try
		{
			if (lost)
				l.serviceLost(message);
			else
				l.serviceEstablished(message);
		} 
		catch (Throwable e)
		{
			// try to notify EVERYBODY
		}		
	}
	
	private void notifyListeners(boolean lost, String message)
	{
		Object[] listeners = null;
		
		synchronized(listenerList)
		{
			// Copies the list so callbacks run without holding its lock and may register or
			// unregister listeners meanwhile.
			listeners = listenerList.toArray();
		}

		ServiceStatusListener l;

		for (int i = 0; i < listeners.length; ++i)
		{
			l = (ServiceStatusListener)listeners[i];
			notifyListener(l, lost, message);
		}
	}

	public void notifyConnectionLost(String message, boolean notifyListeners)
	{
		// Pending requests are failed first, so by the time listeners hear of the loss, the
		// requests pending at that moment have already been failed.
		failAllRequests();
		
		if (notifyListeners)
		{
			notifyListeners(true, message);
		}
	}
	
	// called by CORBAObjectMonitor
	public void successfullyPolled(org.omg.CORBA.Object object, String objectName, Class idlInterfaceClass)
	{
		// no-op
	}
	
	// called by CORBAObjectMonitor
	public void connectionLost(String objectName, Class idlInterfaceClass)
	{
		// Both loss callbacks store the formatted message in lastStatusMessage before failing
		// pending work and notifying listeners.
		lastStatusMessage = ResourceManager.formatString(
			ProxySnmpIO.class, firstTime ? "noImpl" : "connectLost", 
			new Object[] { objectName }, Locale.getDefault());

		notifyConnectionLost(lastStatusMessage, true);
	}
	
	// called by CORBAObjectMonitor
	public void connectionError(String objectName, Class idlInterfaceClass, Throwable e)
	{
		lastStatusMessage = ResourceManager.formatString(
			ProxySnmpIO.class, "connectError", 
			new Object[] { objectName, e }, Locale.getDefault());

		notifyConnectionLost(lastStatusMessage, true);
	}
	
	// called by CORBAObjectMonitor
	public boolean connectionEstablished(org.omg.CORBA.Object object, String objectName, Class idlInterfaceClass)
	{
		return connectClient((SnmpServ)object, objectName, true);
	}
	
	/**
	 * Registers with the service, passing the security ticket, short local host name and app name;
	 * the service writes the client ID into the holder, which starts at 0. Returns true on
	 * success; an AuthenticationException yields false, while other exceptions from the call
	 * propagate to the caller.
	 */
	public boolean connectClient(SnmpServ snmpService, String serviceName, boolean updateListeners)
	{
		boolean result = false;
		
		try
		{
			IntHolder clientIDHolder = new IntHolder();
			clientIDHolder.value = 0;
			
			snmpService.connectServiceClient(clientIDHolder, securityTicket, 
				getLocalName(), appName);
				
			clientID = clientIDHolder.value;
			
			result = true;
	
			// With updateListeners set, listeners get a "connected" message; on authentication
			// failure they instead get a loss notice and pending requests are failed.
			if (updateListeners)
			{
				lastStatusMessage = ResourceManager.formatString(
					ProxySnmpIO.class, "connected", 
					new Object[] { serviceName }, Locale.getDefault());
	
				notifyListeners(false, lastStatusMessage);
			}
		}
		catch(AuthenticationException ae)
		{
			if (updateListeners)
			{
				lastStatusMessage = ResourceManager.formatString(
					ProxySnmpIO.class, "authErr", 
					new Object[] { serviceName, 
						ExceptionHelper.getMessage(ae) }, 
					Locale.getDefault());
	
				notifyConnectionLost(lastStatusMessage, true);
			}
			else
			{
				ErrorLog.log("ProxySnmpIO::connectClient() - unable to connect: " + ae);
			}
		}
		
		return result;
	}
		
	/**
	 * Hands out the service reference under the monitor lock, which stop, processInvocationEx and
	 * the status getters also take. tryToConnect is passed straight to the monitor; sendRequest
	 * and getRowsSync pass false first and true after a failed call. Returns null once stopped.
	 */
	SnmpServ connect(boolean tryToConnect)
	{
		SnmpServ serv = null;

		synchronized(monitorThread)
		{
			firstTime = false;
			serv = stopped ? null : (SnmpServ)monitorThread.connect(tryToConnect);
		}

		return serv;
	}
	
    /**
     * A slot with no value object, as in a plain get, is sent with the ASN.1 NULL type and a null
     * value next to its OID.
     */
    private VariableBinding makeVarBind(ProxySnmpRequest req, int index)
    {
        Asn1Object asn1Obj = req.getReqVariable(index);

        byte type = Asn1Type.NULL;
        Object value = null;

        if (asn1Obj != null)
        {
            type = asn1Obj.getType();
            value = asn1Obj.toValue();
        }

        return ConversionHelper.makeVariableBinding(req.getRequestOID(index), null, type, value);
    }
	
    /**
     * Builds a GetResponsePdu carrying the service's error index and status; the source address is
     * only set when the reply includes a non-empty IP address.
     */
    private SnmpPdu makeResponsePdu(SnmpSimpleResp resp)
    {
        GetResponsePdu pdu = new GetResponsePdu();
        pdu.setErrorIndex(resp.errorIndex);
        pdu.setErrorStatus(resp.error.value());

        if (resp.respIpAddr != null && resp.respIpAddr.length > 0)
        {
            pdu.setSourceAddress(new Asn1IpAddress(resp.respIpAddr));
        }

        SnmpVarBind vb;
        for (int i=0; i<resp.varBinds.length; ++i)
        {
            vb = new SnmpVarBind(new Asn1Oid(resp.varBinds[i].oid),
            	ConversionHelper.makeAsn1Object(resp.varBinds[i].value));

            pdu.addVarBind(vb);
        }

        return pdu;
    }

    /**
     * Translates service status codes to SnmpRequest constants; any code not listed, such as
     * SNMP_UNKNOWN, yields 0.
     */
    private int mapReturnCode(RequestErrorCode_e status)
    {
        int returnCode = 0;

		switch (status.value())
		{
			case RequestErrorCode_e._SNMP_PARTIAL_SUCCESS:
				returnCode = SnmpRequest.SNMP_PARTIAL_SUCCESS;
				break;
				
			case RequestErrorCode_e._SNMP_ENDOFTABLE:
				returnCode = SnmpRequest.SNMP_ENDOFTABLE;
				break;
				
			case RequestErrorCode_e._SNMP_SUCCESS:
				returnCode = SnmpRequest.SNMP_SUCCESS;
				break;
				
			case RequestErrorCode_e._SNMP_ERROR:
				returnCode = SnmpRequest.SNMP_ERROR;
				break;
				
			case RequestErrorCode_e._SNMP_TIMEDOUT:
				returnCode = SnmpRequest.SNMP_TIMEDOUT;
				break;
				
			case RequestErrorCode_e._SNMP_FAILURE:
				returnCode = SnmpRequest.SNMP_FAILURE;
				break;
		}

        return returnCode;
    }

	/**
	 * Appends value, instance OID and full OID for each binding, adding null for an absent or
	 * empty OID so the three lists stay the same length and index i names the same binding in
	 * each.
	 */
	private void addVarBindsToSnmpRowResponse(
		SnmpRowResponse rowResp, 
		RequestErrorCode_e status, 
		VariableBinding[] varBinds)
	{
        for(int i=0; i<varBinds.length; ++i)
        {
            rowResp.addValue(ConversionHelper.makeAsn1Object(varBinds[i].value));

            if (varBinds[i].instance != null && varBinds[i].instance.length > 0)
            {
                rowResp.addInstanceOID(varBinds[i].instance);
            }
            else
            {
                rowResp.addInstanceOID(null);
            }

            if (varBinds[i].oid != null && varBinds[i].oid.length > 0)
            {
                rowResp.addFullOID(varBinds[i].oid);
            }
            else
            {
                rowResp.addFullOID(null);
            }
        }
	}
	
    /**
     * One row response for a get-next reply: mapped status, the SNMP error index and status, then
     * its bindings.
     */
    private SnmpRowResponse makeSnmpRowResponse(SnmpSimpleResp resp, 
		RequestErrorCode_e status)
    {
        SnmpRowResponse rowResp = new SnmpRowResponse();

        rowResp.setError(mapReturnCode(status));
        rowResp.setErrorIndex(resp.errorIndex);
        rowResp.setErrorStatus(resp.error.value());

		addVarBindsToSnmpRowResponse(rowResp, status, resp.varBinds);

        return rowResp;
    }

    /**
     * The empty security-domain address is four zero bytes and a missing community becomes
     * "public"; one binding is built per request slot, in order.
     */
    private SnmpServRequest makeSnmpServRequest(ProxySnmpRequest req)
    {
        byte[] ipAddress = req.getIPAddress().getAddress();
		byte[] emptySecDomAddr = {0, 0, 0, 0};

        byte[] secDomAddress = null;
		
        if (req.getSecDomAddress() != null)
        {
            secDomAddress = req.getSecDomAddress().getAddress();
        }
		else
		{
			secDomAddress = emptySecDomAddr;
		}

        String community = req.getCommunity();

        if (community == null)
        {
            community = "public";
        }

        VariableBinding[] varbinds = new VariableBinding[req.size()];

        for (int i = 0; i < req.size(); ++i)
        {
            varbinds[i] = makeVarBind(req, i);
        }

        return new SnmpServRequest(community, ipAddress, secDomAddress, req.getPort(),
			req.timeout, req.maxTries, varbinds);
    }
	
    /**
	 * Sends an SNMP request asynchronously.
	 *
	 * Examines the type of the specified request, determines the appropriate
	 * SNMP CRH server method to use, and then sends the asynchronous request
	 * via the CRH server.
	 *
	 * @param request The request to be sent.
	 * 
	 * @exception SnmpException If the request fails to send on the wire.
	 */
    
    public void send(SnmpRequest request) throws SnmpException
	{
		sendRequest(request, false);
	}
	
    /**
	 * Sends an SNMP request synchronously.
	 *
	 * Examines the type of the specified request, determines the appropriate
	 * SNMP CRH server method to use, and then sends the synchronous request
	 * via the CRH server.
	 *
	 * @param request The request to be sent.
	 * 
	 * @exception SnmpException If the request fails to send on the wire.
	 */
	
	public void sendSync(SnmpRequest request) throws SnmpException
	{
		sendRequest(request, true);
	}

	/**
	 * SNMP_SUCCESS and SNMP_ERROR both carry a PDU, whose error status tells them apart; timeouts
	 * go to timedOut, and every other status, including partial success, end of table and unknown,
	 * marks the request failed.
	 */
	private void setSimpleResponse(SnmpRequest req, RequestErrorCode_e status, SnmpSimpleResp resp)
	{
		if (status == RequestErrorCode_e.SNMP_SUCCESS ||
			status == RequestErrorCode_e.SNMP_ERROR)
		{
			req.setResponse(makeResponsePdu(resp));
		}
		else if (status == RequestErrorCode_e.SNMP_TIMEDOUT)
		{
			req.timedOut();
		}
		else
		{
			req.failed();
		}
	}
	
	/**
	 * Makes at most two attempts. tries starts at 2, so the first pass runs with tries 1: if the
	 * call fails with a lost connection or authentication error, processInvocationEx tells the
	 * monitor and the loop retries with connect(true). The second pass runs with tries 0, so any
	 * failure there is thrown.
	 */
	private void sendRequest(SnmpRequest request, boolean sync) throws SnmpException
	{
		ProxySnmpRequest req = (ProxySnmpRequest)request;
	
		// create request structure
	
		SnmpServRequest serverreq = makeSnmpServRequest(req);

		SnmpServ service = null;
		boolean tryToConnect = false;

		int tries = 2;

		while (tries-- > 0)
		{
			service = connect(tryToConnect);

			// With no reference the request is failed and the SnmpException names the service; for
			// async requests any map entry left by an earlier attempt is dropped first.
			if (service == null)
			{
				if (!sync)
				{
					asyncReqMap.remove(req);
				}

				request.failed();
				throw new SnmpException(NOT_AVAIL_TAG, new Object[] {monitorThread.getObjectName()});
			}

			IntHolder tableKeyHolder = null;
			// Status stays SNMP_UNKNOWN if a sync request type matches none of the branches, which
			// setSimpleResponse turns into failed.
			RequestErrorCode_e status = RequestErrorCode_e.SNMP_UNKNOWN;
			String methodName = null;

			try
			{
				byte reqType = req.getRequestType();

				if (sync)
				{
					// synchronous request
					
					SnmpSimpleRespHolder simpleResp = new SnmpSimpleRespHolder();

					if (reqType == SnmpRequest.GET_REQ) 
					{
						methodName = GETREQUEST;
						status = service.getRequest(clientID, serverreq, simpleResp);
					}
					else if (reqType == SnmpRequest.SET_REQ)
					{
						methodName = SETREQUEST;
						status = service.setRequest(clientID, serverreq, simpleResp);
					}
					else if (reqType == SnmpRequest.GET_NEXT_REQ)
					{
						methodName = GETNEXTREQUEST;
						// Get-next carries the table key both ways; the key the service writes
						// back is stored with the row response.
						tableKeyHolder = new IntHolder();
						tableKeyHolder.value = req.getTableKey();
						status = service.getNextRequest(clientID, serverreq, simpleResp, tableKeyHolder);
					}

					if (reqType == SnmpRequest.GET_NEXT_REQ)
					{
						req.setRowResponse(makeSnmpRowResponse(simpleResp.value, status), tableKeyHolder.value);
						req.setError(mapReturnCode(status));
					}
					else
					{
						setSimpleResponse(req, status, simpleResp.value);
					}
				}
				else
				{
					// asynchronous request
					
					asyncReqMap.put(req, req);

					if (reqType == SnmpRequest.GET_REQ) 
					{
						methodName = GETREQUESTASYNC;
						service.getRequestAsync(clientID, serverreq, req.getRequestID(), asynRespCB);
					}
					else if (reqType == SnmpRequest.SET_REQ)
					{
						methodName = SETREQUESTASYNC;
						service.setRequestAsync(clientID, serverreq, req.getRequestID(), asynRespCB);
					}
					else if (reqType == SnmpRequest.GET_NEXT_REQ)
					{
						methodName = GETNEXTREQUESTASYNC;
						service.getNextRequestAsync(clientID, serverreq, req.getRequestID(), asynRespCB);
					}
				}

				// Success on either path ends the retry loop.
				break;
			}
			catch(Throwable e)
			{
				processInvocationEx(methodName, tries, request, e);
				tryToConnect = true;
			}
		}      
    }  

	/**
	 * Runs under the monitor lock. While a retry remains and the failure is a lost connection or
	 * an authentication error, the monitor is told the connection is gone and control returns for
	 * another attempt. Otherwise the request is removed and failed, and the exception is converted
	 * to SnmpException, logged and thrown.
	 */
	private void processInvocationEx(String method, int tries, SnmpRequest req, Throwable e) throws SnmpException
	{
		synchronized (monitorThread)
		{
			if (tries > 0 && (CORBAObjectMonitor.isConnectionLostEx(e) || e instanceof AuthenticationException))
			{
				monitorThread.connectionLost();
			}
			else
			{
				asyncReqMap.remove(req);
				req.failed();

				SnmpException snmpEx = null;

				if (e instanceof ServiceRequestException)
					snmpEx = ExceptionHelper.makeSnmpException((ServiceRequestException)e);
				else if (e instanceof AuthenticationException)
					snmpEx = ExceptionHelper.makeSnmpException((AuthenticationException)e);
				else
					snmpEx = new SnmpException(METHOD_ERR_TAG, 
						new Object[] { method, e.toString() });

				ErrorLog.log(snmpEx.getMessage());
				throw snmpEx;
			}
		}		
	}
    
	/**
	 * One SnmpRowResponse per returned row, each with that row's own status and error fields,
	 * appended to respList in order.
	 */
	private void makeSnmpRowResponseList(SnmpGetRowResp[] respArray, ArrayList respList)
	{
        for (int i = 0; i < respArray.length; ++i)
        {
            SnmpRowResponse rowResp = new SnmpRowResponse();
            rowResp.setError(mapReturnCode(respArray[i].status));
            rowResp.setErrorIndex(respArray[i].errorIndex);
            rowResp.setErrorStatus(respArray[i].error.value());

			addVarBindsToSnmpRowResponse(rowResp, respArray[i].status, respArray[i].varBinds);

			respList.add(rowResp);
		}
	}

	/**
	 * Same two-attempt scheme as sendRequest for the blocking row fetch; the overall status goes
	 * on req and the list of row responses is returned, empty when the service returns no rows.
	 */
	List getRowsSync(ProxySnmpRequest req, long[] firstIndex, long[] lastIndex) throws SnmpException
	{
		ArrayList respList = new ArrayList();

		// create request structure

		SnmpServRequest serverreq = makeSnmpServRequest(req);

		SnmpServ service = null;
		boolean tryToConnect = false;

		int tries = 2;

		while (tries-- > 0)
		{
			service = connect(tryToConnect);

			if (service == null)
			{
				req.failed();
				throw new SnmpException(NOT_AVAIL_TAG, new Object[] {monitorThread.getObjectName()});
			}

			SnmpGetRowRespListHolder respHolder = new SnmpGetRowRespListHolder();
			String methodName = GETROWSREQUEST;
	
			try
			{
				// synchronous request
				RequestErrorCode_e status = service.getRowsRequest(clientID, serverreq, respHolder);
				makeSnmpRowResponseList(respHolder.value, respList);
				req.setError(mapReturnCode(status));
				break;
			}
			catch(Throwable e)
			{
				processInvocationEx(methodName, tries, req, e);
				tryToConnect = true;
			}
		}
		
		return respList;
	}	

	/**
	 * Claims the pending request with the returned ID under the map lock; removal means each entry
	 * is settled at most once. A null result means the request was already failed or never
	 * registered, and the reply is dropped.
	 */
	void processAsyncResponse(int clientReqID, RequestErrorCode_e errorCode, SnmpSimpleResp simpleResp)
					
	{
		SnmpRequest req = null;

		synchronized(asyncReqMap)
		{
			reqKey.setRequestID(clientReqID);
			req = (SnmpRequest)asyncReqMap.remove(reqKey);
		}

		if (req != null)
		{
			setSimpleResponse(req, errorCode, simpleResp);
		}
		else
		{
			// otherwise we timed out or something, just ignore this
		}			
	}
	
	public void removeRequest(SnmpRequest request)
	{
		// no-op
	}

	/**
	 * Creates a GET request with a default request ID
	 *
	 * @return A new Snmp Request object.  
	 */
	 
	public SnmpRequest createSnmpRequest()
	{
		// Both factories make SNMPv1 proxy requests; sendRequest casts every request to
		// ProxySnmpRequest, so requests from these factories are the ones it accepts.
		return new ProxySnmpRequest(SnmpRequest.PROTO_SNMPv1);
	}
   
	/**
	 * Creates a specific request type with a default request ID
	 *
	 * @param requestType The type of the request.
     *
	 * @return A new Snmp Request object.  
	 */
	
	public SnmpRequest createSnmpRequest(byte requestType)
	{
		return new ProxySnmpRequest(SnmpRequest.PROTO_SNMPv1, requestType);
	}

	/**
	 * Stops this proxy, effectively making it useless.
	 *
	 * This is invoked to guarantee quick failure for subsequent incoming
	 * calls and to fail all pending requests on this proxy.
	 */

	public void stop()
	{
		// Holding the monitor lock, stopped is set first so concurrent connect calls return null.
		// Then the callback is deactivated, polling stopped, the client disconnected with its ID
		// and ticket, and pending requests failed.
		synchronized(monitorThread)
		{
			stopped = true;

			corbaHelper.deactivateObject(callBack);
	
			SnmpServ snmpService = null;
	
			if (monitorThread != null)
			{
				snmpService = (SnmpServ)monitorThread.getObject();
				monitorThread.stopPolling();
			}
			
			if (snmpService != null)
			{
				try
				{
					snmpService.disconnectClient(clientID, securityTicket);
				}
				catch (Throwable e)
				{
					ErrorLog.log("ProxySnmpIO::stop() could not disconnect client: " + e);
				}
			}
	
			failAllRequests();

			// sdThread.shuttingDown is checked because Runtime.removeShutdownHook throws once JVM
			// shutdown has begun.
			if (!sdThread.shuttingDown)
			{
				try
				{
					Runtime.getRuntime().removeShutdownHook(sdThread);
				}
				catch (Throwable e) 
				{
				}
			}
		}		
	}

	/**
	 * No-op.
	 */

    public void resetStatisticalCounters()
	{
	}

	/**
	 * No-op.
	 */

	public long numRequestsSent()
	{
	    return 0;
	}
	
	/**
	 * No-op.
	 */
	
	public long numPacketsSent()
	{
	    return 0;
	}
	
	/**
	 * No-op.
	 */
	
	public long numPacketsReceived()
	{
	    return 0;
	}
	
	/**
	 * No-op.
	 */
	
	public long numBytesSent()
	{
	    return 0;
	}
	
	/**
	 * No-op.
	 */
	
	public long numBytesReceived()
	{
	    return 0;
	}

	/**
	 * Duplicate registrations are ignored.
	 */
	public void regServiceListener(ServiceStatusListener l)
	{
		synchronized(listenerList)
		{
			if (!listenerList.contains(l))
			{
				listenerList.add(l);
			}
		}
	}
	
	public void regServiceListener(ServiceStatusListener l, boolean notify)
	{
		regServiceListener(l);
		
		if (notify)
		{
			// Sends the new listener the current state right away: lost when the monitor reports
			// no connection, with the last status message, which is null before any event has set
			// it.
			notifyListener(l, !isServiceAvailable(), lastStatusMessage);
		}
	}
	
	public void unRegServiceListener(ServiceStatusListener l)
	{
		synchronized(listenerList)
		{
			listenerList.remove(l);
		}
	}

	public boolean isServiceAvailable()
	{
		boolean checkConnection;
		
		synchronized(monitorThread)
		{
			checkConnection = monitorThread.checkConnection();
		}
		
		return checkConnection;
	}
	
	public String getLastServiceStatusMessage()
	{
		String lastStatusMessage;
		
		synchronized(monitorThread)
		{
			lastStatusMessage = this.lastStatusMessage;
		}
		
		return lastStatusMessage;
	}
	
	/**
	 * Builds a status report as HTML or plain text; in text mode the tag constants are empty and
	 * list items end with a newline instead of closing tags.
	 */
	public String getDiagnostics(boolean html)
	{
		final String EMPTY = "";

		final String BOLD = (html ? "<b>" : EMPTY);
		final String EBOLD = (html ? "</b>" : EMPTY);
		final String BR = (html ? "<br>" : "\n");
		final String OL = (html ? "<ol>" : EMPTY);
		final String EOL = (html ? "</ol>" : EMPTY);
		final String LI = (html ? "<li>" : EMPTY);
		final String ELI = (html ? "</li>" : "\n");
		
		StringBuffer buf = new StringBuffer();

		buf.append(BOLD);
		buf.append("SNMP service status : ");
		buf.append(EBOLD);

		if (isServiceAvailable())
		{
			buf.append(html ? "<font color=green>" : EMPTY);
			buf.append("Connected");
			buf.append(html ? "</font>" : EMPTY);
		}
		else
		{
			buf.append(html ? "<font color=red>" : EMPTY);
			buf.append("Not Connected");
			buf.append(html ? "</font>" : EMPTY);			
		}
		
		buf.append(BR);

		buf.append(BOLD);
		buf.append("SNMP service host : ");
		buf.append(EBOLD);
		buf.append(monitorThread.getObjectName());
		buf.append(BR);

		buf.append(BOLD);
		buf.append("Local host : ");
		buf.append(EBOLD);
		buf.append(getLocalName());  
		buf.append(BR);

		buf.append(BOLD);
		buf.append("Application name : ");
		buf.append(EBOLD);
		buf.append(appName);
		buf.append(BR);

		buf.append(BOLD);
		buf.append("Polling interval : ");
		buf.append(EBOLD);
		buf.append(monitorThread.getPollingInterval());
		buf.append(BR);
		buf.append(BR);

		buf.append(BOLD);
		buf.append("Number of asynchronous requests : ");
		buf.append(EBOLD);
		buf.append(asyncReqMap.size());
		buf.append(BR);

		// Snapshot of pending requests; the count above and this list are read separately, so they
		// can differ if requests settle in between.
		Object[] reqs = asyncReqMap.values().toArray();

		buf.append(OL);
		
		for (int i=0; i<reqs.length; ++i)
		{
			SnmpRequest req = (SnmpRequest)reqs[i];
			buf.append(LI);
			buf.append((html ? req.toHTML() : req.toString()));
			buf.append(ELI);
		}

		buf.append(EOL);

		return buf.toString();
	}
}
