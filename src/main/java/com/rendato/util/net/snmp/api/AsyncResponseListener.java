package com.rendato.util.net.snmp.api;

/**
 * The AsyncResponseListener interface is implemented by classes 
 * that wish to receive updates from SnmpRequests that have 
 * been sent asynchronously. You can add yourself as a response
 * listener by using the regAsyncResponseListener method on
 * SnmpRequest. When the send operation is complete either by reception of 
 * a response or by a timeout the processResponse method is called on 
 * all registered listeners.
 */
public interface AsyncResponseListener
{
    /**
     * Called once a response for a request has been received, or
     * when the request has completed without a response.
     * @see com.rendato.util.net.snmp.api.SnmpRequest
     * @see com.rendato.util.net.snmp.api.SnmpAsyncIO
     */
    public void processResponse(SnmpRequest reqDetails);
}
