package com.rendato.util.net.snmp.api;

import com.rendato.util.TimerTaskEx;

/**
 * Task for monitoring time out of a request.
 *
 */
class SnmpTimerTask extends TimerTaskEx {

  private Jasn1SnmpRequest request = null;
  private Jasn1SnmpAsyncIO snmpIO = null;
  private boolean stopped = false;
  
  SnmpTimerTask(Jasn1SnmpRequest request, Jasn1SnmpAsyncIO snmpIO) {
    this.request = request;
    this.snmpIO = snmpIO;
  }

  void stop() {
    stopped =true;
    cancel();
    request = null;
  }

  void restart (Jasn1SnmpRequest request) {
    stopped = false;
    this.request = request;
  }

  public void run () {
    // Locks the request so a timeout cannot run at the same time as other work on the same
    // request. A task that stop() cleared before it ran does nothing.
    Jasn1SnmpRequest request = this.request;
    if (request == null) return;
    synchronized (request) {
      if (stopped) return;
      // Each timeout uses up one try. At zero the request times out and is removed, otherwise it
      // is resent.
      if (--request.tries <= 0) {
        // Removed and stopped before the outcome is set, as on a reply, so a listener may send
        // the request again.
        snmpIO.removeRequest(request);
        request.stopTimer();
        request.timedOut();
      }
      else {
        try {
          snmpIO.reSendRequest(request);
        }
        catch (Throwable t) {
          // If the resend fails, the timer is stopped and the request gets no further retries or
          // timeout.
          request.stopTimer();
        }
      }
    }    
  }

  public String toString () {
    return ((request != null) ? request.toHTML() : "null");
  }

}
