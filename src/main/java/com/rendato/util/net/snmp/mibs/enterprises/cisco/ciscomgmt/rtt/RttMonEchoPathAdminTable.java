package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * Holds only the hop address column. Callers append the index before use.
 */
public class RttMonEchoPathAdminTable 
{
	//--- constructor - make private so we can't create an instance 
	private RttMonEchoPathAdminTable() {}

	//--- array of numbers making up the object identifier for this table's columns
	public final static long[] hopAddressOID = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 13, 1, 2};
}
