/*
 * Holds the numeric object identifiers of each ifTable column and the integer codes that its type,
 * admin status and oper status columns return, so SNMP code can build requests and read replies
 * without parsing dotted strings. No state is kept; every member is a static final constant read
 * directly by callers.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.interfaces;

// Column OIDs and enumerated values of the MIB-II ifTable
public class IfTable
{
    /**
     * Private so the class is never instantiated and serves only as a namespace for constants.
     */
    private IfTable()
    {
    }

    /**
     * Each column OID stops at the column number and carries no instance part; by SNMP convention
     * a cell is named by appending the row's ifIndex, so the oper status of interface 2 is
     * 1.3.6.1.2.1.2.2.1.8.2. A GETNEXT on the bare column OID walks that column row by row.
     */
    public static final long[] indexOID = {1,3,6,1,2,1,2,2,1,1};
    public static final long[] descrOID = {1,3,6,1,2,1,2,2,1,2};
    public static final long[] typeOID = {1,3,6,1,2,1,2,2,1,3};
    public static final long[] mtuOID = {1,3,6,1,2,1,2,2,1,4};
    public static final long[] speedOID = {1,3,6,1,2,1,2,2,1,5};
    public static final long[] physAddressOID = {1,3,6,1,2,1,2,2,1,6};
    public static final long[] adminStatusOID = {1,3,6,1,2,1,2,2,1,7};
    public static final long[] operStatusOID = {1,3,6,1,2,1,2,2,1,8};
    public static final long[] lastChangeOID = {1,3,6,1,2,1,2,2,1,9};
    public static final long[] inOctetsOID = {1,3,6,1,2,1,2,2,1,10};
    public static final long[] inUcastPktsOID = {1,3,6,1,2,1,2,2,1,11};
    public static final long[] inNUcastPktsOID = {1,3,6,1,2,1,2,2,1,12};
    public static final long[] inDiscardsOID = {1,3,6,1,2,1,2,2,1,13};
    public static final long[] inErrorsOID = {1,3,6,1,2,1,2,2,1,14};
    public static final long[] inUnknownProtosOID = {1,3,6,1,2,1,2,2,1,15};
    public static final long[] outOctetsOID = {1,3,6,1,2,1,2,2,1,16};
    public static final long[] outUcastPktsOID = {1,3,6,1,2,1,2,2,1,17};
    public static final long[] outNUcastPktsOID = {1,3,6,1,2,1,2,2,1,18};
    public static final long[] outDiscardsOID = {1,3,6,1,2,1,2,2,1,19};
    public static final long[] outErrorsOID = {1,3,6,1,2,1,2,2,1,20};
    public static final long[] outQLenOID = {1,3,6,1,2,1,2,2,1,21};
    /**
     * The column suffixes run 1 through 22 without gaps, in the same order as the fields above.
     */
    public static final long[] specificOID = {1,3,6,1,2,1,2,2,1,22};

    /**
     * Codes 1 through 54 are the values the typeOID column returns; they are consecutive, so any
     * reply above 54 has no matching constant here.
     */
    public static final int OTHER = 1;
    public static final int REGULAR1822 = 2;
    public static final int HDH1822 = 3;
    public static final int DDNX25 = 4;
    public static final int RFC877X25 = 5;
    public static final int ETHERNETCSMACD = 6;
    public static final int ISO88023CSMACD = 7;
    public static final int ISO88024TOKENBUS = 8;
    public static final int ISO88025TOKENRING = 9;
    public static final int ISO88026MAN = 10;
    public static final int STARLAN = 11;
    public static final int PROTEON10MBIT = 12;
    public static final int PROTEON80MBIT = 13;
    public static final int HYPERCHANNEL = 14;
    public static final int FDDI = 15;
    public static final int LAPB = 16;
    public static final int SDLC = 17;
    public static final int DS1 = 18;
    public static final int E1 = 19;
    public static final int BASICISDN = 20;
    public static final int PRIMARYISDN = 21;
    public static final int PROPPOINTTOPOINTSERIAL = 22;
    public static final int PPP = 23;
    public static final int SOFTWARELOOPBACK = 24;
    public static final int EON = 25;
    public static final int ETHERNET3MBIT = 26;
    public static final int NSIP = 27;
    public static final int SLIP = 28;
    public static final int ULTRA = 29;
    public static final int DS3 = 30;
    public static final int SIP = 31;
    public static final int FRAMERELAY = 32;
    public static final int RS232 = 33;
    public static final int PARA = 34;
    public static final int ARCNET = 35;
    public static final int ARCNETPLUS = 36;
    public static final int ATM = 37;
    public static final int MIOX25 = 38;
    public static final int SONET = 39;
    public static final int X25PLE = 40;
    public static final int ISO88022LLC = 41;
    public static final int LOCALTALK = 42;
    public static final int SMDSDXI = 43;
    public static final int FRAMERELAYSERVICE = 44;
    public static final int V35 = 45;
    public static final int HSSI = 46;
    public static final int HIPPI = 47;
    public static final int MODEM = 48;
    public static final int AAL5 = 49;
    public static final int SONETPATH = 50;
    public static final int SONETVT = 51;
    public static final int SMDSICIP = 52;
    public static final int PROPVIRTUAL = 53;
    public static final int PROPMULTIPLEXOR = 54;
    /**
     * Values read from adminStatusOID; they share the numbers 1 to 3 with UP, DOWN and TESTING
     * below, so a reply is compared only against the set for the column it came from.
     */
    public static final int ADMINUP = 1;
    public static final int ADMINDOWN = 2;
    public static final int ADMINTESTING = 3;
    /**
     * Values read from operStatusOID, 1 through 7; UNKNOWN, DORMANT, NOTPRESENT and LOWERLAYERDOWN
     * have no admin-status counterpart, while UP, ADMINUP and OTHER all equal 1.
     */
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int TESTING = 3;
    public static final int UNKNOWN = 4;
    public static final int DORMANT = 5;
    public static final int NOTPRESENT = 6;
    public static final int LOWERLAYERDOWN = 7;
}
