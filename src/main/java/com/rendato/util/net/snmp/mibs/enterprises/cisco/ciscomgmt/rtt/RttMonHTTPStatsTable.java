/*
 * Holds the fixed object identifiers of one SNMP statistics table's columns as public long[]
 * constants, with no logic or state beyond them. Every array shares the prefix
 * 1.3.6.1.4.1.9.9.42.1.3.4.1 and differs only in its last element, the column number. Column
 * numbers run from 2 to 19 with no gaps. In SNMP, reading the value for a given row takes the
 * column OID with that row's index appended, so these arrays are starting points rather than
 * complete instance identifiers.
 */
package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * Column OIDs of the HTTP statistics table of the Cisco Round-trip-Time
 * Monitoring MIB (ciscoRttMonMIB), under 1.3.6.1.4.1.9.9.42.1.3.4.
 * The values covered include:
 *
 *   . Round-trip Time
 *   . DNS Round-trip Time
 *   . TCP Connection Time
 *   . HTTP Transaction Round-trip Time
 **/
public class RttMonHTTPStatsTable {
    /**
     * Private so the class cannot be instantiated; it is used only through its static fields.
     */
    private  RttMonHTTPStatsTable() {}
    
    // table subtree identifier
    public static final long[]
    completionsOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 4, 1, 2};
    
    public static final long[]
    overThresholdsOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 4, 1, 3};
    
    public static final long[]
    rTTSumOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 4, 1, 4};
    
    /**
     * The Low and High sum-of-squares columns sit next to each other, 5 and 6, but they are
     * separate OIDs, so a caller wanting both values requests each one.
     */
    public static final long[]
    rTTSum2LowOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 4, 1, 5};
    
    public static final long[]
    rTTSum2HighOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 4, 1, 6};
    
    public static final long[]
    rTTMinOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 4, 1, 7};
    
    public static final long[]
    rTTMaxOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 4, 1, 8};
    
    /**
     * Columns 9 to 11 hold per-phase sums (DNS, TCP connect, transaction), alongside the overall
     * rTTSum at column 4.
     */
    public static final long[]
    dNSRTTSumOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 4, 1, 9};
    
    public static final long[]
    tCPConnectRTTSumOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 4, 1, 10};
    
    public static final long[]
    transactionRTTSumOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 4, 1, 11};
    
    public static final long[]
    messageBodyOctetsSumOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 4, 1, 12};
    
    /**
     * Columns 13 to 16 are separate per-phase failure counters, distinct from the catch-all
     * errorOID at column 18.
     */
    public static final long[]
    dNSServerTimeoutOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 4, 1, 13};
    
    public static final long[]
    tCPConnectTimeoutOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 4, 1, 14};
    
    public static final long[]
    transactionTimeoutOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 4, 1, 15};
    
    public static final long[]
    dNSQueryErrorOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 4, 1, 16};
    
    public static final long[]
    hTTPErrorOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 4, 1, 17};
    
    public static final long[]
    errorOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 4, 1, 18};
    
    /**
     * busiesOID, column 19, is the highest column in this class.
     */
    public static final long[]
    busiesOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 4, 1, 19};
    
    
}
