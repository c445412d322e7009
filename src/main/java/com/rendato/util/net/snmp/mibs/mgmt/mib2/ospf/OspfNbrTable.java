/*
 * Defines the OSPF neighbor table's column OIDs and the codes for its truth, state, permanence and
 * status columns. A row is indexed by the neighbor's IP address and address-less index, so a cell
 * OID adds four address octets and one number to a column OID. The state codes rise as the
 * adjacency progresses, from 1 for down to 8 for full.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ospf;

public class OspfNbrTable {
  /**
   * The constructor is private, so no instance is ever made.
   */
  private OspfNbrTable() { }

  /** <em>ospfNbrIpAddr</em> - 1.3.6.1.2.1.14.10.1.1 */
  public final static long[] ipAddrOID =
  	{1, 3, 6, 1, 2, 1, 14, 10, 1, 1};
  /** <em>ospfNbrAddressLessIndex</em> - 1.3.6.1.2.1.14.10.1.2 */
  public final static long[] addressLessIndexOID =
  	{1, 3, 6, 1, 2, 1, 14, 10, 1, 2};
  /** <em>ospfNbrRtrId</em> - 1.3.6.1.2.1.14.10.1.3 */
  public final static long[] rtrIdOID =
  	{1, 3, 6, 1, 2, 1, 14, 10, 1, 3};
  /** <em>ospfNbrOptions</em> - 1.3.6.1.2.1.14.10.1.4 */
  public final static long[] optionsOID =
  	{1, 3, 6, 1, 2, 1, 14, 10, 1, 4};
  /** <em>ospfNbrPriority</em> - 1.3.6.1.2.1.14.10.1.5 */
  public final static long[] priorityOID =
  	{1, 3, 6, 1, 2, 1, 14, 10, 1, 5};
  /** <em>ospfNbrState</em> - 1.3.6.1.2.1.14.10.1.6 */
  public final static long[] stateOID =
  	{1, 3, 6, 1, 2, 1, 14, 10, 1, 6};
  /** <em>ospfNbrEvents</em> - 1.3.6.1.2.1.14.10.1.7 */
  public final static long[] eventsOID =
  	{1, 3, 6, 1, 2, 1, 14, 10, 1, 7};
  /** <em>ospfNbrLsRetransQLen</em> - 1.3.6.1.2.1.14.10.1.8 */
  public final static long[] lsRetransQLenOID =
  	{1, 3, 6, 1, 2, 1, 14, 10, 1, 8};
  /** <em>ospfNbmaNbrStatus</em> - 1.3.6.1.2.1.14.10.1.9 */
  public final static long[] ospfNbmaNbrStatusOID =
  	{1, 3, 6, 1, 2, 1, 14, 10, 1, 9};
  /** <em>ospfNbmaNbrPermanence</em> - 1.3.6.1.2.1.14.10.1.10 */
  public final static long[] ospfNbmaNbrPermanenceOID =
  	{1, 3, 6, 1, 2, 1, 14, 10, 1, 10};
  /** <em>ospfNbrHelloSuppressed</em> - 1.3.6.1.2.1.14.10.1.11 */
  public final static long[] helloSuppressedOID =
  	{1, 3, 6, 1, 2, 1, 14, 10, 1, 11};

  // Truth values.
  public final static int TRUE = 1;
  /**
   * As with SNMP truth values elsewhere, false is 2 and not 0.
   */
  public final static int FALSE = 2;

  // State.
  public final static int DOWN = 1;
  public final static int ATTEMPT = 2;
  public final static int INIT = 3;
  public final static int TWOWAY = 4;
  public final static int EXCHANGESTART = 5;
  public final static int EXCHANGE = 6;
  public final static int LOADING = 7;
  /**
   * Because the states are ordered, a value of 4 or more means the neighbor is at least two-way,
   * and only 8 means a full adjacency.
   */
  public final static int FULL = 8;

  // Nbma Permanence.
  public final static int DYNAMIC = 1;
  /**
   * DYNAMIC neighbors were learned through the protocol; PERMANENT ones were configured by a
   * manager.
   */
  public final static int PERMANENT = 2;

  // Status.
  public final static int ACTIVE = 1;
  public final static int NOTINSERVICE = 2;
  public final static int NOTREADY = 3;
  public final static int CREATEANDGO = 4;
  /**
   * Codes 4 to 6 are only written to create or delete a neighbor row.
   */
  public final static int CREATEANDWAIT = 5;
  public final static int DESTROY = 6;
}
