/*
 * Holds the status column OID, number 3, of the IF-MIB stack table, together with the RowStatus
 * codes 1 to 6 that the column takes.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ifmib;

/**
 * <p>
 * Contains access to the ifStackTable.
 * 
 */
public class IfStackTable
{
	private IfStackTable()
		{
		}

	public static final long[] statusOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 2, 1, 3 };

	public static final int ACTIVE = 1;

	public static final int NOTINSERVICE = 2;

	public static final int NOTREADY = 3;

	public static final int CREATEANDGO = 4;

	public static final int CREATEANDWAIT = 5;

	public static final int DESTROY = 6;
}
