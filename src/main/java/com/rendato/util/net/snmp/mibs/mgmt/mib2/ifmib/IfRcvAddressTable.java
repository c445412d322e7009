/*
 * Holds two column OIDs of the IF-MIB receive address table, numbered 2 and 3, and two sets of
 * integer codes whose values overlap.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ifmib;

/**
 * <p>
 * Contains access to the ifRcvAddressTable.
 * 
 */
public class IfRcvAddressTable
{
	private IfRcvAddressTable()
		{
		}

	public static final long[] statusOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 4, 1, 2 };

	public static final long[] typeOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 4, 1, 3 };

	public static final int OTHER = 1;

	public static final int VOLATILE = 2;

	public static final int NONVOLATILE = 3;

	/**
	 * ACTIVE to DESTROY are the RowStatus codes 1 to 6, and they reuse 1 to 3 from the set above.
	 * Check which column a value came from before comparing it.
	 */
	public static final int ACTIVE = 1;

	public static final int NOTINSERVICE = 2;

	public static final int NOTREADY = 3;

	public static final int CREATEANDGO = 4;

	public static final int CREATEANDWAIT = 5;

	public static final int DESTROY = 6;
}
