/*
 * Names the OSPF stub area table's column OIDs and the codes of its metric type and status
 * columns. A row is indexed by area ID and TOS, so a cell OID appends four address octets and one
 * number to a column OID.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ospf;

public class OspfStubAreaTable {
  /**
   * The constructor is private; only the static constants are used.
   */
  private OspfStubAreaTable() { }

  /** <em>ospfStubAreaId</em> - 1.3.6.1.2.1.14.3.1.1 */
  public final static long[] idOID =
  	{1, 3, 6, 1, 2, 1, 14, 3, 1, 1};
  /** <em>ospfStubTOS</em> - 1.3.6.1.2.1.14.3.1.2 */
  public final static long[] ospfStubTOSOID =
  	{1, 3, 6, 1, 2, 1, 14, 3, 1, 2};
  /** <em>ospfStubMetric</em> - 1.3.6.1.2.1.14.3.1.3 */
  public final static long[] ospfStubMetricOID =
  	{1, 3, 6, 1, 2, 1, 14, 3, 1, 3};
  /** <em>ospfStubStatus</em> - 1.3.6.1.2.1.14.3.1.4 */
  public final static long[] ospfStubStatusOID =
  	{1, 3, 6, 1, 2, 1, 14, 3, 1, 4};
  /** <em>ospfStubMetricType</em> - 1.3.6.1.2.1.14.3.1.5 */
  public final static long[] ospfStubMetricTypeOID =
  	{1, 3, 6, 1, 2, 1, 14, 3, 1, 5};

  // StubMetric Types
  public final static int OSPFMETRIC = 1;
  public final static int COMPARABLECOST = 2;
  /**
   * COMPARABLECOST and NONCOMPARABLE correspond to external type 1 and type 2 metrics, while 1 is
   * a plain OSPF metric.
   */
  public final static int NONCOMPARABLE = 3;

  // Status.
  public final static int ACTIVE = 1;
  public final static int NOTINSERVICE = 2;
  public final static int NOTREADY = 3;
  public final static int CREATEANDGO = 4;
  /**
   * createAndWait and the codes after it are set by a manager, never read back.
   */
  public final static int CREATEANDWAIT = 5;
  public final static int DESTROY = 6;
}
