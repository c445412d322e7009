/*
 * Holds column OIDs, numbered 1 to 8, for the table on branch 10 of the chassis subtree, plus two
 * groups of integer codes. The groups overlap in value, so a code has meaning only alongside the
 * column it was read from.
 */
package com.rendato.util.net.snmp.mibs.enterprises.juniper;

/**
 * <p>
 * Contains access to the jnxLEDTable.
 * 
 */
public class JnxLEDTable
{
	private JnxLEDTable()
		{
		}

	public static final long[] associateTableOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 10, 1, 1 };

	public static final long[] associateIndexOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 10, 1, 2 };

	public static final long[] l1IndexOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 10, 1, 3 };

	public static final long[] l2IndexOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 10, 1, 4 };

	public static final long[] l3IndexOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 10, 1, 5 };

	public static final long[] originatorOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 10, 1, 6 };

	public static final long[] descrOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 10, 1, 7 };

	public static final long[] stateOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 10, 1, 8 };

	/**
	 * Colour codes run 1 to 6, from OTHER to AMBER, and OTHER shares the value 1 with JNXOTHER
	 * below.
	 */
	public static final int OTHER = 1;

	public static final int GREEN = 2;

	public static final int YELLOW = 3;

	public static final int RED = 4;

	public static final int BLUE = 5;

	public static final int AMBER = 6;

	/**
	 * The second group runs 1 to 3 and reuses the values of OTHER, GREEN and YELLOW. Comparing a
	 * value with the wrong group gives a false match, for example 2 equals both GREEN and
	 * JNXCONTAINERSTABLE.
	 */
	public static final int JNXOTHER = 1;

	public static final int JNXCONTAINERSTABLE = 2;

	public static final int JNXCONTENTSTABLE = 3;
}
