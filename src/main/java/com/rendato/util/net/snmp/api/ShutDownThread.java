package com.rendato.util.net.snmp.api;

/**
 * Thread that stops the proxy snmp service.
 */
class ShutDownThread extends Thread {

  private ProxySnmpIO service = null;

  boolean shuttingDown = false;

  ShutDownThread(ProxySnmpIO service) {
    this.service = service;
  }

  public void run() {
    // The flag is set before stop() so that code checking it during the stop sees the shutdown.
    shuttingDown = true;
    service.stop();
  }

}
