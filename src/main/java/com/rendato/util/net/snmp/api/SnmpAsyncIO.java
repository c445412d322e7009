package com.rendato.util.net.snmp.api;

/**
 * Interface for implementing SNMP communication.
 */
public interface SnmpAsyncIO {
  
  /*
   * Send request asynchronous to agent, the results of the request are sent to the SnmpNotifier object
   * when the results are available.
   */
  void send(SnmpRequest request) throws SnmpException;
  
  /**
   * Remove request from the snmp requests pruning objects.
   *
   *  @param request snmp request to remove.
   */
  void removeRequest(SnmpRequest request);

  /*
   * Create an snmp request object with default snmp version.
   */
  SnmpRequest createSnmpRequest();
  
  /*
   * Create an snmp request with the specific request type.
   */
  SnmpRequest createSnmpRequest(byte requestType);
  
  /*
   * Register interest in service status events
   */
  public void regServiceListener(ServiceStatusListener listener);
  
  /**
   * 
   * Register interest in service status events and has
   * the option of being notified if the service is up
   * at the time of the registration.
   *  
   * @param listener The listener for service status.  
   * @param reportCurrentStatus notify listener of current service status.
   */
  public void regServiceListener(ServiceStatusListener listener, boolean reportCurrentStatus);
  
  /**
   * Unregister from being notified of service status events.
   * 
   * @param listener The service status listener to stop notification.
   */
  public void unRegServiceListener(ServiceStatusListener listener);
  
  /**
   * Reports whether the service is currently reachable.
   */
  boolean isServiceAvailable();
  
  /**
   * Holds the text of the most recent serviceLost or serviceEstablished notice.
   */
  String getLastServiceStatusMessage();

  
  /**
   * Shutdown service, so that messages will no longer be sent, or read.
   */
  public void stop();

  /**
   * Resets the counters read by the num* methods below.
   */
  void resetStatisticalCounters();
  
  public long numRequestsSent();

  public long numPacketsSent();

  public long numPacketsReceived();

  public long numBytesSent();

  public long numBytesReceived();

  /*
   * Returns a diagnostics string of the current state the snmp requests.
   *
   * @param  html  whether or not to generate HTML formatted diagnostics string.
   */
  public String getDiagnostics(boolean html);
}
