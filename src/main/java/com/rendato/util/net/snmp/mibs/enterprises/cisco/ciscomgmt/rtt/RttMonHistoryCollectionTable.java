package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * Column OIDs of the history collection table of ciscoRttMonMIB,
 * under 1.3.6.1.4.1.9.9.42.1.4.1.
 **/
public class RttMonHistoryCollectionTable {
    /**
     * Constants only; never instantiated.
     */
    private  RttMonHistoryCollectionTable() {}
    
    // table subtree identifier
    public static final long[]
    sampleTimeOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 4, 1, 1, 4};
    
    /**
     * Columns 1 to 3 of this entry have no constant here, so numbering starts at 4.
     */
    public static final long[]
    addressOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 4, 1, 1, 5};
    
    public static final long[]
    completionTimeOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 4, 1, 1, 6};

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
    senseOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 4, 1, 1, 7};
    
    /**
     * Read this column when sense equals APPLICATIONSPECIFIC (10).
     */
    public static final long[]
    applSpecificSenseOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 4, 1, 1, 8};
    
    /**
     * Every constant below matches one line of the status code list above, from 1 to 16.
     */
    public static final long[]
    senseDescriptionOID = new long[] {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 4, 1, 1, 9};
    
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
