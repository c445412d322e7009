package com.rendato.util.net.snmp.mibs.mgmt.mib2.ospf;

public class OspfAreaTable {
  /**
   * The private constructor blocks instantiation; every member is static.
   */
  private OspfAreaTable() { }

  /** <em>ospfAreaId</em> - 1.3.6.1.2.1.14.2.1.1 */
  public final static long[] idOID =
  	{1, 3, 6, 1, 2, 1, 14, 2, 1, 1};
  /** <em>ospfAuthType</em> - 1.3.6.1.2.1.14.2.1.2 */
  public final static long[] ospfAuthTypeOID =
  	{1, 3, 6, 1, 2, 1, 14, 2, 1, 2};
	/** <em>ospfImportAsExtern</em> - 1.3.6.1.2.1.14.2.1.3 */
  public final static long[] ospfImportAsExternOID =
  	{1, 3, 6, 1, 2, 1, 14, 2, 1, 3};
  /** <em>ospfSpfRuns</em> - 1.3.6.1.2.1.14.2.1.4 */
  public final static long[] ospfSpfRunsOID =
  	{1, 3, 6, 1, 2, 1, 14, 2, 1, 4};
  /** <em>ospfAreaBdrRtrCount</em> - 1.3.6.1.2.1.14.2.1.5 */
  public final static long[] bdrRtrCountOID =
  	{1, 3, 6, 1, 2, 1, 14, 2, 1, 5};
  /** <em>ospfAsBdrRtrCount</em> - 1.3.6.1.2.1.14.2.1.6 */
  public final static long[] ospfAsBdrRtrCountOID =
  	{1, 3, 6, 1, 2, 1, 14, 2, 1, 6};
  /** <em>ospfAreaLsaCount</em> - 1.3.6.1.2.1.14.2.1.7 */
  public final static long[] lsaCountOID =
  	{1, 3, 6, 1, 2, 1, 14, 2, 1, 7};
  /** <em>ospfAreaLsaCksumSum</em> - 1.3.6.1.2.1.14.2.1.8 */
  public final static long[] lsaCksumSumOID =
  	{1, 3, 6, 1, 2, 1, 14, 2, 1, 8};
  /** <em>ospfAreaSummary</em> - 1.3.6.1.2.1.14.2.1.9 */
  public final static long[] summaryOID =
  	{1, 3, 6, 1, 2, 1, 14, 2, 1, 9};
  /** <em>ospfAreaStatus</em> - 1.3.6.1.2.1.14.2.1.10 */
  public final static long[] statusOID =
  	{1, 3, 6, 1, 2, 1, 14, 2, 1, 10};

  // Import
  public final static int IMPORTEXTERNAL = 1;
  public final static int IMPORTNOEXTERNAL = 2;
  /**
   * Code 2 describes a stub area that takes no external routes, and 3 a not-so-stubby area.
   */
  public final static int IMPORTNSSA = 3;

  // Status.
  public final static int ACTIVE = 1;
  public final static int NOTINSERVICE = 2;
  public final static int NOTREADY = 3;
  public final static int CREATEANDGO = 4;
  public final static int CREATEANDWAIT = 5;
  /**
   * Codes 4 to 6 are only written to create or remove an area row; they are never read back.
   */
  public final static int DESTROY = 6;

  /**
   * Summary codes are a separate set from status, so 1 here means no area summaries, not active.
   */
  public final static int NOAREASUMMARY = 1;
  public final static int SENDAREASUMMARY = 2;
}
