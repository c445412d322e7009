/*
 * Lists SNMP column identifiers for a captured statistics table as static constants in a class
 * that cannot be instantiated. The arrays share one prefix and differ only in their final
 * sub-identifier, which runs from 5 to 11 with no gap.
 */
package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * This class is used to access MD related objects from the
 * RttMonStatsCaptureTable
 */
public class RttMonStatsCaptureTable {
    private RttMonStatsCaptureTable() {}

    public static final long[] completionsOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 1, 1, 5 };
    public static final long[] overThresholdsOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 1, 1, 6 };
    public static final long[] sumCompletionTimeOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 1, 1, 7 };
    public static final long[] sumCompletionTime2LowOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 1, 1, 8 };
    public static final long[] sumCompletionTime2HighOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 1, 1, 9 };
    public static final long[] completionTimeMaxOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 1, 1, 10 };
    public static final long[] completionTimeMinOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 1, 1, 11 };
}
