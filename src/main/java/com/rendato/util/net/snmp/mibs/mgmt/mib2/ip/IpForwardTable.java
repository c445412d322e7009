/*
 * Holds the column OIDs of the ipForwardTable and the codes for its proto and type columns as
 * static constants. Unlike the CIDR table it has no status column and only 15 columns.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ip;

// Column OIDs and enumerated values of the ipForwardTable
public class IpForwardTable
{
    private IpForwardTable()
    {
    }

    /**
     * A row index is destination (4 sub-identifiers), proto (1), policy (1) and next hop (4), so a
     * cell OID is this 11-part column OID plus 10 more.
     */
    public static final long[] destOID = {1,3,6,1,2,1,4,24,2,1,1};
    public static final long[] maskOID = {1,3,6,1,2,1,4,24,2,1,2};
    public static final long[] policyOID = {1,3,6,1,2,1,4,24,2,1,3};
    public static final long[] nextHopOID = {1,3,6,1,2,1,4,24,2,1,4};
    public static final long[] ifIndexOID = {1,3,6,1,2,1,4,24,2,1,5};
    public static final long[] typeOID = {1,3,6,1,2,1,4,24,2,1,6};
    public static final long[] protoOID = {1,3,6,1,2,1,4,24,2,1,7};
    public static final long[] ageOID = {1,3,6,1,2,1,4,24,2,1,8};
    public static final long[] infoOID = {1,3,6,1,2,1,4,24,2,1,9};
    public static final long[] nextHopASOID = {1,3,6,1,2,1,4,24,2,1,10};
    public static final long[] metric1OID = {1,3,6,1,2,1,4,24,2,1,11};
    public static final long[] metric2OID = {1,3,6,1,2,1,4,24,2,1,12};
    public static final long[] metric3OID = {1,3,6,1,2,1,4,24,2,1,13};
    public static final long[] metric4OID = {1,3,6,1,2,1,4,24,2,1,14};
    public static final long[] metric5OID = {1,3,6,1,2,1,4,24,2,1,15};

    /**
     * Protocol codes for protoOID, 1 through 15; the set stops before the EIGRP code present in
     * IpCidrRouteTable.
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
    /**
     * Route type codes for typeOID; INVALID at 2 marks an entry as removed, and the suffixed names
     * avoid clashing with OTHER and LOCAL above.
     */
    public static final int OTHERTYPE = 1;
    public static final int INVALID = 2;
    public static final int LOCALTYPE = 3;
    public static final int REMOTE = 4;
}
