package com.rendato.util.net.snmp.mibs.mgmt.mib2;

import static org.junit.Assert.assertArrayEquals;

import com.rendato.util.net.snmp.mibs.mgmt.mib2.interfaces.IfTable;
import com.rendato.util.net.snmp.mibs.mgmt.mib2.system.SystemGroup;

import org.junit.Test;

/** Spot checks of the MIB-II constant tables against RFC 1213. */
public class Mib2OidsTest {

    @Test
    public void systemAndInterfaceOidsMatchTheStandard() {
        assertArrayEquals(new long[] {1, 3, 6, 1, 2, 1, 1, 1, 0}, SystemGroup.sysDescrOID); // sysDescr.0
        assertArrayEquals(new long[] {1, 3, 6, 1, 2, 1, 1, 3, 0}, SystemGroup.sysUpTimeOID); // sysUpTime.0
        assertArrayEquals(new long[] {1, 3, 6, 1, 2, 1, 2, 2, 1, 2}, IfTable.descrOID); // ifDescr column
    }
}
