/*
 * Holds scalar-instance OIDs, ending in 0, for the trap address and trap community varbinds.
 */
package com.rendato.util.net.snmp.mibs.snmpv2.snmpmodules;

public class SnmpCommunityMib
{

	private SnmpCommunityMib()
	{
	}

	public static final long[] snmpTrapAddress = { 1, 3, 6, 1, 6, 3, 18, 1, 3,
			0 };
	public static final long[] snmpTrapCommunity = { 1, 3, 6, 1, 6, 3, 18, 1, 4,
			0 };

}
