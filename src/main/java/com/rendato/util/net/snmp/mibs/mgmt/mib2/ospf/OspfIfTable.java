/*
 * Collects the OSPF interface table's column OIDs and the integer codes of its enumerated columns:
 * interface type, truth values, multicast forwarding, interface state, admin status and row
 * status. Several groups reuse the same small numbers, so a value has meaning only together with
 * the column it came from. A cell OID is a column OID followed by the interface's four address
 * octets and its address-less index, which is 0 for numbered interfaces.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ospf;

public class OspfIfTable {
  /**
   * The constructor is private, so the class cannot be instantiated.
   */
  private OspfIfTable() { }

  /** <em>ospfIfIpAddress</em> - 1.3.6.1.2.1.14.7.1.1 */
  public final static long[] ipAddressOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 1};
  /** <em>ospfAddressLessIf</em> - 1.3.6.1.2.1.14.7.1.2 */
  public final static long[] ospfAddressLessIfOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 2};
  /** <em>ospfIfAreaId</em> - 1.3.6.1.2.1.14.7.1.3 */
  public final static long[] areaIdOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 3};
  /** <em>ospfIfType</em> - 1.3.6.1.2.1.14.7.1.4 */
  public final static long[] typeOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 4};
  /** <em>ospfIfAdminStat</em> - 1.3.6.1.2.1.14.7.1.5 */
  public final static long[] adminStatOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 5};
  /** <em>ospfIfRtrPriority</em> - 1.3.6.1.2.1.14.7.1.6 */
  public final static long[] rtrPriorityOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 6};
  /** <em>ospfIfTransitDelay</em> - 1.3.6.1.2.1.14.7.1.7 */
  public final static long[] transitDelayOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 7};
  /** <em>ospfIfRetransInterval</em> - 1.3.6.1.2.1.14.7.1.8 */
  public final static long[] retransIntervalOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 8};
  /** <em>ospfIfHelloInterval</em> - 1.3.6.1.2.1.14.7.1.9 */
  public final static long[] helloIntervalOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 9};
  /** <em>ospfIfRtrDeadInterval</em> - 1.3.6.1.2.1.14.7.1.10 */
  public final static long[] rtrDeadIntervalOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 10};
  /** <em>ospfIfPollInterval</em> - 1.3.6.1.2.1.14.7.1.11 */
  public final static long[] pollIntervalOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 11};
  /** <em>ospfIfState</em> - 1.3.6.1.2.1.14.7.1.12 */
  public final static long[] stateOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 12};
  /** <em>ospfIfDesignatedRouter</em> - 1.3.6.1.2.1.14.7.1.13 */
  public final static long[] designatedRouterOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 13};
  /** <em>ospfIfBackupDesignatedRouter</em> - 1.3.6.1.2.1.14.7.1.14 */
  public final static long[] backupDesignatedRouterOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 14};
  /** <em>ospfIfEvents</em> - 1.3.6.1.2.1.14.7.1.15 */
  public final static long[] eventsOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 15};
  /** <em>ospfIfAuthKey</em> - 1.3.6.1.2.1.14.7.1.16 */
  public final static long[] authKeyOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 16};
  /** <em>ospfIfStatus</em> - 1.3.6.1.2.1.14.7.1.17 */
  public final static long[] statusOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 17};
  /** <em>ospfIfMulticastForwarding</em> - 1.3.6.1.2.1.14.7.1.18 */
  public final static long[] multicastForwardingOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 18};
  /** <em>ospfIfDemand</em> - 1.3.6.1.2.1.14.7.1.19 */
  public final static long[] demandOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 19};
  /** <em>ospfIfAuthType</em> - 1.3.6.1.2.1.14.7.1.20 */
  public final static long[] authTypeOID =
  	{1, 3, 6, 1, 2, 1, 14, 7, 1, 20};

  // Types of OSPF Ifs
  public final static int BROADCAST = 1;
  public final static int NBMA = 2;
  public final static int POINTTOPOINT = 3;
  /**
   * No type 4 is defined here, so the numbering jumps from POINTTOPOINT at 3 to POINTTOMULTIPOINT
   * at 5.
   */
  public final static int POINTTOMULTIPOINT = 5;

  // Truth values.
  public final static int TRUE = 1;
  /**
   * FALSE is 2, not 0, so a 0 from the agent is neither value and must not be taken as false.
   */
  public final static int FALSE = 2;

  // Multicast Forwarding
  public final static int BLOCKED = 1;
  public final static int MULTICAST = 2;
  /**
   * These codes say how multicast traffic leaves the interface: not at all for BLOCKED, as link
   * multicast, or as unicast.
   */
  public final static int UNICAST = 3;

  // State
  public final static int DOWN = 1;
  public final static int LOOPBACK = 2;
  public final static int WAITING = 3;
  /**
   * Interface state 4 is named POINTTOPOINTSTATE because POINTTOPOINT is already interface type 3
   * in this class.
   */
  public final static int POINTTOPOINTSTATE = 4;
  public final static int DESIGNATEDROUTER = 5;
  public final static int BACKUPDESIGNATEDROUTER = 6;
  /**
   * States 5 to 7 show whether this router is the designated router, the backup, or neither on the
   * attached network.
   */
  public final static int OTHERDESIGNATEDROUTER = 7;

  // Admin status
  public final static int ENABLED = 1;
  /**
   * Admin status uses the same 1 and 2 as TRUE and FALSE, so the column decides which meaning
   * applies.
   */
  public final static int DISABLED = 2;

  // Status.
  public final static int ACTIVE = 1;
  public final static int NOTINSERVICE = 2;
  public final static int NOTREADY = 3;
  public final static int CREATEANDGO = 4;
  /**
   * createAndWait and the other codes from 4 upward are written by a manager; a read gives back
   * only 1 to 3.
   */
  public final static int CREATEANDWAIT = 5;
  public final static int DESTROY = 6;
}
