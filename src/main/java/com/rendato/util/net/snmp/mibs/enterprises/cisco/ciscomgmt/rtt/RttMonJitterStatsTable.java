/*
 * Gives each column of one SNMP statistics table a long[] OID constant. All of them share the
 * prefix 1.3.6.1.4.1.9.9.42.1.3.5.1 and end in column numbers 2 to 40 with no gaps. The columns
 * form an overall round-trip block, then four same-shaped blocks tagged SD and DS, then packet and
 * error counters. Each of the four blocks repeats min, max, count, sum and a Low/High
 * sum-of-squares pair, so offsets within a block are the same in all four. Column numbers here
 * differ from the per-operation jitter table in this package, so a field cannot be swapped for its
 * same-named counterpart.
 */
package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * Column OIDs of the jitter statistics table of ciscoRttMonMIB,
 * under 1.3.6.1.4.1.9.9.42.1.3.5.
 **/
public class RttMonJitterStatsTable {
    /**
     * Private constructor keeps this class a holder of static constants only.
     */
    private  RttMonJitterStatsTable() {}
    
    public static final long[]
    completionsOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 2};
    
    public static final long[]
    overThresholdsOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 3};
    
    /**
     * numOfRTTOID takes column 4, which pushes rTTSum to 5, one higher than in the HTTP statistics
     * table, where rTTSum is column 4.
     */
    public static final long[]
    numOfRTTOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 4};
    
    public static final long[]
    rTTSumOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 5};
    
    public static final long[]
    rTTSum2LowOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 6};
    
    public static final long[]
    rTTSum2HighOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 7};
    
    public static final long[]
    rTTMinOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 8};
    
    public static final long[]
    rTTMaxOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 9};
    
    /**
     * The Positives-SD block spans columns 10 to 15. Each following block starts six columns
     * later, so Negatives-SD begins at 16, Positives-DS at 22 and Negatives-DS at 28.
     */
    public static final long[]
    minOfPositivesSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 10};
    
    public static final long[]
    maxOfPositivesSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 11};
    
    public static final long[]
    numOfPositivesSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 12};
    
    public static final long[]
    sumOfPositivesSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 13};
    
    /**
     * The Low and High columns are separate, 14 and 15 here, and the same Low-then-High order
     * holds in every block.
     */
    public static final long[]
    sum2PositivesSDLowOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 14};
    
    public static final long[]
    sum2PositivesSDHighOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 15};
    
    public static final long[]
    minOfNegativesSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 16};
    
    public static final long[]
    maxOfNegativesSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 17};
    
    public static final long[]
    numOfNegativesSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 18};
    
    public static final long[]
    sumOfNegativesSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 19};
    
    public static final long[]
    sum2NegativesSDLowOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 20};
    
    public static final long[]
    sum2NegativesSDHighOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 21};
    
    public static final long[]
    minOfPositivesDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 22};
    
    public static final long[]
    maxOfPositivesDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 23};
    
    public static final long[]
    numOfPositivesDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 24};
    
    public static final long[]
    sumOfPositivesDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 25};
    
    public static final long[]
    sum2PositivesDSLowOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 26};
    
    public static final long[]
    sum2PositivesDSHighOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 27};
    
    public static final long[]
    minOfNegativesDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 28};
    
    public static final long[]
    maxOfNegativesDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 29};
    
    public static final long[]
    numOfNegativesDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 30};
    
    public static final long[]
    sumOfNegativesDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 31};
    
    public static final long[]
    sum2NegativesDSLowOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 32};
    
    public static final long[]
    sum2NegativesDSHighOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 33};
    
    /**
     * After the four blocks end at column 33, the packet counters take columns 34 to 38.
     */
    public static final long[]
    packetLossSDOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 34};
    
    public static final long[]
    packetLossDSOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 35};
    
    public static final long[]
    packetOutOfSequenceOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 36};
    
    public static final long[]
    packetMIAOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 37};
    
    public static final long[]
    packetLateArrivalOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 38};
    
    /**
     * errorOID at 39 and busiesOID at 40 close the table. This class has no sense column or status
     * constants, unlike the per-operation jitter table.
     */
    public static final long[]
    errorOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 39};
    
    public static final long[]
    busiesOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 5, 1, 40};
    
    
}
