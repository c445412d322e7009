package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * This class is used to access MD related objects from the
 * RttMonReactTriggerAdminTable
 */
public class RttMonReactTriggerAdminTable {
    /**
     * Constants only; the private constructor blocks instantiation.
     */
    private RttMonReactTriggerAdminTable() {}

    public static final long[] statusOID = { 1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 11, 1, 2 };

    // RowStatus Textual Convention.
    public static final int ACTIVE = 1;
    /**
     * RowStatus codes written to statusOID; values 4 to 6 are used in a set, while 1 to 3 are what
     * a read reports.
     */
    public static final int NOTINSERVICE = 2;
    public static final int NOTREADY = 3;
    public static final int CREATEANDGO = 4;
    public static final int CREATEANDWAIT = 5;
    public static final int DESTROY = 6;
}
