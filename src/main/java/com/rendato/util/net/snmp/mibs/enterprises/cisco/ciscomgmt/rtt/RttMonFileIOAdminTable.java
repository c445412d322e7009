package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * File IO admin columns, numbered from 1 to 3. Callers append the entry index before use.
 */
public class RttMonFileIOAdminTable 
{
	//--- constructor - make private so we can't create an instance 
	private RttMonFileIOAdminTable() {}

	//--- array of numbers making up the object identifier for this table's columns
    public final static long[] filePathOID = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 3, 1, 1};
    public final static long[] sizeOID     = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 3, 1, 2};
    public final static long[] actionOID   = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 3, 1, 3};

    //--- values required for the size column of the table
    public final static int N256  = 1;
    /**
     * The size column takes these enumeration codes, not byte counts; for example, 64K is written
     * as 3.
     */
    public final static int N1K   = 2;
    public final static int N64K  = 3;
    public final static int N128K = 4;
    public final static int N256K = 5;

    //--- values required for the action column of the table
    public final static int WRITE     = 1;
    /**
     * Action codes for the action column. WRITEREAD is 3.
     */
    public final static int READ      = 2;
    public final static int WRITEREAD = 3;
}
