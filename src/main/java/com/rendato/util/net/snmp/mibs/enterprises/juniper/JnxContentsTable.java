/*
 * Holds column OIDs, numbered 1 to 9, for the table on branch 8 of the chassis subtree. No array
 * carries a row index, so a caller appends one to read a cell.
 */
package com.rendato.util.net.snmp.mibs.enterprises.juniper;

/**
 * <p>
 * Contains access to the jnxContentsTable.
 * 
 */
public class JnxContentsTable
{
	private JnxContentsTable()
		{
		}

	/**
	 * The four index arrays, containerIndexOID through l3IndexOID, match those in JnxFilledTable
	 * and JnxOperatingTable except for the branch number: 8 here, against 12 and 13 there.
	 */
	public static final long[] containerIndexOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 8, 1, 1 };

	public static final long[] l1IndexOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 8, 1, 2 };

	public static final long[] l2IndexOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 8, 1, 3 };

	public static final long[] l3IndexOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 8, 1, 4 };

	public static final long[] typeOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 8, 1, 5 };

	public static final long[] descrOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 8, 1, 6 };

	public static final long[] serialNoOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 8, 1, 7 };

	public static final long[] revisionOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 8, 1, 8 };

	public static final long[] installedOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 8, 1, 9 };
}
