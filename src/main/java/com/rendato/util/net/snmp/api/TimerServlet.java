/*
 * Answers an HTTP GET by printing the text form of the shared SNMP I/O timer; the cast needs
 * SnmpRequest.snmpIO to be a Jasn1SnmpAsyncIO.
 */
package com.rendato.util.net.snmp.api;

import com.rendato.util.httpd.HttpServlet;
import com.rendato.util.httpd.HttpServletRequest;
import com.rendato.util.httpd.HttpServletResponse;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Monitors SNMP timeouts.
 *
 */
@SuppressWarnings("serial")
class TimerServlet extends HttpServlet {

  public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException 
  {
    PrintWriter writer = response.getWriter();  
    writer.println(((Jasn1SnmpAsyncIO)(SnmpRequest.snmpIO)).timer);
  }
}
