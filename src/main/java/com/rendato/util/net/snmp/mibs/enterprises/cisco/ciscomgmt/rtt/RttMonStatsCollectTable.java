/*
 * Lists SNMP column identifiers for a collected statistics table as static constants in a class
 * that cannot be instantiated. The arrays differ only in their last sub-identifier, which runs
 * from 1 to 8.
 */
package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * This class is used to access MD related objects from the
 * RttMonStatsCollectTable
 */
public class RttMonStatsCollectTable {
    private RttMonStatsCollectTable() {}

    public final static long[] numDisconnectsOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 2, 1, 1 };
    public final static long[] timeoutsOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 2, 1, 2 };
    public final static long[] busiesOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 2, 1, 3 };
    public final static long[] noConnectionsOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 2, 1, 4 };
    public final static long[] dropsOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 2, 1, 5 };
    public final static long[] sequenceErrorsOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 2, 1, 6 };
    public final static long[] verifyErrorsOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 2, 1, 7 };
    /**
     * This field has the same name as RttMonLatestRttOperTable.addressOID but a different value,
     * so a reference needs the class name to pick the right column.
     */
    public final static long[] addressOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 2, 1, 8 };
}
