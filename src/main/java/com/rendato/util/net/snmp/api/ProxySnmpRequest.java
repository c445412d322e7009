package com.rendato.util.net.snmp.api;

import java.net.InetAddress;
import java.util.List;

/**
 * Proxy Snmp requests are just like regular Snmp requests except that they
 * only support synchronous requests.
 */
class ProxySnmpRequest extends Jasn1SnmpRequest {

  /**
   * Zero means no table walk is in progress. It is reset on reInit and when getNext sees error 5.
   */
  private int tableKey = 0;

  /* holds the snmp response */
  private SnmpRowResponse rowResp = null;

  ProxySnmpRequest (byte version) {
    super (version);
  }
  
  ProxySnmpRequest () {
    super();
  }
  
  ProxySnmpRequest(byte version, byte requestType) {
    super(version, requestType);
  }
  
  public void reInitRequest() {
    super.reInitRequest();
    tableKey = 0;
  }
    
  
  /**
   * A shallow copy, so the copy shares rowResp with this request. Any failure returns null instead
   * of throwing.
   */
  public Object clone() {
    try {
      return(super.clone());
    }
    catch(Throwable t) {
      return(null);
    }
  }

  /**
   * Blocks until ProxySnmpIO.sendSync returns. It relies on the IO object being a ProxySnmpIO.
   */
  protected void sendAndWait() throws SnmpException {
    initForSend();
    ((ProxySnmpIO)getSnmpAsyncIO()).sendSync(this);
  }

  /*
   * Send synchronous get table rows request.
   */
  public List getRows(long[] firstIndex, long[] lastIndex) throws SnmpException {
    // Requires an address and at least one OID before the proxy is called.
    InetAddress ipAddr = getIPAddress();
    if (ipAddr == null || size() <= 0) {
      throw new IllegalArgumentException("null ip parameter or no OIDs set");
    }
    return(((ProxySnmpIO)getSnmpAsyncIO()).getRowsSync(this, firstIndex, lastIndex));
  }
  
  /*
   * Send a synchronous table rows request for a single OID.
   */
  protected List getSingleRow(long[] oid, long[] firstIndex, long[] lastIndex) throws SnmpException {
    // Adds to the OIDs already set rather than replacing them.
    addOID(oid);
    return(((ProxySnmpIO)getSnmpAsyncIO()).getRowsSync(this, firstIndex, lastIndex));
  }
  
  void setRowResponse(SnmpRowResponse rowResp, int tableKey) {
    this.rowResp = rowResp;
    this.tableKey = tableKey;
  }

  /*
   * Returns unique identifier for multiple row requests.
   */
  int getTableKey() {
    return(tableKey);
  }
  
  /**
   * rowResp must have been set by an earlier row request or by sendSync, otherwise resp.getError()
   * throws NullPointerException.
   */
  public SnmpRowResponse getNext() throws SnmpException {
    if(size() <= 0) {
      throw new IllegalArgumentException("null ip parameter or no OIDs set");
    }
    // get-next request type
    setRequestType(GET_NEXT_REQ);
    sendAndWait();
    SnmpRowResponse resp = rowResp;
    // Error 5 ends the walk, so the stored response and key are cleared for the next one.
    if(resp.getError() == SNMP_ENDOFTABLE) {
      rowResp = null;
      tableKey = 0;
    }
    return(resp);
  }

}
