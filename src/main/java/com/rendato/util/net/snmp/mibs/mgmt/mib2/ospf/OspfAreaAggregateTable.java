/*
 * Holds the OSPF area aggregate table's column OIDs as arrays of sub-identifiers, along with the
 * integer codes its type, effect and status columns take. Each column OID stops at the column
 * number. A caller must append the row index (area ID, LSDB type, net and mask) before it can read
 * or write a single cell.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ospf;

public class OspfAreaAggregateTable {
  /**
   * The constructor is private, so the class cannot be instantiated and serves only as a holder
   * for its static constants.
   */
  private OspfAreaAggregateTable() { }

  /** <em>ospfAreaAggregateAreaID</em> - 1.3.6.1.2.1.14.14.1.1 */
  public final static long[] areaIDOID =
      {1, 3, 6, 1, 2, 1, 14, 14, 1, 1};
  /** <em>ospfAreaAggregateLsdbType</em> - 1.3.6.1.2.1.14.14.1.2 */
  public final static long[] lsdbTypeOID =
      {1, 3, 6, 1, 2, 1, 14, 14, 1, 2};
  /** <em>ospfAreaAggregateNet</em> - 1.3.6.1.2.1.14.14.1.3 */
  public final static long[] netOID =
      {1, 3, 6, 1, 2, 1, 14, 14, 1, 3};
  /** <em>ospfAreaAggregateMask</em> - 1.3.6.1.2.1.14.14.1.4 */
  public final static long[] maskOID =
      {1, 3, 6, 1, 2, 1, 14, 14, 1, 4};
  /** <em>ospfAreaAggregateStatus</em> - 1.3.6.1.2.1.14.14.1.5 */
  public final static long[] statusOID =
      {1, 3, 6, 1, 2, 1, 14, 14, 1, 5};
  /** <em>ospfAreaAggregateEffect</em> - 1.3.6.1.2.1.14.14.1.6 */
  public final static long[] effectOID =
      {1, 3, 6, 1, 2, 1, 14, 14, 1, 6};

  // LSDB Types
  public final static int SUMMARYLINK = 3;
  /**
   * Only link-state types 3 and 7 are named for aggregates; 7 marks an aggregate made for an NSSA.
   */
  public final static int NSSAEXTERNALLINK = 7;

  // Advertise
  public final static int ADVERTISEMATCHING = 1;
  public final static int DONOTADVERTISEMATCHING = 2;

  // Status
  public final static int ACTIVE = 1;
  public final static int NOTINSERVICE = 2;
  public final static int NOTREADY = 3;
  /**
   * Values 4 to 6 are written by a manager to create or delete a row; a read of the status column
   * gives back only 1, 2 or 3.
   */
  public final static int CREATEANDGO = 4;
  public final static int CREATEANDWAIT = 5;
  public final static int DESTROY = 6;
}
