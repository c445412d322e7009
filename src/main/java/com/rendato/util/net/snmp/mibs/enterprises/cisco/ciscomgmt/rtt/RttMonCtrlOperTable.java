package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * Operational state columns, numbered without gaps from 1 to 10. Callers append the entry index,
 * as with the admin table.
 */
public class RttMonCtrlOperTable 
{
	//--- constructor - make private so we can't create an instance 
	private RttMonCtrlOperTable() {}

	//--- array of numbers making up the object identifier for this table's columns
	public final static long[] modificationTimeOID      = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1,  2, 9, 1,  1};
	/**
	 * The columns share their prefix with the admin table; only sub-identifier 9 marks the oper
	 * table, where the admin table uses 1.
	 */
	public final static long[] diagTextOID              = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1,  2, 9, 1,  2};
	public final static long[] resetTimeOID             = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1,  2, 9, 1,  3};
	public final static long[] octetsInUseOID           = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1,  2, 9, 1,  4};
	public final static long[] connectionLostOccurredOID= {1, 3, 6, 1, 4, 1, 9, 9, 42, 1,  2, 9, 1,  5};
	public final static long[] timeoutOccurredOID       = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1,  2, 9, 1,  6};
	public final static long[] overThresholdOccurredOID = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1,  2, 9, 1,  7};
	public final static long[] numRttsOID               = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1,  2, 9, 1,  8};
	public final static long[] rttLifeOID               = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1,  2, 9, 1,  9};
	public final static long[] stateOID                 = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1,  2, 9, 1, 10};

	//--- these are the values required for the boolean columns of the table
	public static final int TRUE  = 1;
	/**
	 * This table uses TruthValue encoding, so false is 2, not 0.
	 */
	public static final int FALSE = 2;

    //--- values required for the ctrl oper state column of the table
    public final static int RESET         = 1;
    /**
     * The state codes overlap numerically with the RowStatus codes but mean different things. For
     * example, ACTIVE here is 6, while 6 in RowStatus means destroy, so the constants must not be
     * mixed between classes.
     */
    public final static int ORDERLYSTOP   = 2;
    public final static int IMMEDIATESTOP = 3;
    public final static int PENDING       = 4;
    public final static int INACTIVE      = 5;
    public final static int ACTIVE        = 6;
    public final static int RESTART       = 7;
}
