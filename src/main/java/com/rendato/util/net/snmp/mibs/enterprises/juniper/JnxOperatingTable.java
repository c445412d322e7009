/*
 * Holds column OIDs, numbered 1 to 15, for the table on branch 13 of the chassis subtree, and the
 * integer state codes UNKNOWN to STANDBY. As with the other table classes here, no array carries a
 * row index, so a caller appends one or walks a column by prefix.
 */
package com.rendato.util.net.snmp.mibs.enterprises.juniper;

/**
 * <p>
 * Contains access to the jnxOperatingTable.
 * 
 */
public class JnxOperatingTable
{
	private JnxOperatingTable()
		{
		}

	/**
	 * The four index columns follow those of JnxContentsTable and JnxFilledTable, with branch 13
	 * in place of 8 or 12. The first one is named contentsIndexOID here, not containerIndexOID.
	 */
	public static final long[] contentsIndexOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 13, 1, 1 };

	public static final long[] l1IndexOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 13, 1, 2 };

	public static final long[] l2IndexOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 13, 1, 3 };

	public static final long[] l3IndexOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 13, 1, 4 };

	public static final long[] descrOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 13, 1, 5 };

	public static final long[] stateOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 13, 1, 6 };

	public static final long[] tempOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 13, 1, 7 };

	public static final long[] cpuOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 13, 1, 8 };

	public static final long[] isrOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 13, 1, 9 };

	public static final long[] dramSizeOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 13, 1, 10 };

	public static final long[] bufferOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 13, 1, 11 };

	public static final long[] heapOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 13, 1, 12 };

	public static final long[] upTimeOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 13, 1, 13 };

	public static final long[] lastRestartOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 13, 1, 14 };

	public static final long[] memoryOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 13, 1, 15 };

	/**
	 * Seven distinct codes run 1 to 7; a value outside that range matches none of them.
	 */
	public static final int UNKNOWN = 1;

	public static final int RUNNING = 2;

	public static final int READY = 3;

	public static final int RESET = 4;

	public static final int RUNNINGATFULLSPEED = 5;

	public static final int DOWN = 6;

	public static final int STANDBY = 7;
}
