package com.rendato.util.net.snmp.mibs.mgmt.mib2.interfaces;

// Scalar OIDs of the MIB-II interfaces group
public class IfGroup
{
    /**
     * Private so the class is only a holder for constants and is never instantiated.
     */
    private IfGroup()
    {
    }

    /**
     * Scalar instance OIDs end in .0, so this array can be sent in a get as it stands.
     */
    public static final long[] ifNumberOID = {1,3,6,1,2,1,2,1,0};
}
