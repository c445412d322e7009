package com.rendato.util.net.snmp.api;

import com.rendato.util.net.snmp.asn1.Asn1Type;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for storing a row of snmp response data.
 */
public class SnmpRowResponse {

  /**
   * The three lists are parallel. size() uses instanceOIDs, so callers must add to all three
   * together.
   */
  private List instanceOIDs = new ArrayList();
  
  private List fullOIDs = new ArrayList();
  
  private List values = new ArrayList();

  // starts out as timed out until a response sets it
  private int error = 1;

  private int errorStatus;
  
  private int errorIndex;

  /*
   * Prevent construction outside of package.
   */
  SnmpRowResponse() {}
  
  /*
   * Clear fields so the row can be reused.
   */
  void clear() {
    // error, errorStatus and errorIndex are not reset, so a reused row keeps its last error.
    instanceOIDs.clear();
    values.clear();
    fullOIDs.clear();
  }
  
  final void addFullOID(long[] oid) {
    fullOIDs.add(oid);
  }

  final void addInstanceOID(long[] oid) {
    instanceOIDs.add(oid);
  }
  
  final void addValue(Object value) {
    if(value == null) {
      // a missing value marks the end of the table
      error = SnmpRequest.SNMP_PARTIAL_SUCCESS;
    }
    values.add(value);
  }

  final void setError(int error) {
    this.error = error;
  }
  
  final void setErrorStatus(int status) {
    this.errorStatus = status;
  }
  
  final void setErrorIndex(int index) {
    this.errorIndex = index;
  }
  
  public final int size() {
    return(instanceOIDs.size());
  }

  public final long[] getFullOIDAt(int index) {
    return((long[])fullOIDs.get(index));
  }
  
  public final long[] getInstanceOIDAt(int index) {
    return((long[])instanceOIDs.get(index));
  }

  public final Object getValueAt(int index) {
    Object var = values.get(index);
    // Values are decoded through the shared SnmpRequest.dummy helper.
    return(var != null ? SnmpRequest.dummy.getVariableValue(var) : null);
  }

  public final String getValueStringAt(int index) {
    Object var = values.get(index);
    return(var != null ? SnmpRequest.dummy.getVariableString(var) : null);
  }

  public final int getValueTypeAt(int index) {
    Object var = values.get(index);
    // null variable type when no value is present
    return(var != null ? SnmpRequest.dummy.getVariableType(var) : Asn1Type.NULL);
  }

  public final int getError() {
    return error;
  }
  
  public final int getErrorStatus() {
    return(errorStatus);
  }
  
  public final int getErrorIndex() {
    return(errorIndex);
  }
  
}
