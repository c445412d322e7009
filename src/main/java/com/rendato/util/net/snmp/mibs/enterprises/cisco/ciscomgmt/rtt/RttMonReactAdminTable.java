/*
 * Collects SNMP column identifiers and enumerated integer values for a reaction settings table,
 * all as static constants in a class that cannot be instantiated. The seven OID arrays share one
 * prefix and differ only in their last sub-identifier, which runs from 1 to 7.
 */
package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * This class is used to access MD related objects from the
 * RttMonReactAdminTable
 */
public class RttMonReactAdminTable {
    private RttMonReactAdminTable() {}

    // Object Identifiers : known columns
    public static final long[] connectionEnableOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 6, 1, 1 };
    public static final long[] timeoutEnableOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 6, 1, 2 };
    public static final long[] thresholdTypeOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 6, 1, 3 };
    public static final long[] thresholdFallingOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 6, 1, 4 };
    public static final long[] thresholdCountOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 6, 1, 5 };
    public static final long[] thresholdCount2OID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 6, 1, 6 };
    public static final long[] actionTypeOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 6, 1, 7 };

    // Threshold type values, followed by truth values.
    public static final int NEVER = 1;
    public static final int IMMEDIATE = 2;
    public static final int CONSECUTIVE = 3;
    public static final int XOFY = 4;
    public static final int AVERAGE = 5;
    /**
     * TRUE shares the value 1 with NEVER and NONE, so a raw integer maps to a name only once it is
     * known which column it was read from.
     */
    public static final int TRUE = 1;
    public static final int FALSE = 2;

    /**
     * The names from TRAPANDNMVT onward combine the single actions TRAPONLY, NMVTONLY and
     * TRIGGERONLY.
     */
    public static final int NONE = 1;
    public static final int TRAPONLY = 2;
    public static final int NMVTONLY = 3;
    public static final int TRIGGERONLY = 4;
    public static final int TRAPANDNMVT = 5;
    public static final int TRAPANDTRIGGER = 6;
    public static final int NMVTANDTRIGGER = 7;
    public static final int TRAPNMVTANDTRIGGER = 8;
}
