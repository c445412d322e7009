package com.rendato.util.net.icmp;

import com.rendato.util.net.IPAddress;

import java.util.Date;

/**
 * <P>Title: PingTask is a class that keeps track of all the processing
 * information for a request.  This keeps track of the ip address
 * string and the amount of times that the ping checked.</p>
 *
 */
class PingTask {
    // This ip address is the ip address that will retain its character
    // string though out its lifetime, unless user reasigns.
    private IPAddress ipAddress = null;

    // The result, this result is returns the PING_* constants from
    // the PingRequest constants.  This is private and users should
    // get the result via the public method.
    private int result = PingRequest.PING_UNKNOWN;

    // The number of retries for this ping task.  this is set by
    // the request send function
    private int tries = 0;

    // This is a back pointer to the containging request.  The request
    // is told via notifyTaskComplete whenever a result is set.
    private PingRequest request = null;

    // This is the last time system current ms since the last time this IP was sent.
    // This is package visible since there really is no harm.  This shouldn't be set
    // unless in the same package.
    long lastTimeSent = 0;   


    /**
     * Constructs a PingTask based on the PingRequest and IP address back pointers. The PingRequest is required in order to set the PingTask result if needed.
     * @param request - PingRequest that is associated with a request.
     * @param ipAddress - The IP address to use for a ping task.
     */
    PingTask(PingRequest request, IPAddress ipAddress) {
        this.ipAddress = ipAddress;
        this.request = request;
    }

    /**
     * sets the max tries countdown, this comes from the
     * PingRequest Max Tries setting
     * @param tries - number of tries to reach the target.
     */
    final void setTries(int tries) {
        this.tries = tries;
    }

    /**
     * Returns the ip address assoicated with this task.
     * @return IPAddress - the ip address
     */
    final IPAddress getIPAddress() {
        return ipAddress;
    }

    /**
     * Sets the ping result for the ip address and notifies the
     * request that this task is complete.  Nothing is done if
     * the task has no request.
     * @param result - result to set.
     */
    synchronized void setResult(int result) {
        // A task with no request keeps its result unchanged.
        if(request != null ) {
          this.result = result;
          // The callback runs while this task's lock is held and then takes the request's lock.
          request.notifyTaskComplete(ipAddress);
        }
    }

    /**
     * Returns the result for this task.
     */
    synchronized int getResult() {
        return result;
    }

    /**
     * This function returns a string representation of the PingTask
     * class.
     * @return String - string representation of the PingTask class.
     */
    public String toString() {
        StringBuffer tmp = new StringBuffer();
        tmp.append("PingTask {");
        // This throws if the task has no request.
        tmp.append(request.getPingID());
        tmp.append(',');
        tmp.append(' ');
        tmp.append(ipAddress.toString());
        tmp.append(',');
        tmp.append(' ');
        tmp.append(PingRequest.errorToString(result));
        tmp.append(',');
        tmp.append(' ');
        tmp.append(lastTimeSent);
        tmp.append('(');
        tmp.append(new Date(lastTimeSent));
        tmp.append(')');
        tmp.append('}');

        return tmp.toString();
    }

} // end of class
