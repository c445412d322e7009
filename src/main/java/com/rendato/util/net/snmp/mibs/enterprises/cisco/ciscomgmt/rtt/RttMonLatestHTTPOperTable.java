/*
 * Maps the seven columns of one per-operation SNMP table to long[] constants, using prefix
 * 1.3.6.1.4.1.9.9.42.1.5.1.1 and columns 1 to 7. It also adds sixteen int codes for reading the
 * sense column. A value fetched from senseOID is compared against OK through ERROR, whose numbers
 * match the status list in the existing comment one to one.
 */
package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * Column OIDs of the latest HTTP operation table of ciscoRttMonMIB,
 * under 1.3.6.1.4.1.9.9.42.1.5.1.
 **/
public class RttMonLatestHTTPOperTable {
    /**
     * Private, so only the static members are used.
     */
    private  RttMonLatestHTTPOperTable() {}
    // table subtree identifier
    public static final long[]
    rTTOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 1, 1, 1};
    
    public static final long[]
    dNSRTTOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 1, 1, 2};
    
    public static final long[]
    tCPConnectRTTOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 1, 1, 3};
    
    public static final long[]
    transactionRTTOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 1, 1, 4};
    
    public static final long[]
    messageBodyOctetsOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 1, 1, 5};

    // Status codes:
    //
    //  1  - okay
    //  2  - disconnected
    //  3  - overThreshold
    //  4  - timeout
    //  5  - busy
    //  6  - notConnected
    //  7  - dropped
    //  8  - sequenceError
    //  9  - verifyError
    //  10 - applicationSpecific
    //  11 - dnsServerTimeout
    //  12 - tcpConnectTimeout
    //  13 - httpTransactionTimeout
    //  14 - dnsQueryError
    //  15 - httpError
    //  16 - internalError
    
    public static final long[]
    senseOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 1, 1, 6};
    
    /**
     * Column 7. Unlike its neighbours, this field carries the full table prefix in its name, so
     * callers refer to it by that longer name.
     */
    public static final long[]
    rttMonLatestHTTPErrorSenseDescriptionOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 5, 1, 1, 7};
    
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
