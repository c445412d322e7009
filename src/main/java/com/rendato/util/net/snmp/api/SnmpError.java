/*
 * Lists the SNMP error-status codes 0 through 5 and turns a status number into its text name.
 */
package com.rendato.util.net.snmp.api;

/**
 * SNMP error status enumeration.
 */
public class SnmpError {
  
  public static final byte NOERROR = 0;
  public static final byte TOOBIG = 1;
  public static final byte NOSUCHNAME = 2;
  public static final byte BADVALUE = 3;
  public static final byte READONLY = 4;
  public static final byte GENERR = 5;

  public static String toString(int errorStatus) {
    // The status is narrowed to a byte first, so 256 maps to "noError"; anything outside 0 to 5
    // after narrowing gives "unknown".
    switch((byte)errorStatus) {
      case SnmpError.NOERROR: return(new String("noError"));

      case SnmpError.TOOBIG: return(new String("tooBig"));

      case SnmpError.NOSUCHNAME: return(new String("noSuchName"));

      case SnmpError.BADVALUE: return(new String("badValue"));

      case SnmpError.READONLY: return(new String("readOnly"));

      case SnmpError.GENERR: return(new String("genErr"));

      default: return(new String("unknown"));
    }
  }
  
}
