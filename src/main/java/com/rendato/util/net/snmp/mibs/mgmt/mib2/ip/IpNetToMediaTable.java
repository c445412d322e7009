/*
 * Column OIDs and entry type codes of the address-to-media mapping table; a row index is the
 * ifIndex followed by the four-part IPv4 address.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ip;

// Column OIDs and enumerated values of the MIB-II ipNetToMediaTable
public class IpNetToMediaTable
{
    private IpNetToMediaTable()
    {
    }

    public static final long[] ifIndexOID = {1,3,6,1,2,1,4,22,1,1};
    public static final long[] physAddressOID = {1,3,6,1,2,1,4,22,1,2};
    public static final long[] netAddressOID = {1,3,6,1,2,1,4,22,1,3};
    public static final long[] typeOID = {1,3,6,1,2,1,4,22,1,4};

    public static final int OTHER = 1;
    public static final int INVALID = 2;
    public static final int DYNAMIC = 3;
    public static final int STATIC = 4;
}
