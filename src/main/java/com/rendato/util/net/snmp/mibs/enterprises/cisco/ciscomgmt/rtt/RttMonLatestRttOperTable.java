/*
 * Holds SNMP object identifiers and integer codes for a table of latest operation results, all as
 * static constants in a class that cannot be instantiated, so callers read its fields directly.
 * Each OID array names one column. The six arrays share one prefix and differ only in their final
 * sub-identifier, which runs from 1 to 6.
 */
package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * This class is used to access MD related objects from the
 * RttMonLatestRttOperTable
 */
public class RttMonLatestRttOperTable {
    private RttMonLatestRttOperTable() {}

    public static final long[] completionTimeOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 10, 1, 1 };
    public static final long[] senseOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 10, 1, 2 };
    public static final long[] applSpecificSenseOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 10, 1, 3 };
    public static final long[] senseDescriptionOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 10, 1, 4 };
    public static final long[] timeOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 10, 1, 5 };
    public static final long[] addressOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 10, 1, 6 };

    // Sense code values.
    public static final int OK = 1;
    /**
     * The codes run consecutively from OK at 1 up to ERROR at 16, so a value outside 1 to 16
     * matches none of these constants.
     */
    public static final int DISCONNECTED = 2;
    public static final int OVERTHRESHOLD = 3;
    public static final int TIMEOUT = 4;
    public static final int BUSY = 5;
    public static final int NOTCONNECTED = 6;
    public static final int DROPPED = 7;
    public static final int SEQUENCEERROR = 8;
    public static final int VERIFYERROR = 9;
    public static final int APPLICATIONSPECIFIC = 10;
    public static final int DNSSERVERTIMEOUT = 11;
    public static final int TCPCONNECTTIMEOUT = 12;
    public static final int HTTPTRANSACTIONTIMEOUT = 13;
    public static final int DNSQUERYERROR = 14;
    public static final int HTTPERROR = 15;
    public static final int ERROR = 16;
}
