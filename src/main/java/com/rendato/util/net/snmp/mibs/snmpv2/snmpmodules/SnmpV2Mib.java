/*
 * Holds scalar-instance OIDs, ending in 0, naming the trap identifier and trap enterprise varbinds
 * of SNMPv2 notifications.
 */
package com.rendato.util.net.snmp.mibs.snmpv2.snmpmodules;

public class SnmpV2Mib
{

	private SnmpV2Mib()
	{
	}

	// SnmpTrap Oid
	public static final long[] snmpTrapOid = { 1, 3, 6, 1, 6, 3, 1, 1, 4, 1, 0 };

	// SnmpTrapEnterprise Id
	public static final long[] snmpTrapEnterprise = { 1, 3, 6, 1, 6, 3, 1, 1,
			4, 3, 0 };

}
