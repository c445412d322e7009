package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * This class is used to access MD related objects from the
 * RttMonStatsTotalsTable
 */
public class RttMonStatsTotalsTable {
    /**
     * Constants only; the private constructor blocks instantiation.
     */
    private RttMonStatsTotalsTable() {}

    public final static long[] elapsedTimeOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 3, 1, 1 };
    public final static long[] initiationsOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 3, 3, 1, 2 };
}
