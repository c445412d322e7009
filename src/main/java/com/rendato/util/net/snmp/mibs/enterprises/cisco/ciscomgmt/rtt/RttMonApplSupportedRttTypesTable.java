package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * Holds only the valid column of the supported-RTT-types table. Callers append the row index
 * before use.
 */
public class RttMonApplSupportedRttTypesTable 
{
	//--- constructor - make private so we can't create an instance 
	private RttMonApplSupportedRttTypesTable() {}

	//--- array of numbers making up the object identifier for this table's columns
	public final static long[] validOID = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 1, 7, 1, 2};

	//--- these are the values required for the boolean columns of the table
	public static final int TRUE  = 1;
	/**
	 * This table uses TruthValue encoding, so false is 2, not 0.
	 */
	public static final int FALSE = 2;
}
