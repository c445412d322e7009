/*
 * Holds the scalar OIDs of the ip group, each ending in the instance suffix 0 so it can be sent
 * as-is in a GET, plus the two codes that ipForwarding reports. The table columns of this group
 * live in the sibling table classes.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ip;

// Scalar OIDs and enumerated values of the MIB-II ip group
public class IpGroup
{
    private IpGroup()
    {
    }

    /**
     * Read or set with FORWARDING or NOTFORWARDING below.
     */
    public static final long[] ipForwardingOID = {1,3,6,1,2,1,4,1,0};
    public static final long[] ipDefaultTTLOID = {1,3,6,1,2,1,4,2,0};
    public static final long[] ipInReceivesOID = {1,3,6,1,2,1,4,3,0};
    public static final long[] ipInHdrErrorsOID = {1,3,6,1,2,1,4,4,0};
    public static final long[] ipInAddrErrorsOID = {1,3,6,1,2,1,4,5,0};
    public static final long[] ipForwDatagramsOID = {1,3,6,1,2,1,4,6,0};
    public static final long[] ipInUnknownProtosOID = {1,3,6,1,2,1,4,7,0};
    public static final long[] ipInDiscardsOID = {1,3,6,1,2,1,4,8,0};
    public static final long[] ipInDeliversOID = {1,3,6,1,2,1,4,9,0};
    public static final long[] ipOutRequestsOID = {1,3,6,1,2,1,4,10,0};
    public static final long[] ipOutDiscardsOID = {1,3,6,1,2,1,4,11,0};
    public static final long[] ipOutNoRoutesOID = {1,3,6,1,2,1,4,12,0};
    public static final long[] ipReasmTimeoutOID = {1,3,6,1,2,1,4,13,0};
    public static final long[] ipReasmReqdsOID = {1,3,6,1,2,1,4,14,0};
    public static final long[] ipReasmOKsOID = {1,3,6,1,2,1,4,15,0};
    public static final long[] ipReasmFailsOID = {1,3,6,1,2,1,4,16,0};
    public static final long[] ipFragOKsOID = {1,3,6,1,2,1,4,17,0};
    public static final long[] ipFragFailsOID = {1,3,6,1,2,1,4,18,0};
    public static final long[] ipFragCreatesOID = {1,3,6,1,2,1,4,19,0};
    /**
     * Sub-identifiers 20 to 22 are skipped here because they are the tables held in IpAddrTable,
     * IpRouteTable and IpNetToMediaTable.
     */
    public static final long[] ipRoutingDiscardsOID = {1,3,6,1,2,1,4,23,0};
    /**
     * Both counters sit one level deeper, under 4.24, next to the ipForwardTable at 4.24.2 and the
     * CIDR route table at 4.24.4 whose entries they count.
     */
    public static final long[] ipForwardNumberOID = {1,3,6,1,2,1,4,24,1,0};
    public static final long[] ipCidrRouteNumberOID = {1,3,6,1,2,1,4,24,3,0};

    public static final int FORWARDING = 1;
    public static final int NOTFORWARDING = 2;
}
