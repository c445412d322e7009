package com.rendato.util.net.snmp.api;

import com.rendato.util.NotifyEvent;
import com.rendato.util.net.IPAddress;
import com.rendato.util.net.snmp.asn1.Asn1Object;
import com.rendato.util.net.snmp.asn1.Asn1String;
import com.rendato.util.net.snmp.asn1.Asn1Type;
import com.rendato.util.net.snmp.mibs.mgmt.mib2.interfaces.IfGroup;
import com.rendato.util.net.snmp.mibs.mgmt.mib2.ip.IpGroup;
import com.rendato.util.net.snmp.mibs.mgmt.mib2.system.SystemGroup;
import com.rendato.util.resource.ResourceManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * This class provides SNMPv1 GET, GETNEXT and SET requests.
 * <p/>
 * <p>Below is a code sample showing how to perform an SNMP GET for <tt>sysContact</tt>
 * on IP address <tt>172.19.55.1</tt>:
 * <pre>
 *    SnmpRequest sreq = SnmpRequest.createSnmpRequest();
 *
 *    sreq.setIPAddress("172.19.55.1");  // IP address
 *    sreq.setCommunity("public");       // community string
 *
 *    // add OID for a GET
 *    sreq.addOID(SystemGroup.sysContactOID);
 *
 *    // send request and check error code
 *    switch (sreq.get()) {
 *      case SnmpRequest.SNMP_SUCCESS:
 *        System.out.println("Success, value is " + sreq.getValue(0));
 *        break;
 *      case SnmpRequest.SNMP_ERROR:
 *        System.out.println("Failure, returned error " + sreq.getErrorStatus());
 *        break;
 *      case SnmpRequest.SNMP_TIMEDOUT:
 *        System.out.println("Failure, request timed out.");
 *        break;
 *      default:
 *        System.out.println("Failure, internal error: " + sreq.getError());
 *    }
 * </pre>
 * <p/>
 * A single request can contain one or more OIDs for performing an SNMP GET on.
 * The OIDs can be homogenous or heterogenous.  Each OID is added to a request
 * via the {@link #addOID(long[]) addOID} method.  The result code of a request
 * is available via {@link #getError() getError}.
 */
public abstract class SnmpRequest extends NotifyEvent implements Cloneable {

	/**
	 * Error code indicating unknown request status.
	 */
	final static public int SNMP_UNKNOWN = 0;

	/**
	 * Error code indicating request success.
	 */
	final static public int SNMP_SUCCESS = 1;

	/**
	 * Error code indicating request error.
	 */
	final static public int SNMP_ERROR = 2;

	/**
	 * Error code indicating request failure.
	 */
	final static public int SNMP_FAILURE = 3;

	/**
	 * Error code indicating request timed out.
	 */
	final static public int SNMP_TIMEDOUT = 4;

	/**
	 * Error code indicating reached the end of the table.
	 */
	final static public int SNMP_ENDOFTABLE = 5;

	/**
	 * Error code indicating a partial success.
	 */
	final static public int SNMP_PARTIAL_SUCCESS = 6;

	/**
	 * GET request type.
	 */
	public final static byte GET_REQ = 1;

	/**
	 * GETNEXT request type.
	 */
	public final static byte GET_NEXT_REQ = 2;

	/**
	 * SET request type.
	 */
	public final static byte SET_REQ = 3;

	/**
	 * SNMPv1 protocol version.
	 */
	public final static byte PROTO_SNMPv1 = 1;

	/**
	 * Public community string
	 */
	final public static String PUBLIC_COMM_STRING = "public";

	// Support secondary domain addresses so that we
	// can create a tuple <primary domain addr, sec domain addr>
	// Here are the OIDs that we use to return the info we want to
	// return from a secondary domain SNMPget
	private static final long SNMP_SECURITY_PACK_AGENT_ADDRESS_OID[] = {1, 3, 6, 1, 4, 1, 99, 12, 45, 1, 1, 0};

	private static final long DIST_BRASS_ROUTING_LIST_NEXT_DEST_OID[] = {1, 3, 6, 1, 4, 1, 99, 12, 52, 2, 1, 1, 1, 3, 1};

	// Port for sending SNMP requests
	static public int DEFAULT_SNMP_PORT = 161;

	// Number of times to send the SNMP request
	static public int DEFAULT_TRIES = 3;

	// Timeout (in milliseconds) between sending SNMP requests
	static public int DEFAULT_TIMEOUT = 3000;

	static SnmpAsyncIO snmpIO = null;

	static InheritableThreadLocal proxyIO = new InheritableThreadLocal();

	private static int nextRequestID = 1;

	private int requestID = 0;

	private boolean inUse = false;

	static SnmpRequest dummy = null;


	private static Object syncObj = new Object(); // object for synchronization

	private Object rspMessage = null;

	protected Object reqMessage = null;
	private int port = DEFAULT_SNMP_PORT;
	private InetAddress ipAddr = null;
	private InetAddress secDomAddr = null;
	private String community = "public";
	private AsyncResponseListener listener = null;

	private long[][] originalOIDs = null; // used for SnmpGetRow and SnmpGetNext

	int error = 0;
	int tries = 0;
	int maxTries = DEFAULT_TRIES;
	int timeout = DEFAULT_TIMEOUT;

	private HashMap[] instanceTable = null;
	private long[][] lastInstances = null;
	boolean partialInstances = false;
	long numRespBytes = 0;
	long numReqBytes = 0;
	int numSent = 0;

	static {
		// Message bundles are registered once, when the class loads, before any request is built.
		ResourceManager.addResourceBundle("com.rendato.util.net.snmp.api.properties.snmp");
		// one for JASN1 version
		ResourceManager.addResourceBundle("com.rendato.util.net.snmp.asn1.asn1");
	}

	/**
	 * Use this method to configure the local source port from which SNMP requests are sent.
	 *
	 * @param portNum local source port
	 */
	public static void configureOriginPort(int portNum) {
		synchronized (syncObj) {
			if (snmpIO != null) {
				// The old I/O is stopped before it is replaced. Requests still waiting on it
				// depend on its stop behaviour.
				snmpIO.stop();
			}
			snmpIO = new Jasn1SnmpAsyncIO(portNum);
			// dummy for SnmpRequest created
			dummy = snmpIO.createSnmpRequest();
		}
	}


	/**
	 * Returns null when no SNMP I/O could be created.
	 */
	public static SnmpRequest createSnmpRequest() {
		SnmpAsyncIO saio = getSnmpAsyncIO();
		return (saio != null) ? saio.createSnmpRequest() : null;
	}

	/**
	 * Use this method to force the use of a remote SNMP service via a proxy class.
	 * By default, SNMP requests are sent locally.
	 */
	public static void useRemoteSNMPService() {
		synchronized (syncObj) {
			if (snmpIO != null) {
				snmpIO.stop();
			}
			init("com.rendato.util.net.snmp.api.ProxySnmpIO");
		}
	}

	/**
	 * Use this method to reuse a remote SNMP service from a pre-established connection
	 * for the current thread and the threads it creates.
	 *
	 * @param proxySnmpIO a pre-established remote SNMPService created by a java client application.
	 */
	public static void useRemoteSNMPService(final ProxySnmpIO proxySnmpIO)
	{
		proxyIO.set(proxySnmpIO);
		// Unlike the other switches this one is per thread. It takes no lock and does not stop the
		// shared I/O, but it does replace the shared dummy used for request ID locking.
		dummy = proxySnmpIO.createSnmpRequest();
	}

	/**
	 * Use this method to revert to the default local SNMP service.
	 */
	public static void useLocalSNMPService() {
		synchronized (syncObj) {
			if (snmpIO != null) {
				snmpIO.stop();
			}
			init(null);
		}
	}

	/**
	 * Same as {@link #createSnmpRequest()}, for the given request type.
	 *
	 * @param requestType type of request, e.g., SnmpRequest.GET_REQ.
	 * @return Instance of SnmpRequest interface, specific to a particular implementation.
	 */
	public static SnmpRequest createSnmpRequest(byte requestType) {
		SnmpAsyncIO saio = getSnmpAsyncIO();
		return (saio != null) ? saio.createSnmpRequest(requestType) : null;
	}

	/**
	 * Returns the requested SnmpIO implementation.
	 *
	 * @return SnmpIO implementation class.
	 */
	protected static SnmpAsyncIO getSnmpAsyncIO() {
		// A proxy set for this thread, or inherited from a parent thread, takes priority.
		// Otherwise the shared I/O is created lazily under syncObj. If init fails, null is
		// returned and the create methods return null.
		SnmpAsyncIO saio = (SnmpAsyncIO) proxyIO.get();
		if (saio == null) {
			synchronized (syncObj) {
				if (snmpIO == null)
					init(null);
				saio = snmpIO;
			}
		}

		return saio;
	}

	private static void init(String ioClassName) {
		try {
			if (ioClassName == null) {
				ioClassName = System.getProperty("com.rendato.snmp.IOClass");
			}
			if (ioClassName == null) {
				ioClassName = "com.rendato.util.net.snmp.api.Jasn1SnmpAsyncIO";
			}
			// Any failure to load or construct the class is only printed. dummy then keeps its
			// earlier value, and snmpIO is cleared so the next request starts the default I/O.
			Class ioClass = Class.forName(ioClassName);

			snmpIO = (SnmpAsyncIO) ioClass.newInstance();
			// dummy for SnmpRequest created
			dummy = snmpIO.createSnmpRequest();
		} catch (Throwable e) {
			System.err.println("SnmpRequest: Failed to instantiate SnmpAsyncIO class " + ioClassName);
			e.printStackTrace();
			snmpIO = null;
		}
	}

	// prevent direct instantiation
	SnmpRequest() {
		setRequestID();
	}

	// recreate the request Message
	protected abstract void reInitRequest();

	// get member of the response message
	protected abstract int getErrorStatus(Object message);

	protected abstract int getErrorIndex(Object message);

	protected abstract void setResponseValue(Object message,  long[] validOID, Object value );

	protected abstract long[] getOID(Object message, int index);

	public abstract void setRequestType(byte type);

	public abstract byte getRequestType();

	// get member of request message

	protected abstract Object getVariable(Object message, int index);

	protected abstract Object getVariableValue(Object variable);

	protected abstract String getVariableString(Object variable);

	protected abstract int getVariableType(Object variable);

	public abstract void addOID(long[] oid);

	public abstract void addOID(long[] oid, Asn1Object value);

	public abstract int size();

	public abstract long[] getRequestOID(int oidIndex);

	protected abstract String getResponseIPAsString(Object message);

	protected abstract byte[] getResponseIP(Object message);

	/**
	 * Create and return a clone of this SnmpRequest carrying over its
	 * tries, timeout, port, community and addresses.
	 */
	public Object clone() {
		try {
			// super.clone copies fields as they are, including the request message and response.
			// Callers that need a clean request call reInitRequest on the copy.
			SnmpRequest copy = (SnmpRequest) super.clone();

			copy.maxTries = maxTries;
			copy.timeout = timeout;
			copy.partialInstances = partialInstances;
			// Copied through the setters, so a negative port or a null community get their
			// defaults here as well.
			copy.setPort(port);
			copy.setCommunity(community);
			copy.setIPAddress(ipAddr);
			copy.setSecDomAddress(secDomAddr);
			return copy;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns number of response bytes
	 *
	 */
	final public long getNumRespBytes() {
		return numRespBytes;
	}

	/**
	 * Returns number of request bytes
	 *
	 */
	final public long getNumReqBytes() {
		return numReqBytes;
	}

	/**
	 * The response byte count is replaced, while the request byte count below adds up across
	 * resends of the same send.
	 */
	final void setNumRespBytes(long numBytes) {
		numRespBytes = numBytes;
	}

	final void setNumReqBytes(long numBytes) {
		numReqBytes = numReqBytes + numBytes;
	}

	final void incNumSent() {
		numSent++;
	}

	/**
	 * Returns number of requests sent.  If retries have been configured for
	 * this request type, then this number will in many cases be greater
	 * than one.
	 *
	 */
	final public int getNumRequestsSent() {
		return numSent;
	}


	/**
	 * Register a listener that will be notified of a response
	 *
	 * @param listener
	 * @see com.rendato.util.net.snmp.api.AsyncResponseListener
	 */
	public void regAsyncResponseListener(AsyncResponseListener listener) {
		this.listener = listener;
	}

	private void setRequestID() {
		if (dummy != null) {
			// Request IDs come from one static counter guarded by the class. Until an I/O
			// exists and dummy is set, the ID stays 0.
			synchronized (SnmpRequest.class) {
				requestID = nextRequestID++;
			}
		}
	}

	/**
	 * Get the request ID associated with this request.
	 */
	final public int getRequestID() {
		return requestID;
	}

	/**
	 * Set a new request ID associated with this request, overrides the generated one.
	 */
	final void setRequestID(int id) {
		requestID = id;
	}

	final synchronized void setInUse() {
		inUse = true;
	}

	final synchronized void clearInUse() {
		inUse = false;
	}

	final synchronized boolean isInUse() {
		return inUse;
	}

	/**
	 * inUse is cleared before the listener runs, so the listener may send this request again.
	 * Exceptions thrown by the listener are swallowed.
	 */
	private void notifyListener() {
		if (listener != null) {
			// Mark as not being in use anymore
			clearInUse();

			try {
				listener.processResponse(this);
			} catch (Throwable e) {
			}
		}
	}

	/**
	 * The first outcome wins. Once error is non-zero, later responses, timeouts or failures for
	 * the same send are dropped until initForSend resets error to 0. The waiter is woken before
	 * the async listener runs.
	 */
	private synchronized void setResponse(Object message, int respErr) {
		if (error == 0) {
			rspMessage = message;
			error = respErr;
			setNotify();

			notifyListener();
		}
	}

	/**
	 * A response with error status 0 counts as success, and anything else as SNMP_ERROR.
	 */
	final void setResponse(Object message) {
		setResponse(message, (getErrorStatus(message) == 0) ? SNMP_SUCCESS : SNMP_ERROR);
	}

	final void timedOut() {
		setResponse(null, SNMP_TIMEDOUT);
	}

	final void failed() {
		setResponse(null, SNMP_FAILURE);
	}


	/**
	 * Set the maximum number of request tries before the send operation fails
	 *
	 * @param maxTries the maximum number of request tries allowed
	 */
	public void setMaxTries(int maxTries) {
		this.maxTries = maxTries;
	}

	/**
	 * Set the timeout between tries in milliseconds
	 *
	 * @param timeout the timeout to wait between request tries
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Set the server port to which the request will be sent
	 *
	 * @param port the server port to which the request will be sent
	 */
	public void setPort(int port) {
		// Check for negative port numbers
		if (port < 0) {
			// Set to the default port number
			port = DEFAULT_SNMP_PORT;
		}
		this.port = port;
	}

	/**
	 * Get the server port to which the request will be sent
	 *
	 */
	final public int getPort() {
		return this.port;
	}

	/**
	 * Get the community string to use
	 *
	 */
	final public String getCommunity() {
		return community;
	}

	/**
	 * Get the ip address as a InetAddress to which the request will be sent
	 *
	 */
	final public InetAddress getIPAddress() {
		return ipAddr;
	}

	/**
	 * Primary domain address
	 *
	 * @param ipaddr primary domain IP address
	 */
	public void setIPAddress(InetAddress ipaddr) {
		this.ipAddr = ipaddr;
	}

	/**
	 * Primary domain address
	 *
	 * @param ipaddr primary domain IP address
	 */
	public void setIPAddress(int[] ipaddr) throws UnknownHostException {
		this.ipAddr = InetAddress.getByName(IPToString(ipaddr));
	}

	/**
	 * Primary domain address
	 *
	 * @param ipaddr primary domain IP address
	 */
	public void setIPAddress(String ipaddr) throws UnknownHostException {
		this.ipAddr = InetAddress.getByName(ipaddr);
	}

	/**
	 * Set the ip address of the agent to which the request will be sent
	 *
	 * @param ipaddr the ip address of the agent to which the request will be sent
	 */
	public void setIPAddress(IPAddress ipaddr) throws UnknownHostException {
		this.ipAddr = InetAddress.getByName(ipaddr.toString());
	}

	/**
	 * Get the secondary domain address as a InetAddress to which the request will be sent
	 *
	 */
	final public InetAddress getSecDomAddress() {
		return secDomAddr;
	}

	/**
	 * Secondary domain address
	 *
	 * @param secdomaddr security domain address as InetAddress
	 */
	public void setSecDomAddress(InetAddress secdomaddr) {
		this.secDomAddr = secdomaddr;
	}

	/**
	 * Secondary domain address
	 *
	 * @param secdomaddr secondary domain IP address
	 */
	public void setSecDomAddress(int[] secdomaddr) throws UnknownHostException {
		this.secDomAddr = InetAddress.getByName(IPToString(secdomaddr));
	}

	/**
	 * Secondary domain address
	 *
	 * @param secdomaddr security domain address as a string
	 */
	public void setSecDomAddress(String secdomaddr) throws UnknownHostException {
		// A null or empty string leaves any earlier secondary address in place rather than
		// clearing it.
		if (secdomaddr != null && secdomaddr.length() > 0) {
			this.secDomAddr = InetAddress.getByName(secdomaddr);
		}
	}

	/**
	 * Secondary domain address
	 *
	 * @param secdomaddr security domain address as IPAddress
	 */
	public void setSecDomAddress(IPAddress secdomaddr) throws UnknownHostException {
		// An unspecified address is ignored in the same way.
		if (!secdomaddr.isUnspecified()) {
			this.secDomAddr = InetAddress.getByName(secdomaddr.toString());
		}
	}

	/**
	 * Set the community string to use in all requests
	 *
	 * @param community the read community string to use in all requests
	 */
	public void setCommunity(String community) {
		// A null community means "public".
		if (community == null) {
			community = "public";
		}
		this.community = community;
	}

	/**
	 * Get the error status of the response, or 0 if no response has been received.
	 */
	final public int getErrorStatus() {
		// Both values read 0 until a response has arrived, including after a timeout.
		return (rspMessage != null) ? getErrorStatus(rspMessage) : 0;
	}

	/**
	 * Get the index of the object which caused the request to fail.
	 */
	final public int getErrorIndex() {
		return (rspMessage != null) ? getErrorIndex(rspMessage) : 0;
	}

	/**
	 * Sets partial instances flag
	 */
	final public void setPartialInstances() {
		partialInstances = true;
	}

	/**
	 * Get error status
	 *
	 */
	final public int getError() {
		return error;
	}

	final void setError(int error) {
		this.error = error;
	}

	/**
	 * Resets everything the last send left behind. tries restarts at maxTries, and the notify
	 * state is cleared so waitNotify blocks until the new outcome.
	 */
	protected void initForSend() {
		numRespBytes = 0;
		numReqBytes = 0;
		numSent = 0;
		tries = maxTries;
		error = 0;
		rspMessage = null;
		clearNotify();
	}

	/**
	 * Send the request (asynchronous)
	 *
	 * @throws com.rendato.util.net.snmp.api.SnmpException if the request is already in use
	 */
	public void send() throws SnmpException {
		// One request object carries one exchange at a time. inUse is cleared by waitNotify, or by
		// the response path when a listener is registered.
		if (isInUse()) {
			throw new SnmpException("SnmpRequest is already in use");
		}

		initForSend();
		getSnmpAsyncIO().send(this);
	}

	protected void sendAndWait() throws SnmpException {
		send();
		waitNotify();

		//
		// If a multi-OID GET fails with an error index, the offending OID is pruned
		// and the remaining OIDs are resent until the request succeeds or fails otherwise.
		//
		if (error == SNMP_ERROR && getRequestType() == GET_REQ && this.size() > 1 && getErrorIndex() > 0) {
			// resend to just this device and community, but prune the offending OID
			SnmpRequest oldRequest = this;

			while (true) {
				SnmpRequest newRequest = (SnmpRequest) oldRequest.clone();
				newRequest.reInitRequest();
				newRequest.setRequestType(GET_REQ);

				// get the index of the failing oid
				int errorIndex = oldRequest.getErrorIndex();

				// An error index outside 1..size cannot name an OID to drop, so the pruned retry
				// stops there.
				if (errorIndex == 0 || errorIndex > oldRequest.size()) {
					break;
				}

				// build a new request of all OIDs from the oldRequest except for the one at errorIndex
				for (int i = 0; i < oldRequest.size(); i++) {
					if (i != (errorIndex - 1)) {
						long requestOID[] = oldRequest.getRequestOID(i);
						// These two OIDs are sent with a value, not as a bare name, so their value
						// is copied over from the old request message.
						if (Arrays.equals(requestOID, SNMP_SECURITY_PACK_AGENT_ADDRESS_OID) ||
								Arrays.equals(requestOID, DIST_BRASS_ROUTING_LIST_NEXT_DEST_OID)) {
							Asn1Object requestValue = (Asn1Object) oldRequest.getVariable(oldRequest.reqMessage, i);
							newRequest.addOID(requestOID, requestValue);
						} else {
							newRequest.addOID(requestOID);
						}
					}
				}

				if (newRequest.size() == 0) {
					break;  // nothing to process this time around, we can't send an empty request
				}
				newRequest.send();
				newRequest.waitNotify();

				int newError = newRequest.getError();
				// Values from the pruned request are written into this request's response under
				// their own OIDs. The original error status and index of this request stay as
				// first received.
				if (newError == SnmpRequest.SNMP_SUCCESS) {
					// the new request succeeded, so grab the valid values and add to the original (this) request
					for (int i = 0; i < newRequest.size(); i++) {
						setResponseValue(rspMessage, newRequest.getResponseOID(i), newRequest.getVariable(newRequest.rspMessage, i));
					}
					break;
				} else if (newError != SnmpRequest.SNMP_ERROR) {
					// the newRequest returned some fatal error other than errIndex > 0
					error = newError;
					break;
				}

				// newError is SNMP_ERROR: loop around and prune the now bogus oid at newRequest.getErrorIndex()
				oldRequest = newRequest;
			}
		}
	}

	/**
	 * Get the response OID at a specific index
	 *
	 */
	public long[] getResponseOID(int index) {
		long oid[] = null;

		if (rspMessage != null) {
			oid = getOID(rspMessage, index);
		}
		return oid;
	}

	/**
	 * Get the response value type at a specific index
	 *
	 * @param oidIndex zero-based index of the logical OID to get
	 */
	public int getValueType(int oidIndex) {
		int type = Asn1Type.NULL;
		if (rspMessage != null) {
			Object var = getVariable(rspMessage, oidIndex);
			if (var != null) {
				type = getVariableType(var);
			}
		}
		return type;
	}

	/**
	 * Get the response value for a specific index
	 *
	 * @param index zero-based index of the logical OID to get
	 */
	public Object getValue(int index) {
		Object value = null;
		if (rspMessage != null) {
			Object var = getVariable(rspMessage, index);
			if (var != null) {
				value = getVariableValue(var);
			}
		}
		return value;
	}

	public String getValueString(int index) {
		String value = null;
		if (rspMessage != null) {
			Object var = getVariable(rspMessage, index);
			if (var != null) {
				value = getVariableString(var);
			}
		}
		return value;
	}

	/**
	 * Get the response IP from whence the response was received.
	 *
	 * @return The response IP from whence the response was received.  Returns
	 *         null if no response has been received.
	 */
	public String getResponseIPAsString() {
		if (rspMessage != null) {
			return getResponseIPAsString(rspMessage);
		}
		return null;
	}

	public byte[] getResponseIP() {
		if (rspMessage != null) {
			return getResponseIP(rspMessage);
		}
		return null;
	}

	/**
	 * Clear the request (reinitialize internal data structures so request can be reused)
	 *
	 * @throws com.rendato.util.net.snmp.api.SnmpException if the request is currently in use
	 */
	public void clear() throws SnmpException {
		// Checked without the lock, unlike isInUse.
		if (inUse) {
			throw new SnmpException("SnmpRequest is currently in use");
		}
		reInitRequest();
		originalOIDs = null;
		initForReuse();
	}

	/**
	 * Prepare the request for reuse by assigning a new request ID.
	 */
	public void initForReuse() {
		// reset a new transaction id (to avoid same transaction id issue for
		// the same remote agent.
		setRequestID();
	}

	/**
	 * Sends a SET request for a single OID (synchronous).
	 *
	 * @param ipaddr    destination IP address
	 * @param oid       OID to set
	 * @param value     Actual value to set.  Must be of the appropriate type.
	 * @param community SNMP community string
	 * @param port      SNMP port
	 * @return SNMP error code
	 * @throws UnknownHostException host tried SNMP set on is unknown
	 * @throws SnmpException        set failed
	 */
	public static int set(int ipaddr[], long oid[], Asn1Object value, String community, int port)
			throws SnmpException, UnknownHostException {

		if (oid == null || ipaddr == null) {
			throw new IllegalArgumentException("null argument");
		}

		SnmpRequest request = SnmpRequest.createSnmpRequest(SET_REQ);
		request.addOID(oid, value);
		request.setIPAddress(ipaddr);
		request.setCommunity(community);
		request.setPort(port);
		request.sendAndWait();

		return request.getError();
	}

	/**
	 * Sends a SET request for a single OID (synchronous).
	 *
	 * @param ipaddr      destination IP address (primary IP address)
	 * @param secdomaddr  information about secondary IP address
	 * @param oid         OID to set
	 * @param value       Actual value to set.  Must be of the appropriate type.
	 * @param community   SNMP community string
	 * @param port        SNMP port
	 * @return SNMP error code
	 * @throws UnknownHostException host tried SNMP set on is unknown
	 * @throws SnmpException        set failed
	 */
	public static int set(int ipaddr[], int secdomaddr[], long oid[], Asn1Object value, String community, int port)
			throws SnmpException, UnknownHostException {

		if (oid == null || ipaddr == null || secdomaddr == null) {
			throw new IllegalArgumentException("null argument");
		}

		SnmpRequest request = SnmpRequest.createSnmpRequest(SET_REQ);
		request.addOID(oid, value);
		request.setIPAddress(ipaddr);
		request.setSecDomAddress(secdomaddr);
		request.setCommunity(community);
		request.setPort(port);
		request.sendAndWait();

		return request.getError();
	}

	/**
	 * Sends a SET request for a single OID (synchronous).
	 *
	 * @param ipaddr    destination IP address
	 * @param oid       OID to set
	 * @param value     Actual value to set.  Must be of the appropriate type.
	 * @param community SNMP community string
	 * @param port      SNMP port
	 * @return SNMP error code
	 * @throws java.net.UnknownHostException host tried SNMP set on is unknown
	 * @throws com.rendato.util.net.snmp.api.SnmpException set failed
	 */
	public static int set(String ipaddr, long oid[], Asn1Object value, String community, int port)
			throws SnmpException, UnknownHostException {

		if (oid == null || ipaddr == null) {
			throw new IllegalArgumentException("null argument");
		}

		SnmpRequest request = SnmpRequest.createSnmpRequest(SET_REQ);
		request.addOID(oid, value);
		request.setIPAddress(ipaddr);
		request.setCommunity(community);
		request.setPort(port);
		request.sendAndWait();

		return request.getError();
	}

	/**
	 * Sends a SET request for a single OID (synchronous).
	 *
	 * @param ipaddr      destination IP address (primary IP address)
	 * @param secdomaddr  information about secondary IP address
	 * @param oid         OID to set
	 * @param value       Actual value to set.  Must be of the appropriate type.
	 * @param community   SNMP community string
	 * @param port        SNMP port
	 * @return SNMP error code
	 * @throws java.net.UnknownHostException host tried SNMP set on is unknown
	 * @throws com.rendato.util.net.snmp.api.SnmpException set failed
	 */
	public static int set(String ipaddr, String secdomaddr, long oid[], Asn1Object value, String community, int port)
			throws SnmpException, UnknownHostException {

		if (oid == null || ipaddr == null || secdomaddr == null) {
			throw new IllegalArgumentException("null argument");
		}

		SnmpRequest request = SnmpRequest.createSnmpRequest(SET_REQ);
		request.addOID(oid, value);
		request.setIPAddress(ipaddr);
		request.setSecDomAddress(secdomaddr);
		request.setCommunity(community);
		request.setPort(port);
		request.sendAndWait();

		return request.getError();
	}

	/**
	 * Send an SNMP SET (synchronous)
	 *
	 * @return SNMP error code
	 * @throws SnmpException set failed
	 */
	public int set() throws SnmpException {

		if (ipAddr == null)
			throw new IllegalArgumentException("null IP address");

		setRequestType(SET_REQ);
		// The request ID is renewed even when sending throws.
		try {
			sendAndWait();
		} finally {
			initForReuse();
		}

		initForReuse();

		return getError();
	}

	/**
	 * Sends a GET request for a single OID (synchronous).
	 *
	 * @param ipaddr    destination IP address
	 * @param oid       OID to get
	 * @param community SNMP community string
	 * @param port      SNMP port
	 * @return value of the OID, or null if none was received
	 * @throws UnknownHostException host tried SNMP get on is unknown
	 * @throws SnmpException        get failed
	 */
	public static Object get(int ipaddr[], long oid[], String community, int port)
			throws SnmpException, UnknownHostException {

		if (oid == null || ipaddr == null) {
			throw new IllegalArgumentException("null oid or ip parameter");
		}

		SnmpRequest request = SnmpRequest.createSnmpRequest();
		request.addOID(oid);
		request.setIPAddress(ipaddr);
		request.setCommunity(community);
		request.setPort(port);
		request.sendAndWait();
		// Only the first value is returned. Timeouts and errors show up as null, and the error
		// code is not visible to the caller.
		return request.getValue(0);
	}

	/**
	 * Sends a GET request for a single OID (synchronous).
	 *
	 * @param ipaddr      destination IP address (primary IP address)
	 * @param secdomaddr  information about the secondary IP address
	 * @param oid         OID to get
	 * @param community   SNMP community string
	 * @param port        SNMP port
	 * @return value of the OID, or null if none was received
	 * @throws UnknownHostException host tried SNMP get on is unknown
	 * @throws SnmpException        get failed
	 */
	public static Object get(int ipaddr[], int secdomaddr[], long oid[], String community, int port)
			throws SnmpException, UnknownHostException {

		if (oid == null || ipaddr == null || secdomaddr == null) {
			throw new IllegalArgumentException("null oid, ip or secdomaddr parameter");
		}

		SnmpRequest request = SnmpRequest.createSnmpRequest();
		request.addOID(oid);
		request.setIPAddress(ipaddr);
		request.setSecDomAddress(secdomaddr);
		request.setCommunity(community);
		request.setPort(port);
		request.sendAndWait();
		return request.getValue(0);
	}

	/**
	 * Sends a GET request for a single OID (synchronous).
	 *
	 * @param ipaddr    destination IP address (primary address)
	 * @param oid       OID to get
	 * @param community SNMP community string
	 * @param port      SNMP port
	 * @return value of the OID, or null if none was received
	 * @throws java.net.UnknownHostException host tried SNMP get on is unknown
	 * @throws com.rendato.util.net.snmp.api.SnmpException get failed
	 */
	public static Object get(String ipaddr, long oid[], String community, int port)
			throws SnmpException, UnknownHostException {

		if (oid == null || ipaddr == null) {
			throw new IllegalArgumentException("null oid or ip parameter");
		}

		SnmpRequest request = SnmpRequest.createSnmpRequest();
		request.addOID(oid);
		request.setIPAddress(ipaddr);
		request.setCommunity(community);
		request.setPort(port);
		request.sendAndWait();
		return request.getValue(0);
	}

	/**
	 * Sends a GET request for a single OID (synchronous).
	 *
	 * @param ipaddr      destination IP address (primary IP address)
	 * @param secdomaddr  information about the secondary IP address
	 * @param oid         OID to get
	 * @param community   SNMP community string
	 * @param port        SNMP port
	 * @return value of the OID, or null if none was received
	 * @throws java.net.UnknownHostException host tried SNMP get on is unknown
	 * @throws com.rendato.util.net.snmp.api.SnmpException get failed
	 */
	public static Object get(String ipaddr, String secdomaddr, long oid[], String community, int port)
			throws SnmpException, UnknownHostException {

		if (oid == null || ipaddr == null || secdomaddr == null) {
			throw new IllegalArgumentException("null oid, ip or secdomaddr parameter");
		}

		SnmpRequest request = SnmpRequest.createSnmpRequest();
		request.addOID(oid);
		request.setIPAddress(ipaddr);
		request.setSecDomAddress(secdomaddr);
		request.setCommunity(community);
		request.setPort(port);
		request.sendAndWait();
		return request.getValue(0);
	}

	/**
	 * Send an SNMP GET (synchronous)
	 *
	 * @return SNMP error code or SnmpRequest.SNMP_SUCCESS if successful
	 * @throws SnmpException get failed
	 */
	public int get() throws SnmpException {
		if (ipAddr == null) {
			throw new IllegalArgumentException("null IP address");
		}

		setRequestType(GET_REQ);
		// The ID is renewed in finally, so even a failed send leaves the request ready for another
		// send.
		try {
			sendAndWait();
		} finally {
			initForReuse();
		}

		return getError();
	}

	private boolean loopDetected(int i, final long[] curInstance) {
		boolean retval = false;

		// check for end of SNMP tree
		if (lastInstances != null && lastInstances[i] != null) {
			int test = ObjectID.compare(lastInstances[i], curInstance);
			if (test == 0) {
				retval = true;    // this is definitely a loop or error case
			} else if (test > 0) {
				// the instance went backwards; remember seen instances to detect a repeat
				if (instanceTable == null) {
					// Sized by the current OID count. Callers must keep the column count fixed for
					// the whole walk, or index i can fall outside the array.
					instanceTable = new HashMap[size()];
				}

				if (instanceTable[i] == null) {
					instanceTable[i] = new HashMap();
				}

				ObjectID curOID = new ObjectID(curInstance);
				if (instanceTable[i].get(curOID) != null) {
					retval = true;  // we already saw this instance at index i
				} else {
					instanceTable[i].put(curOID, curOID);
				}
			} else if (instanceTable != null && instanceTable[i] != null) {
				// keep recording instances once tracking has started
				ObjectID curOID = new ObjectID(curInstance);
				instanceTable[i].put(curOID, curOID);
			}
		}

		return retval;
	}

	private boolean processRowResponses(SnmpRowResponse response, List responseList, long[] lastIndex)
			throws SnmpException {

		int error = getError();

		// SNMP_ERROR does not end a row walk. The round is recorded as SNMP_SUCCESS, so one bad
		// column does not end the others.
		if (error == SnmpRequest.SNMP_ERROR) {
			// ignore the error and keep going, the client will notice if differently sized rows
			// arrive if they care.
			error = SnmpRequest.SNMP_SUCCESS;
		}

		response.setError(error);

		// On timeout or failure the response is still added to the list, so the caller can see the
		// error. Returning false ends the walk.
		if (error != SnmpRequest.SNMP_SUCCESS) {
			boolean stop = false;

			if (responseList != null) {
				responseList.add(response);
			}

			return stop;
		}

		boolean done = false;
		boolean gotLastIndex = false;
		boolean allEndOfTable = true;

		int oidCount = size();
		if (lastInstances == null) {
			lastInstances = new long[oidCount][];
		}
		long[] sriAgentOID = null;
		Object sriAgentVar = null;
		long[] sriAgentInstance = null;
		long[] sriDestOID = null;
		Object sriDestVar = null;
		long[] sriDestInstance = null;

		// Each column's instance is its response OID minus the original column OID. For example,
		// column 1.3.6.1.2.1.2.2.1.2 answered with 1.3.6.1.2.1.2.2.1.2.5 has instance {5}. A null
		// instance means the agent has walked past this column.
		for (int i = 0; i < oidCount; i++) {
			long[] rspOID = getResponseOID(i);
			Object rspVar = getVariable(rspMessage, i);
			long[] origOid = originalOIDs[i];
			long[] instance = ObjectID.getSuffix(rspOID, origOid);
			if (Arrays.equals(rspOID, SNMP_SECURITY_PACK_AGENT_ADDRESS_OID)) {
				sriAgentOID = rspOID;
				sriAgentVar = rspVar;
				sriAgentInstance = instance;
			}

			if (Arrays.equals(rspOID, DIST_BRASS_ROUTING_LIST_NEXT_DEST_OID)) {
				sriDestOID = rspOID;
				sriDestVar = rspVar;
				sriDestInstance = instance;
			}

			// The two address OIDs are carried aside rather than checked as table columns. They
			// are appended after the real columns only if the walk goes on, so the next GETNEXT
			// resends them with their values.
			if (Arrays.equals(rspOID, SNMP_SECURITY_PACK_AGENT_ADDRESS_OID) ||
					Arrays.equals(rspOID, DIST_BRASS_ROUTING_LIST_NEXT_DEST_OID))
				continue;
			// column is past its end or looping: record an empty entry
			if (instance == null || loopDetected(i, instance)) {
				response.addValue(null);
				response.addInstanceOID(null);
				response.addFullOID(getRequestOID(i));
				continue;
			}

			lastInstances[i] = instance;

			allEndOfTable = false;

			response.addValue(rspVar);
			response.addInstanceOID(instance);
			response.addFullOID(rspOID);

			if (!gotLastIndex && lastIndex != null) {
				gotLastIndex = ObjectID.equals(instance, lastIndex);
			}
		}

		// done is true when the requested last index turned up in any column, or when no column
		// gave a fresh instance this round.
		done = (gotLastIndex || allEndOfTable);
		//add adress info if we are not done
		if (!done) {
			if (null != sriAgentOID) {
				response.addFullOID(sriAgentOID);
				response.addValue(sriAgentVar);
				response.addInstanceOID(sriAgentInstance);
			}
			if (null != sriDestOID) {
				response.addFullOID(sriDestOID);
				response.addValue(sriDestVar);
				response.addInstanceOID(sriDestInstance);
			}
		}

		// The closing round is kept only when it holds the last index asked for. A round where
		// every column ran out carries no data and is left out.
		if (responseList != null && (!done || gotLastIndex)) {
			responseList.add(response);
		}

		return (!done);
	}

	/**
	 * This method can be used by derived classes to implement the getRows method.
	 *
	 * @param lastIndex    index of the last row to fetch
	 * @param rowResponses list to return the SnmpRowResponses
	 */
	protected void getRowsInternal(long[] lastIndex, List rowResponses)
			throws SnmpException {
		long totalReqBytes = 0;
		long totalRespBytes = 0;
		int totalSent = 0;

		SnmpRowResponse rsp = null;
		while (true) {
			// sendAndWait goes through initForSend, which zeroes the byte and send counters every
			// round. Totals are therefore summed here and written back only when the walk ends.
			sendAndWait();
			totalReqBytes += numReqBytes;
			totalRespBytes += numRespBytes;
			totalSent += numSent;

			rsp = new SnmpRowResponse();
			if (!processRowResponses(rsp, rowResponses, lastIndex)) {
				// either error, reached end of table, or found last index that matched
				numReqBytes = totalReqBytes;
				numRespBytes = totalRespBytes;
				numSent = totalSent;
				break;
			}
			// The next round gets a fresh request ID and an empty message. It is rebuilt from the
			// full OIDs just returned, so GETNEXT moves on from the last row seen.
			initForReuse();
			reInitRequest();
			// GETNEXT request
			setRequestType(GET_NEXT_REQ);
			// add returned instances to the request
			for (int i = 0; i < rsp.size(); i++) {
				long[] fullOID = rsp.getFullOIDAt(i);
				if (Arrays.equals(fullOID, SNMP_SECURITY_PACK_AGENT_ADDRESS_OID) ||
						Arrays.equals(fullOID, DIST_BRASS_ROUTING_LIST_NEXT_DEST_OID)) {
					// The address OIDs are sent again with their returned value, wrapped as an
					// octet string. The cast expects getValueAt to give a byte array for these two
					// OIDs.
					byte[] value = (byte[]) rsp.getValueAt(i);
					Asn1String valStr = new Asn1String(value);
					addOID(fullOID, valStr);
				} else {
					addOID(fullOID); // add instance
				}
			}
		}
	}

	/**
	 * Retrieve table rows using GET or GETNEXT (synchronous)
	 *
	 * @param firstIndex index of first row to get
	 * @param lastIndex  index of last row to get
	 * @throws SnmpException Snmp get row failed
	 */
	public List getRows(long[] firstIndex, long[] lastIndex) throws SnmpException {

		if (ipAddr == null || size() <= 0) {
			throw new IllegalArgumentException("null ip parameter or no OIDs set");
		}

		error = 0; // reset error code

		// clone self to leave original request with original OIDs
		SnmpRequest newRequest = (SnmpRequest) clone();
		newRequest.reInitRequest();

		// With a first index, each column is asked for at that index. For example, column
		// 1.3.6.1.2.1.2.2.1.2 with firstIndex {5} becomes 1.3.6.1.2.1.2.2.1.2.5. GET fetches
		// exactly that row. GETNEXT is used when partialInstances is set, so the index is only a
		// starting point.
		int extra = 0;
		if (firstIndex != null) {
			extra = firstIndex.length;

			if (partialInstances) {
				// use GetNext if partial instances are needed
				newRequest.setRequestType(GET_NEXT_REQ);
			} else {
				// use Get if we know the exact instances we want
				newRequest.setRequestType(GET_REQ);
			}
		} else {
			// use GetNext
			newRequest.setRequestType(GET_NEXT_REQ);
		}

		List rowResponses = new ArrayList();
		newRequest.originalOIDs = new long[size()][];

		for (int i = 0; i < size(); i++) {
			// add first instance
			long[] oid = getRequestOID(i);
			long[] newOID = new long[oid.length + extra];
			System.arraycopy(oid, 0, newOID, 0, oid.length);
			if (firstIndex != null) {
				System.arraycopy(firstIndex, 0, newOID, oid.length, firstIndex.length);
			}
			// The bare column OID is kept so processRowResponses can strip it off to get the
			// instance.
			newRequest.originalOIDs[i] = oid;
			newRequest.addOID(newOID);
		}

		newRequest.getRowsInternal(lastIndex, rowResponses);

		numReqBytes = newRequest.numReqBytes;
		numRespBytes = newRequest.numRespBytes;
		numSent = newRequest.numSent;
		error = newRequest.error;

		return rowResponses;
	}

	/**
	 * Retrieve all table rows using GETNEXT (synchronous)
	 *
	 * @throws SnmpException Snmp get row failed
	 */
	public List getRows() throws SnmpException {
		return getRows(null, null);
	}

	/**
	 * Creates an SnmpRequest and retrieves the rows of a single column (synchronous).
	 * <p/>
	 * <p>Obsolete method, please use the instance method getRows()
	 *
	 * @param ipaddr     destination IP address
	 * @param oid        requesting oid
	 * @param firstIndex index of first row to receive
	 * @param lastIndex  index of last row to receive
	 * @param community  SNMP community string
	 * @param port       SNMP port
	 * @return a list of {@link com.rendato.util.net.snmp.api.SnmpRowResponse}.
	 * @throws UnknownHostException an exception is thrown if the host tried SNMP on is unknown
	 * @throws SnmpException        an exception is thrown if the SNMP GET or GETNEXT failed
	 */
	public static List getRow(String ipaddr, long oid[], long firstIndex[],
							  long lastIndex[], String community, int port)
			throws SnmpException, UnknownHostException {

		if (oid == null || ipaddr == null) {
			throw new IllegalArgumentException("null oid or ip parameter");
		}

		SnmpRequest request = SnmpRequest.createSnmpRequest();
		request.setIPAddress(ipaddr);
		request.setCommunity(community);
		request.setPort(port);

		return request.getSingleRow(oid, firstIndex, lastIndex);
	}

	/**
	 * Creates an SnmpRequest and retrieves the rows of a single column (synchronous).
	 * <p/>
	 * <p>Obsolete method, please use the instance method getRows()
	 *
	 * @param ipaddr      destination IP address
	 * @param secdomaddr  information about the secondary IP address
	 * @param oid         requesting oid
	 * @param firstIndex  index of first row to receive
	 * @param lastIndex   index of last row to receive
	 * @param community   SNMP community string
	 * @param port        SNMP port
	 * @return a list of {@link com.rendato.util.net.snmp.api.SnmpRowResponse}.
	 * @throws UnknownHostException an exception is thrown if the host tried SNMP on is unknown
	 * @throws SnmpException        an exception is thrown if the SNMP GET or GETNEXT failed
	 */
	public static List getRow(String ipaddr, String secdomaddr, long oid[], long firstIndex[],
							  long lastIndex[], String community, int port)
			throws SnmpException, UnknownHostException {
		if (oid == null || ipaddr == null || secdomaddr == null) {
			throw new IllegalArgumentException("null oid, ip or secdomaddr parameter");
		}

		SnmpRequest request = SnmpRequest.createSnmpRequest();
		request.setIPAddress(ipaddr);
		request.setSecDomAddress(secdomaddr);
		request.setCommunity(community);
		request.setPort(port);

		return request.getSingleRow(oid, firstIndex, lastIndex);
	}

	protected List getSingleRow(long[] oid, long[] firstIndex, long[] lastIndex) throws SnmpException {
		int extra = 0;
		if (firstIndex != null) {
			extra = firstIndex.length;
		}

		// Same column-plus-index building as getRows, but for a single column on this request
		// itself. A given first index always uses GET here, whatever partialInstances says.
		long[] newOID = new long[oid.length + extra];
		System.arraycopy(oid, 0, newOID, 0, oid.length);
		if (firstIndex != null) {
			System.arraycopy(firstIndex, 0, newOID, oid.length, firstIndex.length);

			// use Get if we know the exact instances we want
			setRequestType(GET_REQ);

		} else {
			// use GetNext
			setRequestType(GET_NEXT_REQ);
		}

		List rowResponses = new ArrayList();
		originalOIDs = new long[1][];
		originalOIDs[0] = oid;

		// add first instance
		addOID(newOID);

		getRowsInternal(lastIndex, rowResponses);

		return rowResponses;
	}

	/**
	 * Creates an SnmpRequest and retrieves the rows of a single column (synchronous).
	 * <p/>
	 * <p>Obsolete method, please use the instance method getRows()
	 *
	 * @param ipaddr     destination IP address
	 * @param oid        requesting oid
	 * @param firstIndex index of first row to receive
	 * @param lastIndex  index of last row to receive
	 * @param community  SNMP community string
	 * @param port       SNMP port
	 * @return a list of {@link com.rendato.util.net.snmp.api.SnmpRowResponse}.
	 * @throws UnknownHostException an exception is thrown if the host tried SNMP on is unknown
	 * @throws SnmpException        an exception is thrown if the SNMP GET or GETNEXT failed
	 */
	public static List getRow(int ipaddr[], long oid[], long firstIndex[], long lastIndex[], String community, int port)
			throws SnmpException, UnknownHostException {

		return getRow(IPToString(ipaddr), oid, firstIndex, lastIndex, community, port);
	}

	/**
	 * Creates an SnmpRequest and retrieves the rows of a single column (synchronous).
	 * <p/>
	 * <p>Obsolete method, please use the instance method getRows()
	 *
	 * @param ipaddr      destination IP address
	 * @param secdomaddr  information about the secondary IP address
	 * @param oid         requesting oid
	 * @param firstIndex  index of first row to receive
	 * @param lastIndex   index of last row to receive
	 * @param community   SNMP community string
	 * @param port        SNMP port
	 * @return a list of {@link com.rendato.util.net.snmp.api.SnmpRowResponse}.
	 * @throws UnknownHostException an exception is thrown if the host tried SNMP on is unknown
	 * @throws SnmpException        an exception is thrown if the SNMP GET or GETNEXT failed
	 */
	public static List getRow(int ipaddr[], int secdomaddr[], long oid[], long firstIndex[],
							  long lastIndex[], String community, int port)
			throws SnmpException, UnknownHostException {

		return getRow(IPToString(ipaddr), IPToString(secdomaddr), oid, firstIndex, lastIndex, community, port);
	}


	/**
	 * Send an SNMP GETNEXT (synchronous, stateful)
	 *
	 * @return SnmpRowResponse object; its error is SNMP_ENDOFTABLE when the end of the table is reached
	 * @throws SnmpException exception is thrown if the SNMP GETNEXT failed
	 */
	public SnmpRowResponse getNext() throws SnmpException {

		if (ipAddr == null || size() <= 0) {
			throw new IllegalArgumentException("null ip parameter or no OIDs set");
		}

		//store original OIDs on the first invocation
		if (originalOIDs == null) {
			originalOIDs = new long[size()][];
			lastInstances = null;
			instanceTable = null;
			for (int i = 0; i < size(); i++) {
				originalOIDs[i] = getRequestOID(i);
			}
		}

		setRequestType(GET_NEXT_REQ);
		sendAndWait();

		//
		// replace all requested OIDs by the returned ones
		//
		SnmpRowResponse response = new SnmpRowResponse();
		if (processRowResponses(response, null, null)) {
			// clear request message
			initForReuse();
			reInitRequest();
			// add returned instances to the request
			for (int i = 0; i < response.size(); i++) {
				long[] fullOID = response.getFullOIDAt(i);
				if (Arrays.equals(fullOID, SNMP_SECURITY_PACK_AGENT_ADDRESS_OID) ||
						Arrays.equals(fullOID, DIST_BRASS_ROUTING_LIST_NEXT_DEST_OID)) {
					byte[] value = (byte[]) response.getValueAt(i);
					Asn1String valStr = new Asn1String(value);
					addOID(fullOID, valStr);
				} else {
					addOID(fullOID);
				}
			}
		} else {
			// When the walk ends without an error, both the response and this request report
			// SNMP_ENDOFTABLE. originalOIDs is cleared, so the next call starts a new walk from
			// whatever OIDs the request now holds; after an error the walk can go on.
			if (response.getError() == SNMP_SUCCESS ||
					response.getError() == SNMP_PARTIAL_SUCCESS) {
				response.setError(SNMP_ENDOFTABLE);
				// Set the SnmpRequest's error to indicate we've reached the
				// end of the table.
				error = SNMP_ENDOFTABLE;
				originalOIDs = null;
			}
		}

		return response;
	}


	/**
	 * Equality and hashing use only the request ID, so a request and its clone compare equal until
	 * one of them gets a new ID.
	 */
	public int hashCode() {
		return requestID;
	}

	public boolean equals(Object obj) {
		SnmpRequest other = (SnmpRequest) obj;

		return (other.requestID == this.requestID);
	}

	/**
	 * Waiting also releases the request, so synchronous callers can reuse it right away.
	 */
	public synchronized int waitNotify() {

		int status = super.waitNotify();

		// mark as not being in use anymore
		clearInUse();

		return status;
	}

	public static String reqTypeToString(byte requestType) {
		// Any type other than GET or SET is shown as GETNEXT.
		return (requestType == SnmpRequest.GET_REQ) ? "GET" :
				(requestType == SnmpRequest.SET_REQ) ? "SET" : "GETNEXT";
	}

	private String toString(boolean html) {
		StringBuffer buf = new StringBuffer();
		String addr = super.toString();
		int index = addr.indexOf('@');
		if (index >= 0)
			addr = addr.substring(index + 1);

		buf.append("0x" + addr);

		byte type = getRequestType();
		buf.append(" : ");
		buf.append(reqTypeToString(type));
		buf.append(html ? " <b>RID</b> " : ", RID ");
		buf.append(requestID);
		buf.append(html ? " <b>IP</b> " : ", IP ");
		// Throws NullPointerException if no IP address has been set.
		buf.append(ipAddr.getHostAddress());

		if (secDomAddr != null) {
			buf.append(html ? " <b>SecDomAddr</b> " : ", SecDomAddr ");
			buf.append(secDomAddr.getHostAddress());
		}

		return buf.toString();
	}

	public String toHTML() {
		return toString(true);
	}

	public String toString() {
		return toString(false);
	}

	/**
	 * Return a textual string for the specified error code.
	 *
	 * @param err error code
	 * @return text string equivalent of error code
	 */
	public static String errorToString(int err) {
		return (err == SNMP_UNKNOWN) ? "SNMP_UNKNOWN" :
				(err == SNMP_SUCCESS) ? "SNMP_SUCCESS" :
						(err == SNMP_ERROR) ? "SNMP_ERROR" :
								(err == SNMP_FAILURE) ? "SNMP_FAILURE" :
										(err == SNMP_TIMEDOUT) ? "SNMP_TIMEDOUT" :
												(err == SNMP_ENDOFTABLE) ? "SNMP_ENDOFTABLE" :
														(err == SNMP_PARTIAL_SUCCESS) ? "SNMP_PARTIAL_SUCCESS" :
																"Unknown";
	}

	/**
	 * Convert an IP address given as numbers into its dotted string form.
	 *
	 * @param ip address parts
	 * @return dotted address string
	 * @throws java.net.UnknownHostException if the input is null or empty
	 */
	public static String IPToString(int[] ip) throws UnknownHostException {
		if (ip == null || ip.length == 0) {
			throw new UnknownHostException("null input");
		}

		StringBuffer s = new StringBuffer();
		s.append(Integer.toString(ip[0]));
		for (int i = 1; i < ip.length; i++) {
			s.append("." + Integer.toString(ip[i]));
		}

		return s.toString();
	}

	/**
	 * Resets the statistical counters of the SNMP I/O implementation.
	 */
	public static void resetStatisticalCounters() {
		SnmpAsyncIO saio = getSnmpAsyncIO();
		if (saio != null)
			saio.resetStatisticalCounters();
	}


	/**
	 * Get the total number of requests sent into the system.
	 */
	public static long getTotalRequestsSent() {
		SnmpAsyncIO saio = getSnmpAsyncIO();
		return (saio != null) ? saio.numRequestsSent() : 0;
	}


	/**
	 * Get the total number of packets sent.  This value is different than the Total
	 * number of requests sent into the system because the SnmpRequest may retry
	 * multiple times but it is still one request.
	 */
	public static long getTotalPacketsSent() {
		SnmpAsyncIO saio = getSnmpAsyncIO();
		return (saio != null) ? saio.numPacketsSent() : 0;
	}


	/**
	 * Get the total number of response packets received.
	 */
	public static long getTotalPacketsReceived() {
		SnmpAsyncIO saio = getSnmpAsyncIO();
		return (saio != null) ? saio.numPacketsReceived() : 0;
	}


	/**
	 * Get the total number of bytes sent out the system.
	 */
	public static long getTotalBytesSent() {
		SnmpAsyncIO saio = getSnmpAsyncIO();
		return (saio != null) ? saio.numBytesSent() : 0;
	}


	/**
	 * Get the total number of bytes received back into the system.
	 */
	public static long getTotalBytesReceived() {
		SnmpAsyncIO saio = getSnmpAsyncIO();
		return (saio != null) ? saio.numBytesReceived() : 0;
	}


	/**
	 * Register a ServiceStatusListener with the SNMP I/O implementation.
	 *
	 * @param listener Implementation of the ServiceStatusListener class
	 */
	public static void regServiceListener(ServiceStatusListener listener) {
		SnmpAsyncIO saio = getSnmpAsyncIO();
		if (saio != null)
			saio.regServiceListener(listener);
	}


	/**
	 * Register a ServiceStatusListener with the SNMP I/O implementation.
	 *
	 * @param listener Implementation of the ServiceStatusListener class
	 * @param notify   If true, file an initial notify for the current status
	 */
	public static void regServiceListener(ServiceStatusListener listener, boolean notify) {
		SnmpAsyncIO saio = getSnmpAsyncIO();
		if (saio != null)
			saio.regServiceListener(listener, notify);
	}


	/**
	 * Unregister a ServiceStatusListener.
	 *
	 * @param listener Implementation of the ServiceStatusListener class
	 */
	public static void unRegServiceListener(ServiceStatusListener listener) {
		SnmpAsyncIO saio = getSnmpAsyncIO();
		if (saio != null)
			saio.unRegServiceListener(listener);
	}


	/**
	 * Returns flag indicating availability of the SNMP service.
	 *
	 * @return True if an SNMP service is available to process requests,
	 *         otherwise return false.
	 */
	public static boolean isServiceAvailable() {
		SnmpAsyncIO saio = getSnmpAsyncIO();
		if (saio != null)
			return saio.isServiceAvailable();
		else
			return false;
	}


	/**
	 * Returns the last service status message of the SNMP I/O implementation.
	 *
	 * @return The last SNMP service status message, or an empty string if no I/O is available.
	 */
	public static String getLastServiceStatusMessage() {
		SnmpAsyncIO saio = getSnmpAsyncIO();
		if (saio != null)
			return saio.getLastServiceStatusMessage();
		else
			return "";
	}


	/**
	 * Returns a printable string of the SNMP service's state information.
	 *
	 * @param html Set true to format the status output for HTML.
	 * @return Status information.
	 */
	public static String getDiagnostics(boolean html) {
		SnmpAsyncIO saio = getSnmpAsyncIO();
		if (saio != null)
			return saio.getDiagnostics(html);
		else
			return "";
	}


	public static void main(String[] args) {

		long connectorPresent[] = {1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 17};

		long dot1dStpPortDesignatedRootOID[] = {1, 3, 6, 1, 2, 1, 17, 2, 15, 1, 6};
		long dot1dStpPortDesignatedBridgeOID[] = {1, 3, 6, 1, 2, 1, 17, 2, 15, 1, 8};
		long dot1dStpPortDesignatedPortOID[] = {1, 3, 6, 1, 2, 1, 17, 2, 15, 1, 9};
		long stpPortEnable[] = {1, 3, 6, 1, 2, 1, 17, 2, 15, 1, 4};
		long ifIndex[] = {1, 3, 6, 1, 2, 1, 2, 2, 1, 1};
		long ifDescr[] = {1, 3, 6, 1, 2, 1, 2, 2, 1, 2};
		long ifType[] = {1, 3, 6, 1, 2, 1, 2, 2, 1, 3};
		long macAddr[] = {1, 3, 6, 1, 2, 1, 2, 2, 1, 6};
		long adminStatus[] = {1, 3, 6, 1, 2, 1, 2, 2, 1, 7};
		long operStatus[] = {1, 3, 6, 1, 2, 1, 2, 2, 1, 8};
		long ifStack[] = {1, 3, 6, 1, 2, 1, 31, 1, 2, 1, 3};

		long dot1dTpFdbAddress[] = {1, 3, 6, 1, 2, 1, 17, 4, 3, 1, 1};
		long dot1dTpFdbPort[] = {1, 3, 6, 1, 2, 1, 17, 4, 3, 1, 2};
		long dot1dTpFdbStatus[] = {1, 3, 6, 1, 2, 1, 17, 4, 3, 1, 3};

		long ospfAreaIdOID[] = {1, 3, 6, 1, 2, 1, 14, 2, 1, 1};
		long ospfAreaLsaCksumSumOID[] = {1, 3, 6, 1, 2, 1, 14, 2, 1, 8};
		long sysDesc[] = {1, 3, 6, 1, 2, 1, 1, 1, 0};
		long sysOID[] = {1, 3, 6, 1, 2, 1, 1, 2, 0};
		long sysUpTime[] = {1, 3, 6, 1, 2, 1, 1, 3, 0};
		long sysContact[] = {1, 3, 6, 1, 2, 1, 1, 4, 0};
		long sysName[] = {1, 3, 6, 1, 2, 1, 1, 5, 0};
		long avgBusy1[] = {1, 3, 6, 1, 4, 1, 9, 2, 1, 57, 0};

		// These defaults are changed before the request is created, so the new request takes 2
		// tries with a 2000 ms timeout.
		DEFAULT_TRIES = 2; // only try twice
		DEFAULT_TIMEOUT = 2000; // only wait 2 seconds between tries

		int ip[] = {172, 19, 57, 90};

		SnmpRequest req = SnmpRequest.createSnmpRequest();

		try {
			req.setIPAddress(ip);
			if (args.length > 0) req.setIPAddress(args[0]);
			if (args.length > 1) req.setPort(Integer.parseInt(args[1]));
			req.setCommunity("public");
		} catch (Throwable t) {
		}

		long badoid1[] = {1, 3, 1, 0},
				badoid2[] = {1, 3, 2, 0},
				badoid3[] = {1, 3, 3, 0},
				badoid4[] = {1, 3, 4, 0};


		req.addOID(SystemGroup.sysContactOID);
		req.addOID(SystemGroup.sysNameOID);
		req.addOID(SystemGroup.sysLocationOID);
		req.addOID(SystemGroup.sysServicesOID);
		req.addOID(SystemGroup.sysDescrOID);
		req.addOID(SystemGroup.sysObjectIDOID);
		req.addOID(IfGroup.ifNumberOID);
		req.addOID(IpGroup.ipForwardingOID);

		try {
			int error;
			for (int i = 0; i < 1; i++) {
				error = req.get();
				System.out.println(errorToString(error));
				System.out.println("Num requests sent: " + req.getNumRequestsSent());
				System.out.println("Num request bytes: " + req.getNumReqBytes());
				System.out.println("Num response bytes: " + req.getNumRespBytes());
				if (error == SNMP_SUCCESS || error == SNMP_ERROR) {
					System.out.println("Response IP : " + req.getResponseIPAsString());
					for (int j = 0; j < req.size(); j++) {
						System.out.println("INSTANCE: " + ObjectID.toString(req.getResponseOID(j)) +
								", VALUE " + req.getValueString(j));
					}
					if (error == SNMP_ERROR) {
						System.out.println("get ERROR - " + req.getErrorStatus() + ", index " + req.getErrorIndex());
					}
				}
			} //for
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println("Total requests sent: " + getTotalRequestsSent());
		System.out.println("Total packets sent: " + getTotalPacketsSent());
		System.out.println("Total packets received: " + getTotalPacketsReceived());
		System.out.println("Total bytes sent: " + getTotalBytesSent());
		System.out.println("Total bytes received: " + getTotalBytesReceived());

	}

}
