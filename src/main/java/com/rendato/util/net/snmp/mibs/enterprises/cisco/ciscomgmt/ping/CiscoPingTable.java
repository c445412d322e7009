/*
 * Holds fixed SNMP object identifiers for the columns of a ping table, plus the integer codes
 * those columns accept, as static constants in a class that cannot be instantiated. The OID arrays
 * share one prefix and differ only in their final element, the column number. The int groups give
 * the values to write into, or compare against, the protocol, boolean and row status columns.
 */
package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.ping;

public class CiscoPingTable 
{
	//--- constructor - make private so we can't create an instance 
	private CiscoPingTable() {}

	//--- array of numbers making up the object identifier for this table's columns
	public final static long[] protocolOID         = {1, 3, 6, 1, 4, 1, 9, 9, 16, 1, 1, 1, 2};
	/**
	 * The trailing numbers run from 2 to 17 in declaration order. A single cell is reached by
	 * appending the row index, so addressOID for row 5 becomes 1.3.6.1.4.1.9.9.16.1.1.1.3.5.
	 */
	public final static long[] addressOID          = {1, 3, 6, 1, 4, 1, 9, 9, 16, 1, 1, 1, 3};
	public final static long[] packetCountOID      = {1, 3, 6, 1, 4, 1, 9, 9, 16, 1, 1, 1, 4};
	public final static long[] packetSizeOID       = {1, 3, 6, 1, 4, 1, 9, 9, 16, 1, 1, 1, 5};
	public final static long[] packetTimeoutOID    = {1, 3, 6, 1, 4, 1, 9, 9, 16, 1, 1, 1, 6};
	public final static long[] delayOID            = {1, 3, 6, 1, 4, 1, 9, 9, 16, 1, 1, 1, 7};
	public final static long[] trapOnCompletionOID = {1, 3, 6, 1, 4, 1, 9, 9, 16, 1, 1, 1, 8};
	public final static long[] sentPacketsOID      = {1, 3, 6, 1, 4, 1, 9, 9, 16, 1, 1, 1, 9};
	public final static long[] receivedPacketsOID  = {1, 3, 6, 1, 4, 1, 9, 9, 16, 1, 1, 1, 10};
	public final static long[] minRttOID           = {1, 3, 6, 1, 4, 1, 9, 9, 16, 1, 1, 1, 11};
	public final static long[] avgRttOID           = {1, 3, 6, 1, 4, 1, 9, 9, 16, 1, 1, 1, 12};
	public final static long[] maxRttOID           = {1, 3, 6, 1, 4, 1, 9, 9, 16, 1, 1, 1, 13};
	public final static long[] completedOID        = {1, 3, 6, 1, 4, 1, 9, 9, 16, 1, 1, 1, 14};
	public final static long[] entryOwnerOID       = {1, 3, 6, 1, 4, 1, 9, 9, 16, 1, 1, 1, 15};
	public final static long[] entryStatusOID      = {1, 3, 6, 1, 4, 1, 9, 9, 16, 1, 1, 1, 16};
	public final static long[] vrfNameOID          = {1, 3, 6, 1, 4, 1, 9, 9, 16, 1, 1, 1, 17};

	//--- the values required for the protocol column of the table
	public static final int IP         = 1;
	public static final int DECNET     = 2;
	public static final int PUP        = 3;
	public static final int CHAOS      = 4;
	public static final int XNS        = 5;
	public static final int X121       = 6;
	public static final int APPLETALK  = 7;
	public static final int CLNS       = 8;
	public static final int LAT        = 9;
	public static final int VINES      = 10;
	public static final int CONS       = 11;
	public static final int APOLLO     = 12;
	public static final int STUN       = 13;
	public static final int NOVELL     = 14;
	public static final int QLLC       = 15;
	public static final int SNAPSHOT   = 16;
	public static final int ATMILMI    = 17;
	public static final int BSTUN      = 18;
	public static final int X25PVC     = 19;
	/**
	 * UNKNOWN stands apart from the contiguous 1 to 19 run, so a range check on protocol codes
	 * must allow it separately.
	 */
	public static final int UNKNOWN    = 65535;

	//--- these are the values required for the boolean columns of the table
	public static final int TRUE  = 1;
	/**
	 * These follow the SNMP TruthValue convention, where TRUE is 1 and FALSE is 2, not 0, so a
	 * Java boolean has to be mapped explicitly rather than converted to 0 or 1.
	 */
	public static final int FALSE = 2;

	//--- these are the constants required by the entry status field
	public static final int ACTIVE        = 1;
	/**
	 * These are RowStatus codes: CREATEANDGO, CREATEANDWAIT and DESTROY are actions a manager
	 * writes to create or remove a row and never reads back, while ACTIVE, NOTINSERVICE and
	 * NOTREADY report the row's state.
	 */
	public static final int NOTINSERVICE  = 2;
	public static final int NOTREADY      = 3;
	public static final int CREATEANDGO   = 4;
	public static final int CREATEANDWAIT = 5;
	public static final int DESTROY       = 6;
}
