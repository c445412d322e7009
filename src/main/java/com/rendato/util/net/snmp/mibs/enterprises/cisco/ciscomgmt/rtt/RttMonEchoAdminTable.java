/*
 * Collects the fixed SNMP column identifiers of an echo admin table, and the integer codes its
 * protocol, operation and boolean columns accept, as static constants in a class that cannot be
 * instantiated. Every OID array shares the same thirteen-number prefix and differs only in its
 * final element, which runs from 1 to 24 in declaration order. Callers append a row index to a
 * column OID to read or set one cell.
 */
package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.rtt;

public class RttMonEchoAdminTable 
{
	//--- constructor - make private so we can't create an instance 
	private RttMonEchoAdminTable() {}

	//--- array of numbers making up the object identifier for this table's columns
    public final static long[] protocolOID                = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1,  1};
    /**
     * For example, targetAddressOID for row 7 becomes 1.3.6.1.4.1.9.9.42.1.2.2.1.2.7, and every
     * column of that entry takes the same trailing 7.
     */
    public final static long[] targetAddressOID           = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1,  2};
    public final static long[] pktDataRequestSizeOID      = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1,  3};
    public final static long[] pktDataResponseSizeOID     = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1,  4};
    public final static long[] targetPortOID              = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1,  5};
    public final static long[] sourceAddressOID           = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1,  6};
    public final static long[] sourcePortOID              = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1,  7};
    public final static long[] controlEnableOID           = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1,  8};
    public final static long[] tOSOID                     = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1,  9};
    public final static long[] lSREnableOID               = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1, 10};
    public final static long[] targetAddressStringOID     = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1, 11};
    public final static long[] nameServerOID              = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1, 12};
    public final static long[] operationOID               = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1, 13};
    public final static long[] hTTPVersionOID             = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1, 14};
    public final static long[] uRLOID                     = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1, 15};
    public final static long[] cacheOID                   = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1, 16};
    public final static long[] intervalOID                = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1, 17};
    public final static long[] numPacketsOID              = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1, 18};
    public final static long[] proxyOID                   = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1, 19};
    /**
     * The five string columns differ only in their trailing number, 20 to 24, so picking the wrong
     * constant reads or writes another column without any error from this class.
     */
    public final static long[] string1OID                 = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1, 20};
    public final static long[] string2OID                 = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1, 21};
    public final static long[] string3OID                 = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1, 22};
    public final static long[] string4OID                 = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1, 23};
    public final static long[] string5OID                 = {1, 3, 6, 1, 4, 1, 9, 9, 42, 1, 2, 2, 1, 24};
    
	//--- these are the values required for the boolean columns of the table
	public static final int TRUE  = 1;
	/**
	 * These are TruthValue codes, where FALSE is 2 and not 0, so a Java boolean must be mapped
	 * explicitly before being written to a boolean column.
	 */
	public static final int FALSE = 2;

    //--- values required for the protocol column of the table
    public final static int NOTAPPLICABLE    =  1;
    /**
     * These protocol codes are numbered separately from CiscoPingTable's protocol codes: there 1
     * means IP, while here 1 is NOTAPPLICABLE and ICMP echo over IP is 2, so the two sets must not
     * be mixed.
     */
    public final static int IPICMPECHO       =  2;
    public final static int IPUDPECHOAPPL    =  3;
    public final static int SNARUECHO        =  4;
    public final static int SNALU0ECHOAPPL   =  5;
    public final static int SNALU2ECHOAPPL   =  6;
    public final static int SNALU62ECHO      =  7;
    public final static int SNALU62ECHOAPPL  =  8;
    public final static int APPLETALKECHO    =  9;
    public final static int APPLETALKECHOAPPL= 10;
    public final static int DECNETECHO       = 11;
    public final static int DECNETECHOAPPL   = 12;
    public final static int IPXECHO          = 13;
    public final static int IPXECHOAPPL      = 14;
    public final static int ISOCLNSECHO      = 15;
    public final static int ISOCLNSECHOAPPL  = 16;
    public final static int VINESECHO        = 17;
    public final static int VINESECHOAPPL    = 18;
    public final static int XNSECHO          = 19;
    public final static int XNSECHOAPPL      = 20;
    public final static int APOLLOECHO       = 21;
    public final static int APOLLOECHOAPPL   = 22;
    public final static int NETBIOSECHOAPPL  = 23;
    /**
     * Codes 24 to 29 continue the same contiguous run, so a range check on this column spans 1 to
     * 29.
     */
    public final static int IPTCPCONN        = 24;
    public final static int HTTPAPPL         = 25;
    public final static int DNSAPPL          = 26;
    public final static int JITTERAPPL       = 27;
    public final static int DLSWAPPL         = 28;
    public final static int DHCPAPPL         = 29;

    //--- values required for the operation column of the table
    public final static int HTTPGET     = 1;
    /**
     * These are meant for the operation column; the values 1 and 2 also appear among the boolean
     * and protocol codes, so the column being written decides which meaning applies.
     */
    public final static int HTTPRAW     = 2;
}
