/*
 * Holds the OIDs of the OSPF general group's scalar objects and the integer codes they take.
 * Unlike the table classes, each OID here already ends in 0, the scalar's instance. It can
 * therefore go into a get or set unchanged, and appending anything to it would name a different
 * object.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ospf;

public class OspfMib {
  /**
   * The constructor is private, so the class only groups constants.
   */
  private OspfMib() { }

  /** <em>ospfRouterId</em> - 1.3.6.1.2.1.14.1.1.0 */
  public final static long[] ospfRouterIdOID =
      {1, 3, 6, 1, 2, 1, 14, 1, 1, 0};
  /** <em>ospfAdminStat</em> - 1.3.6.1.2.1.14.1.2.0 */
  public final static long[] ospfAdminStatOID =
      {1, 3, 6, 1, 2, 1, 14, 1, 2, 0};
  /** <em>ospfVersionNumber</em> - 1.3.6.1.2.1.14.1.3.0 */
  public final static long[] ospfVersionNumberOID =
      {1, 3, 6, 1, 2, 1, 14, 1, 3, 0};
  /** <em>ospfAreaBdrRtrStatus</em> - 1.3.6.1.2.1.14.1.4.0 */
  public final static long[] ospfAreaBdrRtrStatusOID =
      {1, 3, 6, 1, 2, 1, 14, 1, 4, 0};
  /** <em>ospfASBdrRtrStatus</em> - 1.3.6.1.2.1.14.1.5.0 */
  public final static long[] ospfASBdrRtrStatusOID =
      {1, 3, 6, 1, 2, 1, 14, 1, 5, 0};
  /** <em>ospfExternLsaCount</em> - 1.3.6.1.2.1.14.1.6.0 */
  public final static long[] ospfExternLsaCountOID =
      {1, 3, 6, 1, 2, 1, 14, 1, 6, 0};
  /** <em>ospfExternLsaCksumSum</em> - 1.3.6.1.2.1.14.1.7.0 */
  public final static long[] ospfExternLsaCksumSumOID =
      {1, 3, 6, 1, 2, 1, 14, 1, 7, 0};
  /** <em>ospfTOSSupport</em> - 1.3.6.1.2.1.14.1.8.0 */
  public final static long[] ospfTOSSupportOID =
      {1, 3, 6, 1, 2, 1, 14, 1, 8, 0};
  /** <em>ospfOriginateNewLsas</em> - 1.3.6.1.2.1.14.1.9.0 */
  public final static long[] ospfOriginateNewLsasOID =
      {1, 3, 6, 1, 2, 1, 14, 1, 9, 0};
  /** <em>ospfRxNewLsas</em> - 1.3.6.1.2.1.14.1.10.0 */
  public final static long[] ospfRxNewLsasOID =
      {1, 3, 6, 1, 2, 1, 14, 1, 10, 0};
  /** <em>ospfExtLsdbLimit</em> - 1.3.6.1.2.1.14.1.11.0 */
  public final static long[] ospfExtLsdbLimitOID =
      {1, 3, 6, 1, 2, 1, 14, 1, 11, 0};
  /** <em>ospfMulticastExtensions</em> - 1.3.6.1.2.1.14.1.12.0 */
  public final static long[] ospfMulticastExtensionsOID =
      {1, 3, 6, 1, 2, 1, 14, 1, 12, 0};
  /** <em>ospfExitOverflowInterval</em> - 1.3.6.1.2.1.14.1.13.0 */
  public final static long[] ospfExitOverflowIntervalOID =
      {1, 3, 6, 1, 2, 1, 14, 1, 13, 0};
  /** <em>ospfDemandExtensions</em> - 1.3.6.1.2.1.14.1.14.0 */
  public final static long[] ospfDemandExtensionsOID =
      {1, 3, 6, 1, 2, 1, 14, 1, 14, 0};

  /**
   * These follow SNMP's truth values, where false is 2 and 0 is not a valid value.
   */
  public final static int TRUE = 1;
  public final static int FALSE = 2;

  /**
   * This is the only version code defined, and the value expected from ospfVersionNumberOID.
   */
  public final static int VERSION2 = 2;

  /**
   * Codes for ospfAdminStatOID; they share 1 and 2 with TRUE and FALSE, so the constant's name,
   * not its number, shows which object a value belongs to.
   */
  public final static int ENABLED = 1;
  public final static int DISABLED = 2;
}
