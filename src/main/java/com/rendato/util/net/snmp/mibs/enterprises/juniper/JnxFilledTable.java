/*
 * Holds column OIDs, numbered 1 to 6, for the table on branch 12 of the chassis subtree. It also
 * holds the integer codes UNKNOWN, EMPTY and FILLED.
 */
package com.rendato.util.net.snmp.mibs.enterprises.juniper;

/**
 * <p>
 * Contains access to the jnxFilledTable.
 * 
 */
public class JnxFilledTable
{
	private JnxFilledTable()
		{
		}

	public static final long[] containerIndexOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 12, 1, 1 };

	public static final long[] l1IndexOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 12, 1, 2 };

	public static final long[] l2IndexOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 12, 1, 3 };

	public static final long[] l3IndexOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 12, 1, 4 };

	public static final long[] descrOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 12, 1, 5 };

	public static final long[] stateOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 12, 1, 6 };

	/**
	 * The codes run 1 to 3, so a value read outside that range matches none of them.
	 */
	public static final int UNKNOWN = 1;

	public static final int EMPTY = 2;

	public static final int FILLED = 3;
}
