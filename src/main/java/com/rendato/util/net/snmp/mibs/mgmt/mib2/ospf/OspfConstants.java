package com.rendato.util.net.snmp.mibs.mgmt.mib2.ospf;

import com.rendato.util.net.IPAddress;
import com.rendato.util.net.IPSubnet;

/**
 * Shared OSPF values that are not tied to one MIB table.
 */
public class OspfConstants {
  private OspfConstants() { }

  public final static IPAddress BACKBONE_AREAID = new IPAddress(0);
  public final static long[] BACKBONE_ARRAY = new long[] {0, 0, 0, 0};

  /**
   * 0xFFFFFF, which is 16777215 in decimal: the maximum metric
   * possible in 24 bits.
   */
  public final static int LSINFINITY = 16777215;

  /**
   * 0xFFFF, which is 65535 in decimal.
   */
  public final static int MAXROUTERLSACOST = 65535;

  public final static IPSubnet DEFAULT_ROUTE =
      new IPSubnet(new IPAddress(0), new IPAddress(0));
}
