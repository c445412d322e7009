/*
 * Holds column OIDs, numbered 1 to 7, for the table on branch 6 of the chassis subtree. No array
 * carries a row index, so a caller either walks from an array as a prefix or copies it into a
 * longer array with the index appended.
 */
package com.rendato.util.net.snmp.mibs.enterprises.juniper;

/**
 * <p>
 * Contains access to the jnxContainersTable.
 * 
 */
public class JnxContainersTable
{
	private JnxContainersTable()
		{
		}

	public static final long[] indexOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 6, 1, 1 };

	public static final long[] viewOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 6, 1, 2 };

	public static final long[] levelOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 6, 1, 3 };

	public static final long[] withinOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 6, 1, 4 };

	public static final long[] typeOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 6, 1, 5 };

	public static final long[] descrOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 6, 1, 6 };

	public static final long[] countOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 6, 1, 7 };
}
