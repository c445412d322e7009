/*
 * Defines long[] OIDs for columns 1 to 32 of one per-operation jitter table under
 * 1.3.6.1.4.1.9.9.42.1.5.2.1, plus the sixteen int status codes used to read its sense column.
 * After the round-trip columns 1 to 5 come four blocks tagged SD and DS. Each block has five
 * columns: min, max, count, sum and a single sum-of-squares column. Packet counters and the sense
 * columns follow. Because blocks here have five columns rather than six and numbering starts at 1,
 * same-named fields in the jitter statistics class carry different column numbers; for example,
 * packetLossSD is 26 here and 34 there.
 */
package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * Column OIDs of the latest jitter operation table of ciscoRttMonMIB,
 * under 1.3.6.1.4.1.9.9.42.1.5.2.
 **/
public class RttMonLatestJitterOperTable {
    /**
     * Private constructor; the class exists only for its constants.
     */
    private  RttMonLatestJitterOperTable() {}
    // table subtree identifier
    public static final long[]
    numOfRTTOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 1};
    
    public static final long[]
    rTTSumOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 2};
    
    /**
     * A single rTTSum2 column at 3 with no Low/High pair, which is why the later columns number
     * fewer than in the statistics table.
     */
    public static final long[]
    rTTSum2OID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 3};
    
    public static final long[]
    rTTMinOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 4};
    
    public static final long[]
    rTTMaxOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 5};
    
    /**
     * Positives-SD covers columns 6 to 10. Each next block starts five columns later, giving
     * Negatives-SD at 11, Positives-DS at 16 and Negatives-DS at 21.
     */
    public static final long[]
    minOfPositivesSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 6};
    
    public static final long[]
    maxOfPositivesSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 7};
    
    public static final long[]
    numOfPositivesSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 8};
    
    public static final long[]
    sumOfPositivesSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 9};
    
    public static final long[]
    sum2PositivesSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 10};
    
    public static final long[]
    minOfNegativesSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 11};
    
    public static final long[]
    maxOfNegativesSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 12};
    
    public static final long[]
    numOfNegativesSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 13};
    
    public static final long[]
    sumOfNegativesSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 14};
    
    public static final long[]
    sum2NegativesSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 15};
    
    public static final long[]
    minOfPositivesDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 16};
    
    public static final long[]
    maxOfPositivesDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 17};
    
    public static final long[]
    numOfPositivesDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 18};
    
    public static final long[]
    sumOfPositivesDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 19};
    
    public static final long[]
    sum2PositivesDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 20};
    
    public static final long[]
    minOfNegativesDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 21};
    
    public static final long[]
    maxOfNegativesDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 22};
    
    public static final long[]
    numOfNegativesDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 23};
    
    public static final long[]
    sumOfNegativesDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 24};
    
    public static final long[]
    sum2NegativesDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 25};
    
    /**
     * The packet counters follow the last block, at columns 26 to 30.
     */
    public static final long[]
    packetLossSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 26};
    
    public static final long[]
    packetLossDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 27};
    
    public static final long[]
    packetOutOfSequenceOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 28};
    
    public static final long[]
    packetMIAOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 29};
    
    public static final long[]
    packetLateArrivalOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 30};
    
    /**
     * Column 31. Read its value against OK through ERROR below; for example, 12 means
     * TCPCONNECTTIMEOUT.
     */
    public static final long[]
    senseOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 31};
    
    /**
     * Column 32 is the last. Its name keeps the full table prefix, unlike the other fields.
     */
    public static final long[]
    rttMonLatestJitterErrorSenseDescriptionOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 2, 1, 32};
    
    // table subtree values
    public static final int
    OK = 1,
    DISCONNECTED = 2,
    OVERTHRESHOLD = 3,
    TIMEOUT = 4,
    BUSY = 5,
    NOTCONNECTED = 6,
    DROPPED = 7,
    SEQUENCEERROR = 8,
    VERIFYERROR = 9,
    APPLICATIONSPECIFIC = 10,
    DNSSERVERTIMEOUT = 11,
    TCPCONNECTTIMEOUT = 12,
    HTTPTRANSACTIONTIMEOUT = 13,
    DNSQUERYERROR = 14,
    HTTPERROR = 15,
    ERROR = 16;
    
}
