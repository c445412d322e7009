package com.rendato.util.net.snmp.api;

/**
 * Interface for reporting service status.
 */
public interface ServiceStatusListener {
  /**
   * Notification when service is lost.
   * 
   * @param msg The reason or cause for service lost.
   */
  void serviceLost(String msg);
  
  /**
   * Notification when service is established.
   * 
   * @param msg The reason for service being established.
   */
  void serviceEstablished(String msg);
}
