package com.rendato.util.net.snmp.api;

/**
 * Property tags for connecting to and starting remote snmp proxy service.
 */
public class RemoteSnmpServiceProperties {

  /**
   * We need to read remote server name to server list.
   */
  public final static String SERVER_NAME_PROP_TAG =
                                  "com.rendato.snmp.ProxySnmpIO.server";
  /**
   * We need to read remote server poll interval. 
   */
  public final static String POLL_INTERVAL_PROP_TAG =
                                  "com.rendato.snmp.ProxySnmpIO.pollInterval";
  
  /**
   * read remote snmp service application name. 
   */
  public final static String APP_NAME_PROP_TAG =
                                  "com.rendato.snmp.ProxySnmpIO.appName";
  /**
   * Read remote snmp service security ticket.
   */
  public final static String SECURITY_TICKET_PROP_TAG =
                                  "com.rendato.snmp.ProxySnmpIO.securityTicket";

}
