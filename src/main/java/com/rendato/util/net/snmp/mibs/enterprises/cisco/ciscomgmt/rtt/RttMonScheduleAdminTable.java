package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * This class is used to access MD related objects from the
 * RttMonScheduleAdminTable
 */
public class RttMonScheduleAdminTable {
    /**
     * Constants only; the private constructor blocks instantiation.
     */
    private RttMonScheduleAdminTable() {}

    // Object Identifiers : known columns
    public static final long[] rttLifeOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 5, 1, 1 };
    /**
     * Column OIDs lack the row index, which must be appended before use.
     */
    public static final long[] rttStartTimeOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 5, 1, 2 };
    public static final long[] conceptRowAgeoutOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 5, 1, 3 };
}
