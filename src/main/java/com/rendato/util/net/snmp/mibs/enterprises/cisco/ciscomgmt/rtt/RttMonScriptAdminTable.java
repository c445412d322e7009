package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * This class is used to access MD related objects from the
 * RttMonScriptAdminTable
 */
public class RttMonScriptAdminTable {
    /**
     * Constants only; the private constructor blocks instantiation.
     */
    private RttMonScriptAdminTable() {}

    // Object Identifiers : known columns
    public static final long[] nameOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 4, 1, 1 };
    /**
     * Column OIDs lack the row index, which must be appended before a request.
     */
    public static final long[] cmdLineParamsOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 4, 1, 2 };
}
