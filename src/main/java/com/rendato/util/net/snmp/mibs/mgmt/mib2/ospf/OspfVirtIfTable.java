/*
 * Gathers the OSPF virtual interface table's column OIDs, its row status codes and the two
 * interface state codes it uses. A row is indexed by transit area ID and neighbor router ID. A
 * cell OID therefore appends eight octets to a column OID, four for each index.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ospf;

public class OspfVirtIfTable {
  /**
   * The constructor is private, so the class cannot be instantiated.
   */
  private OspfVirtIfTable() { }

  /** <em>ospfVirtIfAreaId</em> - 1.3.6.1.2.1.14.9.1.1 */
  public final static long[] areaIdOID =
  	{1, 3, 6, 1, 2, 1, 14, 9, 1, 1};
  /** <em>ospfVirtIfNeighbor</em> - 1.3.6.1.2.1.14.9.1.2 */
  public final static long[] neighborOID =
  	{1, 3, 6, 1, 2, 1, 14, 9, 1, 2};
  /** <em>ospfVirtIfTransitDelay</em> - 1.3.6.1.2.1.14.9.1.3 */
  public final static long[] transitDelayOID =
  	{1, 3, 6, 1, 2, 1, 14, 9, 1, 3};
  /** <em>ospfVirtIfRetransInterval</em> - 1.3.6.1.2.1.14.9.1.4 */
  public final static long[] retransIntervalOID =
  	{1, 3, 6, 1, 2, 1, 14, 9, 1, 4};
  /** <em>ospfVirtIfHelloInterval</em> - 1.3.6.1.2.1.14.9.1.5 */
  public final static long[] helloIntervalOID =
  	{1, 3, 6, 1, 2, 1, 14, 9, 1, 5};
  /** <em>ospfVirtIfRtrDeadInterval</em> - 1.3.6.1.2.1.14.9.1.6 */
  public final static long[] rtrDeadIntervalOID =
  	{1, 3, 6, 1, 2, 1, 14, 9, 1, 6};
  /** <em>ospfVirtIfState</em> - 1.3.6.1.2.1.14.9.1.7 */
  public final static long[] stateOID =
  	{1, 3, 6, 1, 2, 1, 14, 9, 1, 7};
  /** <em>ospfVirtIfEvents</em> - 1.3.6.1.2.1.14.9.1.8 */
  public final static long[] eventsOID =
  	{1, 3, 6, 1, 2, 1, 14, 9, 1, 8};
  /** <em>ospfVirtIfAuthKey</em> - 1.3.6.1.2.1.14.9.1.9 */
  public final static long[] authKeyOID =
  	{1, 3, 6, 1, 2, 1, 14, 9, 1, 9};
  /** <em>ospfVirtIfStatus</em> - 1.3.6.1.2.1.14.9.1.10 */
  public final static long[] statusOID =
  	{1, 3, 6, 1, 2, 1, 14, 9, 1, 10};
  /** <em>ospfVirtIfAuthType</em> - 1.3.6.1.2.1.14.9.1.11 */
  public final static long[] authTypeOID =
  	{1, 3, 6, 1, 2, 1, 14, 9, 1, 11};

  // Status.
  public final static int ACTIVE = 1;
  public final static int NOTINSERVICE = 2;
  public final static int NOTREADY = 3;
  public final static int CREATEANDGO = 4;
  /**
   * Codes 4 to 6 are written to create or remove a virtual link row; reads give only 1 to 3.
   */
  public final static int CREATEANDWAIT = 5;
  public final static int DESTROY = 6;

  // State
  public final static int DOWN = 1;
  /**
   * State 4 matches POINTTOPOINTSTATE in the interface table's state codes, and no values between
   * 1 and 4 are named here.
   */
  public final static int POINTTOPOINT = 4;
}
