/*
 * Defines the column OIDs of the OSPF host table, whose rows are indexed by host address and type
 * of service. It also defines the status codes read from or written to that table's status column.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ospf;

public class OspfHostTable {
  /**
   * The constructor is private, so no instance can be created.
   */
  private OspfHostTable() { }

  /** <em>ospfHostIpAddress</em> - 1.3.6.1.2.1.14.6.1.1 */
  public final static long[] ipAddressOID =
  	{1, 3, 6, 1, 2, 1, 14, 6, 1, 1};
  /** <em>ospfHostTOS</em> - 1.3.6.1.2.1.14.6.1.2 */
  public final static long[] tOSOID =
  	{1, 3, 6, 1, 2, 1, 14, 6, 1, 2};
  /** <em>ospfHostMetric</em> - 1.3.6.1.2.1.14.6.1.3 */
  public final static long[] metricOID =
  	{1, 3, 6, 1, 2, 1, 14, 6, 1, 3};
  /** <em>ospfHostStatus</em> - 1.3.6.1.2.1.14.6.1.4 */
  public final static long[] statusOID =
  	{1, 3, 6, 1, 2, 1, 14, 6, 1, 4};
  /** <em>ospfHostAreaID</em> - 1.3.6.1.2.1.14.6.1.5 */
  public final static long[] areaIDOID =
  	{1, 3, 6, 1, 2, 1, 14, 6, 1, 5};

  // Status.
  public final static int ACTIVE = 1;
  public final static int NOTINSERVICE = 2;
  public final static int NOTREADY = 3;
  /**
   * notReady means the row still lacks values it needs before it can be made active.
   */
  public final static int CREATEANDGO = 4;
  public final static int CREATEANDWAIT = 5;
  public final static int DESTROY = 6;
}
