/*
 * Lists the column OIDs of the OSPF external link-state database table and its one LSA type code.
 * Rows are indexed by type, link-state ID and router ID. A cell OID is therefore a column OID
 * followed by the type and then two groups of four address octets.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ospf;

public class OspfExtLsdbTable {
  /**
   * The constructor is private because the class carries only constants.
   */
  private OspfExtLsdbTable() { }

  /** <em>ospfExtLsdbType</em> - 1.3.6.1.2.1.14.12.1.1 */
  public final static long[] typeOID =
  	{1, 3, 6, 1, 2, 1, 14, 12, 1, 1};
  /** <em>ospfExtLsdbLsid</em> - 1.3.6.1.2.1.14.12.1.2 */
  public final static long[] lsidOID =
  	{1, 3, 6, 1, 2, 1, 14, 12, 1, 2};
  /** <em>ospfExtLsdbRouterId</em> - 1.3.6.1.2.1.14.12.1.3 */
  public final static long[] routerIdOID =
  	{1, 3, 6, 1, 2, 1, 14, 12, 1, 3};
  /** <em>ospfExtLsdbSequence</em> - 1.3.6.1.2.1.14.12.1.4 */
  public final static long[] sequenceOID =
  	{1, 3, 6, 1, 2, 1, 14, 12, 1, 4};
  /** <em>ospfExtLsdbAge</em> - 1.3.6.1.2.1.14.12.1.5 */
  public final static long[] ageOID =
  	{1, 3, 6, 1, 2, 1, 14, 12, 1, 5};
  /** <em>ospfExtLsdbChecksum</em> - 1.3.6.1.2.1.14.12.1.6 */
  public final static long[] checksumOID =
  	{1, 3, 6, 1, 2, 1, 14, 12, 1, 6};
  /** <em>ospfExtLsdbAdvertisement</em> - 1.3.6.1.2.1.14.12.1.7 */
  public final static long[] advertisementOID =
  	{1, 3, 6, 1, 2, 1, 14, 12, 1, 7};


  // External LSDB Types
  public final static int ASEXTERNALLINK = 5;
}
