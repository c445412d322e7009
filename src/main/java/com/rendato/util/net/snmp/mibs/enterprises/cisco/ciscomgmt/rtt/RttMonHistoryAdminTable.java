/*
 * Lists the four column OIDs of one SNMP table, columns 1 to 4 under 1.3.6.1.4.1.9.9.42.1.2.8.1,
 * plus the integer codes used with the filter column.
 */
package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * Column OIDs of the history administration table of ciscoRttMonMIB,
 * under 1.3.6.1.4.1.9.9.42.1.2.8.
 **/
public class RttMonHistoryAdminTable {
    private  RttMonHistoryAdminTable() {}
    
    public static final long[]
    numLivesOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 8, 1, 1};
    
    public static final long[]
    numBucketsOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 8, 1, 2};
    
    public static final long[]
    numSamplesOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 8, 1, 3};
    
    /**
     * Values read from this column are compared against the int constants below, 1 to 4.
     */
    public static final long[]
    filterOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 8, 1, 4};
    // table subtree values
    public static final int
    NONE = 1,
    ALL = 2,
    OVERTHRESHOLD = 3,
    FAILURES = 4;
    
}
