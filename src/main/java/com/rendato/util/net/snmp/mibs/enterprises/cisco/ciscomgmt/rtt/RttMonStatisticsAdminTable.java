package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * This class is used to access MD related objects from the
 * RttMonStatisticsAdminTable
 */
public class RttMonStatisticsAdminTable {
    /**
     * Constants only; the private constructor blocks instantiation.
     */
    private RttMonStatisticsAdminTable() {}

    // Object Identifiers : known columns
    public static final long[] numHourGroupsOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 7, 1, 1 };
    /**
     * These columns share the prefix ending in 7, 1, and only the last arc picks the column, so
     * appending the row index after it forms the full instance OID.
     */
    public static final long[] numPathsOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 7, 1, 2 };
    public static final long[] numHopsOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 7, 1, 3 };
    public static final long[] numDistBucketsOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 7, 1, 4 };
    public static final long[] distIntervalOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 7, 1, 5 };
}
