package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

/**
 * Java class to identify the private extension MIB enterprises.cisco.ciscomgmt.ciscoRttMonMIB.ciscoRttMonMIBObjects.rttMonApplObjects.rttMonApplTable
 */
public class CiscoRttMonMib 
{
	//--- constructor - make private so we can't create an instance
    private CiscoRttMonMib() { }
    
    //--- variables defined in this mib, as their OIDs won't change, use a constant here  
    public static final long[] rttMonApplVersionOID                = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 1, 1, 0};
    /**
     * Every scalar OID ends in 0, the instance suffix SNMP uses for scalar objects. Unlike the
     * table columns, these are used as they stand, with no index appended.
     */
    public static final long[] rttMonApplMaxPacketDataSizeOID      = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 1, 2, 0};
    public static final long[] rttMonApplTimeOfLastSetOID          = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 1, 3, 0};
    public static final long[] rttMonApplNumCtrlAdminEntryOID      = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 1, 4, 0};
    public static final long[] rttMonApplResetOID                  = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 1, 5, 0};
    public static final long[] rttMonApplPreConfigedResetOID       = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 1, 6, 0};
    /**
     * Sub-identifiers 7 to 9 are skipped in this list because they are the supported-types,
     * supported-protocols and preconfigured tables defined in sibling classes.
     */
    public static final long[] rttMonApplProbeCapacityOID          = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 1,10, 0};
    public static final long[] rttMonApplFreeMemLowWaterMarkOID    = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 1,11, 0};
    public static final long[] rttMonApplLatestSetErrorOID         = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 1,12, 0};

    //--- values for the reset variables
    public static final int READY = 1;
    /**
     * These values are written to the reset scalars. 2 asks for a reset and 1 is the ready state.
     */
    public static final int RESET = 2; 
}
