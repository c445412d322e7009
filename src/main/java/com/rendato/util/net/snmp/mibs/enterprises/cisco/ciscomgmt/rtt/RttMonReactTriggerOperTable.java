package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * This class is used to access MD related objects from the
 * RttMonReactTriggerOperTable
 */
public class RttMonReactTriggerOperTable {
    /**
     * Constants only; the private constructor blocks instantiation.
     */
    private RttMonReactTriggerOperTable() {}

    public static final long[] stateOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 12, 1, 1 };

    // Trigger state values.
    public static final int ACTIVE = 1;
    /**
     * Read from stateOID; these values overlap other tables' ACTIVE, so compare only against this
     * column.
     */
    public static final int PENDING = 2;
}
