package com.rendato.util.net.icmp;

import com.rendato.util.NotifyEvent;
import com.rendato.util.log.ErrorLog;
import com.rendato.util.net.IPAddress;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * <P>Title: This class maintains a list of IP addresses to be pinged.  This
 * is an asynchronous request which means that the send method will return
 * right away while a request thread handles the IP addresses asynchronously. 
 * When the last IP address in the list is processed a notification
 * is sent to the notify event list, i.e. all threads waiting on this
 * notification are free to run again.
 */
public class PingRequest extends NotifyEvent {
    /**
     * The default number of tries for an ip address.
     */
    public static int DEFAULT_TRIES        = 3;

    /**
     * The default timeout, 3 seconds
     */
    public static int DEFAULT_TIMEOUT      = 3000;

    /**
     * default packet size is 8 bytes
     */
    public static int DEFAULT_PACKET_SIZE  = 8;

    /**
     * The error code to returned if
     * ping result is not know.
     */
    public static final int    PING_UNKNOWN       = 0;

    /**
     * The error code to returned if
     * ping was a success.
     */
    public static final int    PING_SUCCESS       = 1;

    /**
     * The error code to be used if
     * the ping has received an error
     */
    public static final int    PING_FAILURE       = 2;

    /**
     * The error code to be used if
     * the ping has timed out.
     */
    public static final int    PING_TIMEDOUT      = 3;

    /**
     * The error code to be used if
     * the system detects this ping is for a broadcast address.
     */
    public static final int    PING_BROADCAST     = 4;

    /**
     * The Ping Service Table.  This table contains mapping
     * from hostname to the Pinger service for that host.
     */
    static Hashtable pingerTable = new Hashtable();

    // Class for managing the local Pinger.  This is handled as a seperate case.
    static Pinger localPinger = null;

    // Class member to handle ping id.  This is used to give a unque id to this
    // request
    private static short nextPingID = 0;
    
    private static Object syncObj = new Object();
    
    /**
     * Unique id associated with this request.
     */
    private short pingID;

    // This is a list of ping tasks which is responsible for storing information
    // about a particular IPAddress request.  The PingRequest item will only contain
    // the IPAddress and the system must deal with setting the following information.
    // 1.) lastTimeSent - the time (long) that this request was sent, good for debugging.
    // 2.) tries - max tries for this request.
    // 3.) result - the result of the ping.
    private List pingTasks = null;

    // This flag indicates that this request is currently in use.  once
    // in use the request parameters should not change.
    private boolean inUse = false;

    // =============================================
    // Items available to the users of this class
    // =============================================

    /**
     * Maximum number of tries for a particular address.
     * This is used by the PingTask
     */
    int maxTries = DEFAULT_TRIES;

    /**
     * Timeout passed to the ICMP server for each echo request.
     */
    int timeout = DEFAULT_TIMEOUT;

    /**
     * Packet Size, the amount of data to send; min is 8 bytes
     * max, window driver specific.
     */
    int packetSize = DEFAULT_PACKET_SIZE;

    /**
     * Secure Domain Address to be used to ping the ipaddresses in
     * address list.
     */
    IPAddress secdomaddr = null;

    /**
     * Flag to indicate if secure domain address is used.
     */
    boolean useSecdomaddr=false;
    
    /**
     * The PingRequest can be performed for a seperately deployed remote host
     * seperately.  If the name is set then the request will be sent for this
     * host only.  This name should be the machine name or the IP address of
     * the machine.
     */
    private String hostName;

    /**
     * A list of the hosts that have responded to the ping
     */
    private Vector responses;

    // =============================================
    // Class Interface Methods
    // =============================================

    /**
     * The ping request constructor.
     * @param hName - optional hostname the request is to be sent to.  if
     *                this is null, the local host is used.
     * @throws Throwable
     */
    public PingRequest(String hName) throws Throwable{
    	hostName = hName;
        // The ID has to be set before the request is used as a map key, because hashCode and
        // equals depend only on pingID.
        setPingID();     // get unique ID for this session
        pingTasks = new ArrayList();// this is our collection of ipaddresses
        // This runs last because it reads hostName and may rewrite it to a short lower-case name
        // that getPinger later looks up.
        setPinger();                // this gets the correct Pinger, remote or local
    }
    
    /**
     * generate and set a new pingID
     */
    private final void setPingID() {
    	synchronized(syncObj){
    		// The counter is a short, so after 32767 it wraps to -32768 and IDs repeat once 65536
    		// requests have been made.
    		pingID = nextPingID++;
    	}    	
    }

    /**
     * Returns the pingID for this request.
     * @return pingID
     */
    final short getPingID() {
        return pingID;
    }

    /**
     * Sets the pingID for this request.
     * @param id - id to set, must be unique or collision will occur.
     */
    final void setPingID(short id) {
        pingID = id;
    }

    /**
     * Sets the in use flag to true.  The is called by the pinger
     * to signify that the request is being used and should not
     * be used by any other threads.
     */
    final synchronized void setInUse() {
        inUse = true;  // set in use so request can be used again
    }

    /**
     * This sets the flag to false to indicate that the request is not
     * in use.  This indicates that a user ma modify the request accordingly.
     */
    final synchronized void clearInUse() {
        inUse = false;  // set the in use flag to false to re-use this request
    }

    /**
     * Returns the current state of the inuse flag.  This
     * indicates whether or not the request is being used somewhere.
     * If it is, then the user should not make any modifications to
     * the request.
     * @return boolean - true if request is in use, false otherwise.
     */
    final synchronized boolean isInUse() {
        return inUse;
    }

    /**
     * Gets the PingTask at the given index.  This is used
     * to make changes to the ping task, such as setting
     * the LastTimeSent, etc.
     * @param index - index into the list.
     * @return PingTask - the ping task found at the given index.
     * @see PingTask
     */
    final PingTask getPingTask(int index) {
          return (PingTask)pingTasks.get(index);
    }

    /**
     * This function is called to set the error result for all the ping tasks.
     * This occurs when a major error is detected within the Pinging system.
     * This function will clear the inUse state of the pingRequest and sets
     * the notification.
     */
    void setErrorResult() {
        // Each setResult call here also reports the address to notifyTaskComplete, so every
        // address lands in the response vector even on failure.
        for (int i=0 ; i < pingTasks.size(); i++) {
            PingTask task = getPingTask(i);
            task.setResult(PingRequest.PING_FAILURE);
        }

        clearInUse();
        super.setNotify();
    }

    /**
     * Sets the result for an ip address in the ping request list.  This function
     * will check to see if all the elements in the ping request list have been
     * filled.
     * @param ip - ip to set the result for.
     * @param result - the result for this ip.
     */
    synchronized void setResult(IPAddress ip, int result) {
        // The request counts as finished only when no task still holds 0 (PING_UNKNOWN), so
        // results must never be set back to 0.
        boolean done = true;

        for (int i=0; i < pingTasks.size(); i++) {
            PingTask task = getPingTask(i);

            // Every task whose address matches gets the result, so duplicate addresses are all
            // updated together.
            if (ip.equals(task.getIPAddress()))
                task.setResult(result);

            // here we check to see if all the tasks have been done, i.e. !=0
            if (task.getResult() == PING_UNKNOWN)
                done = false;
        }

        if (done == true) {
            // This is where we notify the system that this request has completed
            // Remove the PingRequest from the PingTable, and set the notification
            getPinger().removePingRequest(this);
            clearInUse();              // clear the inuse flag so that we ca reuse
            super.setNotify();           // notify all threads waiting on this request
        }
    }

    /**
     * This mehtod is used to uniquely identify classes in the hashtable
     */
    public int hashCode() {
        // The ID is multiplied by a fixed odd constant to spread nearby short IDs across hash
        // buckets; equal IDs always give equal hashes, which keeps this consistent with equals.
        return (pingID * 0x9e3779b9);
    }

    /**
     * Override equals so we compare via the ID
     */
    public boolean equals(Object obj) {
       // This casts without a type check, so comparing with another type throws ClassCastException
       // and comparing with null throws NullPointerException.
       PingRequest p = (PingRequest)obj;
       return p.pingID == this.pingID;
    }

    /**
     * Change the number of tries for a ping address.  If an address is
     * not reponding after the max retries has been reached then the address
     * is much as not reachable.
     * @param maxTries - number of retries
     */
    public void setMaxTries(int maxTries) {
        this.maxTries = maxTries;
    }

    /**
     * Returns the number of retries
     * @return int maximun retries
     */
    public int getMaxTries() {
        return maxTries;
    }

    /**
     * Sets the timeout for a ping request.
     * @param timeout - time to wait for a response
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Gets the timeout for a ping request.
     * @return timeout time in milliseconds
     */
    public int getTimeout() {
        return timeout;
    }

	/**
     * Sets the packet size for a ping request.
     * @param packetSize size to set.
     */
    public void setPacketSize(int packetSize) {
        this.packetSize = packetSize;
    }

	 /**
     * Gets the packet size for a ping request.
     * @return packetSize - size of the packet
     */
    public int getPacketSize() {
        return packetSize;
    }

    /**
     * Sets the Secondary Domain Address for a ping request.
     * Input address is the IP Address to be used as Secure Domain Address.
     * @param secdomaddr - secdomaddr to set
     */
    public void setSecDomAddr(IPAddress secdomaddr) {
    	this.secdomaddr = secdomaddr;
    	// the address is only used when it is set and specified
    	useSecdomaddr = false;
    	if((secdomaddr != null) && !secdomaddr.isUnspecified()) {
    		useSecdomaddr = true;
    	}
    }
	
	 /**
     * Gets the Secondary Domain for a ping request.
     * @return secdomaddr - secondary domain address
     */
    public IPAddress getSecDomAddr() {
        return secdomaddr;
    }

    /**
     * Return the number of ip addresses in this request.  This is used to
     * determine how many addresses this request wants to send
     * @return int - the number of addresses in this request.
     */
    public final int size() { return pingTasks.size(); }

    /**
     * Sends the request ( IP addresses to ping ). A thread will be started
     * to send the requests to a remote system for a particular host.
     * This method will not block since the pinger will run asynchronously.
     * @throws PingException - will be thrown is request is currently in use
     */
    public void send() throws PingException {
        send(null);
    }

    /**
     * This is identical to send() but allows for a passed in vector to store
     * the names of the hosts that reponded to the ping.
     */
    public void send(Vector responseVector) throws PingException {

         // This check and setInUse in sendRequest are separate locked steps, so two threads
         // sending at once can both pass it.
         if (isInUse() == true)
            throw new PingException("request is already in use");

        responses = responseVector;

        // With no addresses, nothing is sent and the notify state is left unchanged, so a later
        // waitNotify may block.
        if (size() > 0) {
            for (int i=0; i < pingTasks.size(); i++) {
                PingTask task = getPingTask(i);
                task.setTries(maxTries);
            }

            // The notify flag is cleared before the worker thread starts, so a fast completion
            // cannot be wiped out afterwards.
            super.clearNotify();    // first clear any presets, then send request
            getPinger().sendRequest(this);
        }
    }

    /**
     * This returns true once the wait ends without a PingException, even if every address failed
     * or timed out; read the per-address results with getResult.
     */
    public boolean ping(){
    	boolean result = false;
    	try {
			send();
			waitNotify();
			result = true;
		} catch (PingException e) {
		}
		return result;
    }
    
    /**
     * Initialize the PingRequest to be reused.
     * @throws PingException - if the request is currently inuse.
     */
    public void clear() throws PingException {
        // The field is read here without the lock, unlike isInUse().
        if (inUse == true)
            throw new PingException("request is currently in use");

         super.clearNotify();
         // A fresh ID keeps this request apart from any entry with the old ID still held by a
         // running worker.
         setPingID();      // get new pingID for this request.
         pingTasks.clear();
    }

    /**
     * Adds an IP address to the ping request list.  This list can be expanded
     * and a merged list will be used for the current request
     * @param ipAddr - ip to add.
     * @return boolean - true if the ip could be added, false if the request is in use.
     */
    public boolean addIPAddress(IPAddress ipAddr) {
        if (ipAddr == null)
            throw new IllegalArgumentException("null argument");

        if (inUse == true)
            return false;

        pingTasks.add(new PingTask(this,ipAddr));

        return true;
    }

    /**
     * Adds an IP address to the ping request list.
     * This list can be expanded and a merged list will
     * be used for the current request
     * @param ipAddr - ip address to add, ip is a 4 byte as integer array
     * @return boolean - true if the ip could be added, false if the request is in use.
     */
    public boolean addIPAddress(int[] ipAddr) {
        return addIPAddress(new IPAddress(ipAddr));
    }

    /**
     * Adds an IP address to the ping request list. This list can be expanded
     * and a merged list with be used for the current request
     * @param ipAddr - IP Address to add, ip must be in the form 7.0.0.0
     * @return boolean - true if ip could be added, false if the request is being used.
     */
    public boolean addIPAddress(String ipAddr) throws UnknownHostException {
        return addIPAddress(new IPAddress(ipAddr));
    }

    /**
     * Returns the IP Address at the given index in the list
     * @param index - the index of the list to retrieve
     * @return IPAddress - the IPAddress at the given index
     */
    final public IPAddress getIPAddrAt(int index) {
        return getPingTask(index).getIPAddress();
    }

    /**
     * Returns the result at the given ip address in the list
     * @param index - the index of the list to retrieve
     * @return int - the result for this ip address
     */
    final public int getResultAt(int index) {
        return getPingTask(index).getResult();
    }

    /**
     * Gets the result for the given IP address.  This result reflect the PING_* constants.
     * @param ipAddr - the ip address to get the result for.
     * @return int - the result for this ip address.
     */
    public int getResult(IPAddress ipAddr) {
        if (ipAddr == null)
            throw new IllegalArgumentException("null argument");

        // An address that was never added gives PING_UNKNOWN; only the first matching task is
        // read.
        int result = PING_UNKNOWN;

        for ( int i = 0; i < pingTasks.size(); i++) {
            PingTask task = getPingTask(i);
            if (ipAddr.equals(task.getIPAddress())) {
                result = task.getResult();
                break;
            }
        }
        return result;
    }

    /**
     * Gets the result for the given IP address.  This result reflect the PING_* constants.
     * @param ipAddr - the ip address to get the result for.
     * @return int - the result for this ip address.
     */
    public int getResult(int[] ipAddr) {
        return getResult(new IPAddress(ipAddr));
    }

    /**
     * Gets the result for the given IP address.  This result reflect the PING_* constants.
     * @param ipAddr - the ip address to get the result for.
     * @return int - the result for this ip address.
     */
    public int getResult(String ipAddr) throws UnknownHostException  {
        return getResult(new IPAddress(ipAddr));
    }

    /**
     * This function return a string representation of the
     * PingRequest object.
     * @return String - the string representing the PingRequest object.
     */
    public String toString() {
        StringBuffer tmp = new StringBuffer();

        tmp.append("PingRequest - ID ");
        tmp.append(pingID);
        tmp.append("ICMP host - " + hostName);
        tmp.append('\n');

        tmp.append("Secure Domain Address - ");
        if(secdomaddr != null) {
            tmp.append(secdomaddr);
        }
        else {
        	tmp.append("null");
        }
        tmp.append('\n');        
        
        for (int i=0; i < size(); i++ ) {
            PingTask task = getPingTask(i);
            tmp.append(' ');
            tmp.append(' ');
            tmp.append(task.getIPAddress().toString());
            tmp.append(',');
            tmp.append(' ');
            tmp.append(errorToString(task.getResult()));
            tmp.append(',');
            tmp.append(' ');
            tmp.append(task.lastTimeSent);
            tmp.append('(');
            tmp.append(new Date(task.lastTimeSent));
            tmp.append(')');
            tmp.append('\n');
        }
        tmp.append('\n');

        return tmp.toString();
    }

    /**
     * This function is used to convert the constant result to a string
     * representation.  This value is obtained via getResult().
     * @param err - the ping result from getResult()
     * @return String - a string representation of the result.
     */
    public static String errorToString(int err) {
        return (err == PING_UNKNOWN ? "PING_UNKNOWN" :
                (err == PING_SUCCESS ? "PING_SUCCESS" :
                 (err == PING_FAILURE ? "PING_FAILURE" :
                  (err == PING_TIMEDOUT ? "PING_TIMEDOUT" :
                   (err == PING_BROADCAST ? "PING_BROADCAST" : "Unknown")))));
    }

	/**
	 * Waits until the {@link #setNotify setNotify} method is called or the
	 * timeout elapses.  The caller should not call this method until a 
	 * {@link #send() send} has been successfully done on the request.  The 
	 * notification will occur if the {@link #setResult setResult} method is 
	 * invoked with a success or failure.  This method always blocks.
	 * 
	 * @return if the caller timedout.
	 */
    public synchronized int waitNotify() {
	    return super.waitNotify();
    }

	/**
	 * When the PingTask has completed, notify here so that the user
	 * of this class can waitNotify()
	 */
	public synchronized void notifyTaskComplete(IPAddress addr) {
		// An address can be added more than once, for example once for each matching task.
		if(responses != null) responses.add(addr); 
	}

    /**
     * This function will determine and set the correct pinger to process
     * this request.  The pinger should be determined based on the hostname
     * set on this request.  if it is null then the local pinger will be
     * used.  If the local pinger has not been set yet then a new
     * instance of the Pinger will be created aand set in the Pinger Table.
     * This function is called implicitly at first, no need for a user
     * call.
     * @throws Throwable - if the Pinger cannot be created an exception result.
     */
    private void setPinger() throws Throwable {
    	boolean isLocal = false;
        // The string "localhost" is treated the same as null and replaced with this machine's
        // resolved name.
        if ( hostName == null || hostName.equals("localhost")) {
            // places the actual hostname of this machine
        	InetAddress inetAddr = InetAddress.getLocalHost();
        	isLocal = true;
            String addrString = inetAddr.getHostAddress();
            hostName = InetAddress.getByName(addrString).getHostName();
        }
        
        // The name is cut at the first dot and lower-cased, so "Host.example.com" and "host" share
        // one Pinger; a dotted IP address is kept whole.
        int index = hostName.indexOf('.');
        if(index >= 0 && !hostName.matches("[0-9.]+")) hostName = hostName.substring(0, index);
        hostName = (hostName!=null ? hostName.toLowerCase() : hostName );
        
        // The lookup and insert happen under one lock, so each host gets only one Pinger.
        synchronized(syncObj){
        	Pinger ping = (Pinger)pingerTable.get(hostName);
	        if (ping == null) {
	            ping = new Pinger(hostName);
	            pingerTable.put(hostName, ping);
	            // The first local request records its Pinger so that later calls without a host
	            // name can reach it.
	            if(isLocal) localPinger = ping;
	        }else if(localPinger == null && isLocal){
	        	localPinger = ping;
	        }
        }

    }

    /**
     * Returns the Pinger that is associated with this request.  This is based on
     * the ICMP host name this request was created with.
     * @return Pinger - the Pinger that will handle this request
     * @see Pinger
     */
    protected Pinger getPinger() {
        Pinger ping = null;
        // hostName is never null after setPinger succeeds, so the local branch below is reached
        // only if the constructor failed.
        if (hostName != null) {
            ping = (Pinger)pingerTable.get(hostName);
            if (ping == null) {
                ErrorLog.log("PingRequest - Could not find pinger for ICMP host " + hostName + " in thread " + Thread.currentThread().toString());
            }
        }
        else {
            // NOTE: not checking for null of the local pinger shouldn't happen
            // but it may someone remove it from the hashtable as fas as that
            // would occur ok since the life time really is the whole
            // application.
        	synchronized(syncObj){
	            if (localPinger == null) {
	                try {
						setPinger();
					} catch (Throwable e) {
						ErrorLog.log("PingRequest - Could not set local pinger: " + e);
					}
	            }
        	}
            ping = localPinger;
        }
        return ping;
    }

}
