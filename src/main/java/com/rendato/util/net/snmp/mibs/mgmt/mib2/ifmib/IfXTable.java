/*
 * Holds column OIDs, numbered 1 to 19, of the IF-MIB extension table, plus TRUE/FALSE and
 * ENABLED/DISABLED codes that share the values 1 and 2. A caller appends the interface index to an
 * array to read one cell, or walks from it as a prefix.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ifmib;

/**
 * <p>
 * Contains access to the ifXTable.
 * 
 */
public class IfXTable
{
	private IfXTable()
		{
		}

	public static final long[] ifNameOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 1 };

	public static final long[] ifInMulticastPktsOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 2 };

	public static final long[] ifInBroadcastPktsOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 3 };

	public static final long[] ifOutMulticastPktsOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 4 };

	public static final long[] ifOutBroadcastPktsOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 5 };

	/**
	 * The HC columns, 6 to 13, are 64-bit unsigned counters. Held in a Java long, a count above
	 * 2^63 − 1 shows as negative.
	 */
	public static final long[] ifHCInOctetsOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 6 };

	public static final long[] ifHCInUcastPktsOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 7 };

	public static final long[] ifHCInMulticastPktsOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 8 };

	public static final long[] ifHCInBroadcastPktsOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 9 };

	public static final long[] ifHCOutOctetsOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 10 };

	public static final long[] ifHCOutUcastPktsOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 11 };

	public static final long[] ifHCOutMulticastPktsOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 12 };

	public static final long[] ifHCOutBroadcastPktsOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 13 };

	public static final long[] ifLinkUpDownTrapEnableOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 14 };

	/**
	 * Reported in units of 1,000,000 bits per second, so a 10 Gb/s link reads 10000.
	 */
	public static final long[] ifHighSpeedOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 15 };

	public static final long[] ifPromiscuousModeOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 16 };

	public static final long[] ifConnectorPresentOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 17 };

	public static final long[] ifAliasOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 18 };

	/**
	 * When this value changes, deltas taken across the change from this table's counter columns
	 * are not meaningful.
	 */
	public static final long[] ifCounterDiscontinuityTimeOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 1, 1, 19 };

	/**
	 * TRUE equals ENABLED and FALSE equals DISABLED, so the column read decides which pair
	 * applies.
	 */
	public static final int TRUE = 1;

	public static final int FALSE = 2;

	public static final int ENABLED = 1;

	public static final int DISABLED = 2;

}
