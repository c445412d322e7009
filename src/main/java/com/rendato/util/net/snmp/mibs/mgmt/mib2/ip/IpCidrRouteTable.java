/*
 * Holds the column OIDs of the CIDR route table and the integer codes its proto, type and status
 * columns use, all as static constants. Three enumerations share one class, so several codes
 * repeat across sets and are told apart only by the column being read.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ip;

// Column OIDs and enumerated values of the ipCidrRouteTable
public class IpCidrRouteTable
{
    private IpCidrRouteTable()
    {
    }

    /**
     * A row index is the destination (4 sub-identifiers), mask (4), TOS (1) and next hop (4), so a
     * cell OID is the 11-part column OID plus 13 more, 24 in all.
     */
    public static final long[] destOID = {1,3,6,1,2,1,4,24,4,1,1};
    public static final long[] maskOID = {1,3,6,1,2,1,4,24,4,1,2};
    public static final long[] tosOID = {1,3,6,1,2,1,4,24,4,1,3};
    public static final long[] nextHopOID = {1,3,6,1,2,1,4,24,4,1,4};
    public static final long[] ifIndexOID = {1,3,6,1,2,1,4,24,4,1,5};
    public static final long[] typeOID = {1,3,6,1,2,1,4,24,4,1,6};
    public static final long[] protoOID = {1,3,6,1,2,1,4,24,4,1,7};
    public static final long[] ageOID = {1,3,6,1,2,1,4,24,4,1,8};
    public static final long[] infoOID = {1,3,6,1,2,1,4,24,4,1,9};
    public static final long[] nextHopASOID = {1,3,6,1,2,1,4,24,4,1,10};
    public static final long[] metric1OID = {1,3,6,1,2,1,4,24,4,1,11};
    public static final long[] metric2OID = {1,3,6,1,2,1,4,24,4,1,12};
    public static final long[] metric3OID = {1,3,6,1,2,1,4,24,4,1,13};
    public static final long[] metric4OID = {1,3,6,1,2,1,4,24,4,1,14};
    public static final long[] metric5OID = {1,3,6,1,2,1,4,24,4,1,15};
    public static final long[] statusOID = {1,3,6,1,2,1,4,24,4,1,16};

    /**
     * Protocol codes for protoOID, 1 through 16; CISCOEIGRP at 16 has no counterpart in the older
     * route tables.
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
    public static final int IDPR = 15;
    public static final int CISCOEIGRP = 16;
    /**
     * Route type codes for typeOID; OTHERTYPE and LOCALTYPE carry a suffix because OTHER and LOCAL
     * already name protocol codes in this class.
     */
    public static final int OTHERTYPE = 1;
    public static final int REJECT = 2;
    public static final int LOCALTYPE = 3;
    public static final int REMOTE = 4;
    /**
     * RowStatus codes for statusOID; only 1 to 3 are reported by an agent, while 4 to 6 are
     * actions written to create or delete a row.
     */
    public static final int ACTIVE = 1;
    public static final int NOTINSERVICE = 2;
    public static final int NOTREADY = 3;
    public static final int CREATEANDGO = 4;
    public static final int CREATEANDWAIT = 5;
    public static final int DESTROY = 6;
}
