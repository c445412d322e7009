package com.rendato.util.net.snmp.mibs.mgmt.mib2.ospf;

public class OspfLsdbTable {
  /**
   * The constructor is private; the class holds only static values.
   */
  private OspfLsdbTable() { }

  /** <em>ospfLsdbAreaId</em> - 1.3.6.1.2.1.14.4.1.1 */
  public final static long[] areaIdOID =
  	{1, 3, 6, 1, 2, 1, 14, 4, 1, 1};
  /** <em>ospfLsdbType</em> - 1.3.6.1.2.1.14.4.1.2 */
  public final static long[] typeOID =
  	{1, 3, 6, 1, 2, 1, 14, 4, 1, 2};
  /** <em>ospfLsdbLsid</em> - 1.3.6.1.2.1.14.4.1.3 */
  public final static long[] lsidOID =
  	{1, 3, 6, 1, 2, 1, 14, 4, 1, 3};
  /** <em>ospfLsdbRouterId</em> - 1.3.6.1.2.1.14.4.1.4 */
  public final static long[] routerIdOID =
  	{1, 3, 6, 1, 2, 1, 14, 4, 1, 4};
  /** <em>ospfLsdbSequence</em> - 1.3.6.1.2.1.14.4.1.5 */
  public final static long[] sequenceOID =
  	{1, 3, 6, 1, 2, 1, 14, 4, 1, 5};
  /** <em>ospfLsdbAge</em> - 1.3.6.1.2.1.14.4.1.6 */
  public final static long[] ageOID =
  	{1, 3, 6, 1, 2, 1, 14, 4, 1, 6};
  /** <em>ospfLsdbChecksum</em> - 1.3.6.1.2.1.14.4.1.7 */
  public final static long[] checksumOID =
  	{1, 3, 6, 1, 2, 1, 14, 4, 1, 7};
  /** <em>ospfLsdbAdvertisement</em> - 1.3.6.1.2.1.14.4.1.8 */
  public final static long[] advertisementOID =
  	{1, 3, 6, 1, 2, 1, 14, 4, 1, 8};

  // LSDB Types
  public final static int ROUTERLINK = 1;
  public final static int NETWORKLINK = 2;
  public final static int SUMMARYLINK = 3;
  public final static int ASSUMMARYLINK = 4;
  /**
   * Type 5 is the same number as ASEXTERNALLINK in the external LSDB table; types 3 and 7 match
   * the aggregate table's codes.
   */
  public final static int ASEXTERNALLINK = 5;
  public final static int MULTICASTLINK = 6;
  /**
   * Seven types are defined, numbered 1 to 7 with no gaps.
   */
  public final static int NSSAEXTERNALLINK = 7;
}
