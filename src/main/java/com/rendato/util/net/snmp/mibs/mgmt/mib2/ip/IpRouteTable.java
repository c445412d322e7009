/*
 * Holds the column OIDs of the original ipRouteTable and the codes for its proto and type columns
 * as static constants. Its index is the destination address alone, so it holds at most one route
 * per destination, unlike the forward and CIDR tables.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ip;

// Column OIDs and enumerated values of the MIB-II ipRouteTable
public class IpRouteTable
{
    private IpRouteTable()
    {
    }

    /**
     * A cell OID is this 10-part column OID plus the four sub-identifiers of the destination
     * address.
     */
    public static final long[] destOID = {1,3,6,1,2,1,4,21,1,1};
    public static final long[] ifIndexOID = {1,3,6,1,2,1,4,21,1,2};
    public static final long[] metric1OID = {1,3,6,1,2,1,4,21,1,3};
    public static final long[] metric2OID = {1,3,6,1,2,1,4,21,1,4};
    public static final long[] metric3OID = {1,3,6,1,2,1,4,21,1,5};
    public static final long[] metric4OID = {1,3,6,1,2,1,4,21,1,6};
    public static final long[] nextHopOID = {1,3,6,1,2,1,4,21,1,7};
    public static final long[] typeOID = {1,3,6,1,2,1,4,21,1,8};
    public static final long[] protoOID = {1,3,6,1,2,1,4,21,1,9};
    public static final long[] ageOID = {1,3,6,1,2,1,4,21,1,10};
    public static final long[] maskOID = {1,3,6,1,2,1,4,21,1,11};
    public static final long[] metric5OID = {1,3,6,1,2,1,4,21,1,12};
    public static final long[] infoOID = {1,3,6,1,2,1,4,21,1,13};

    /**
     * Protocol codes for protoOID, 1 through 14; this oldest set lacks IDPR and EIGRP found in the
     * newer tables.
     */
    public static final int OTHER = 1;
    public static final int LOCAL = 2;
    public static final int NETMGMT = 3;
    public static final int ICMP = 4;
    public static final int EGP = 5;
    public static final int GGP = 6;
    public static final int HELLO = 7;
    public static final int RIP = 8;
    public static final int ISIS = 9;
    public static final int ESIS = 10;
    public static final int CISCOIGRP = 11;
    public static final int BBNSPFIGP = 12;
    public static final int OSPF = 13;
    public static final int BGP = 14;
    /**
     * Route type codes for typeOID; writing INVALID removes the route, and DIRECT and INDIRECT
     * separate attached networks from routes through a gateway.
     */
    public static final int OTHERTYPE = 1;
    public static final int INVALID = 2;
    public static final int DIRECT = 3;
    public static final int INDIRECT = 4;
}
