/*
 * Supplies the column OIDs of the OSPF interface metric table and its row status codes. A row is
 * indexed by interface address, address-less index and TOS. A cell OID therefore appends four
 * address octets and two more numbers to a column OID.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ospf;

public class OspfIfMetricTable {
  /**
   * The constructor is private; the class is only a namespace for constants.
   */
  private OspfIfMetricTable() { }

  /** <em>ospfIfMetricIpAddress</em> - 1.3.6.1.2.1.14.8.1.1 */
  public final static long[] ipAddressOID =
  	{1, 3, 6, 1, 2, 1, 14, 8, 1, 1};
  /** <em>ospfIfMetricAddressLessIf</em> - 1.3.6.1.2.1.14.8.1.2 */
  public final static long[] addressLessIfOID =
  	{1, 3, 6, 1, 2, 1, 14, 8, 1, 2};
  /** <em>ospfIfMetricTOS</em> - 1.3.6.1.2.1.14.8.1.3 */
  public final static long[] tOSOID =
  	{1, 3, 6, 1, 2, 1, 14, 8, 1, 3};
  /** <em>ospfIfMetricValue</em> - 1.3.6.1.2.1.14.8.1.4 */
  public final static long[] valueOID =
  	{1, 3, 6, 1, 2, 1, 14, 8, 1, 4};
  /** <em>ospfIfMetricStatus</em> - 1.3.6.1.2.1.14.8.1.5 */
  public final static long[] statusOID =
  	{1, 3, 6, 1, 2, 1, 14, 8, 1, 5};

  // Status.
  public final static int ACTIVE = 1;
  public final static int NOTINSERVICE = 2;
  public final static int NOTREADY = 3;
  public final static int CREATEANDGO = 4;
  public final static int CREATEANDWAIT = 5;
  public final static int DESTROY = 6;
}
