/*
 * Holds six column OIDs, numbered 1 to 6, of the IF-MIB test table, with two sets of integer
 * codes. No array carries the interface index, so a caller appends it to reach one row.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ifmib;

/**
 * <p>
 * Contains access to the ifTestTable.
 * 
 */
public class IfTestTable
{
	private IfTestTable()
		{
		}

	public static final long[] idOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 3, 1, 1 };

	public static final long[] statusOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 3, 1, 2 };

	public static final long[] typeOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 3, 1, 3 };

	public static final long[] resultOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 3, 1, 4 };

	public static final long[] codeOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 3, 1, 5 };

	public static final long[] ownerOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 3, 1, 6 };

	/**
	 * NONE to FAILED run 1 to 7, while NOTINUSE and INUSE reuse 1 and 2. A value of 1 therefore
	 * matches both NONE and NOTINUSE, so compare it only with the set for the column that was
	 * read.
	 */
	public static final int NONE = 1;

	public static final int SUCCESS = 2;

	public static final int INPROGRESS = 3;

	public static final int NOTSUPPORTED = 4;

	public static final int UNABLETORUN = 5;

	public static final int ABORTED = 6;

	public static final int FAILED = 7;

	public static final int NOTINUSE = 1;

	public static final int INUSE = 2;
}
