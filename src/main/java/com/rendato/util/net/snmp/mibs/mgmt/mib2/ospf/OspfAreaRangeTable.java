/*
 * Names the column OIDs of the OSPF area range table and the integer values its effect and status
 * columns carry. The codes are plain ints that callers compare against, or send as SNMP integer
 * values.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ospf;

public class OspfAreaRangeTable {
  /**
   * The constructor is private, so this class holds only static values.
   */
  private OspfAreaRangeTable() { }

  /** <em>ospfAreaRangeAreaId</em> - 1.3.6.1.2.1.14.5.1.1 */
  public final static long[] areaIdOID =
  	{1, 3, 6, 1, 2, 1, 14, 5, 1, 1};
  /** <em>ospfAreaRangeNet</em> - 1.3.6.1.2.1.14.5.1.2 */
  public final static long[] netOID =
  	{1, 3, 6, 1, 2, 1, 14, 5, 1, 2};
  /** <em>ospfAreaRangeMask</em> - 1.3.6.1.2.1.14.5.1.3 */
  public final static long[] maskOID =
  	{1, 3, 6, 1, 2, 1, 14, 5, 1, 3};
  /** <em>ospfAreaRangeStatus</em> - 1.3.6.1.2.1.14.5.1.4 */
  public final static long[] statusOID =
  	{1, 3, 6, 1, 2, 1, 14, 5, 1, 4};
  /** <em>ospfAreaRangeEffect</em> - 1.3.6.1.2.1.14.5.1.5 */
  public final static long[] effectOID =
  	{1, 3, 6, 1, 2, 1, 14, 5, 1, 5};

  // Advertise
  public final static int ADVERTISEMATCHING = 1;
  /**
   * These effect codes share 1 and 2 with ACTIVE and NOTINSERVICE, so a value needs its column to
   * be read correctly.
   */
  public final static int DONOTADVERTISEMATCHING = 2;

  // Status.
  public final static int ACTIVE = 1;
  public final static int NOTINSERVICE = 2;
  public final static int NOTREADY = 3;
  public final static int CREATEANDGO = 4;
  /**
   * createAndWait leaves the new row notInService or notReady until a later set turns it active.
   */
  public final static int CREATEANDWAIT = 5;
  public final static int DESTROY = 6;
}
