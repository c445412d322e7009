/*
 * Column OIDs of the ipAddrTable as static constants; a row is addressed by appending the entry's
 * IPv4 address, four sub-identifiers, to a column OID.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ip;

// Column OIDs of the MIB-II ipAddrTable
public class IpAddrTable
{
    private IpAddrTable()
    {
    }

    public static final long[] ipAdEntAddrOID = {1,3,6,1,2,1,4,20,1,1};
    public static final long[] ipAdEntIfIndexOID = {1,3,6,1,2,1,4,20,1,2};
    public static final long[] ipAdEntNetMaskOID = {1,3,6,1,2,1,4,20,1,3};
    public static final long[] ipAdEntBcastAddrOID = {1,3,6,1,2,1,4,20,1,4};
    public static final long[] ipAdEntReasmMaxSizeOID = {1,3,6,1,2,1,4,20,1,5};
}
