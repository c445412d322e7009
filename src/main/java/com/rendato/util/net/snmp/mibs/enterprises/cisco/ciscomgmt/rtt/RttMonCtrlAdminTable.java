package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * Control admin table columns. Each OID is a column prefix, so appending the entry index gives one
 * cell; for example, statusOID with entry 5 appended ends in ...1, 1, 9, 5.
 */
public class RttMonCtrlAdminTable 
{
	//--- constructor - make private so we can't create an instance 
	private RttMonCtrlAdminTable() {}

	//--- array of numbers making up the object identifier for this table's columns
    public final static long[] ownerOID        = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 1, 1, 2};
    /**
     * The column numbers run without a gap from 2 to 10.
     */
    public final static long[] tagOID          = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 1, 1, 3};
    public final static long[] rttTypeOID      = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 1, 1, 4};
    public final static long[] thresholdOID    = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 1, 1, 5};
    public final static long[] frequencyOID    = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 1, 1, 6};
    public final static long[] timeoutOID      = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 1, 1, 7};
    public final static long[] verifyDataOID   = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 1, 1, 8};
    public final static long[] statusOID       = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 1, 1, 9};
    public final static long[] nvgenOID        = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 1, 1, 10};

	//--- these are the values required for the boolean columns of the table
	public static final int TRUE  = 1;
	/**
	 * This table uses TruthValue encoding, so false is 2, not 0.
	 */
	public static final int FALSE = 2;

	//--- values required for the rtt type column of the table
    public final static int ECHO        =  1;
    /**
     * The RTT type codes are numbered from 1 without gaps, up to 11.
     */
    public final static int PATHECHO    =  2;
    public final static int FILEIO      =  3;
    public final static int SCRIPT      =  4;
    public final static int UDPECHO     =  5;
    public final static int TCPCONNECT  =  6;
    public final static int HTTP        =  7;
    public final static int DNS         =  8;
    public final static int JITTER      =  9;
    public final static int DLSW        = 10;
    public final static int DHCP        = 11;

	//--- values required for the entry status column of the table
    public static final int ACTIVE        = 1;
    /**
     * These are the standard SNMP RowStatus codes, written through the status column.
     */
    public static final int NOTINSERVICE  = 2;
    public static final int NOTREADY      = 3;
    public static final int CREATEANDGO   = 4;
    public static final int CREATEANDWAIT = 5;
    public static final int DESTROY       = 6;
}
