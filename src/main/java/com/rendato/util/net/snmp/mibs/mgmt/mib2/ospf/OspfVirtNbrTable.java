/*
 * Groups OID prefixes for the OSPF virtual neighbor table with the integer codes its columns
 * return. Column OIDs lack an instance suffix, and a row's area and router ID complete them.
 */
package com.rendato.util.net.snmp.mibs.mgmt.mib2.ospf;

public class OspfVirtNbrTable
{
	private OspfVirtNbrTable()
	{
	}

	/**
	 * These two columns form the row index, so their values also make up each cell's instance
	 * suffix.
	 */
	public static final long[] areaOID = { 1, 3, 6, 1, 2, 1, 14, 11, 1, 1 };
	public static final long[] rtrIdOID = { 1, 3, 6, 1, 2, 1, 14, 11, 1, 2 };

	// columns
	public static final long[] ipAddrOID = { 1, 3, 6, 1, 2, 1, 14, 11, 1, 3 };
	public static final long[] optionsOID = { 1, 3, 6, 1, 2, 1, 14, 11, 1, 4 };
	public static final long[] stateOID = { 1, 3, 6, 1, 2, 1, 14, 11, 1, 5 };
	public static final long[] eventsOID = { 1, 3, 6, 1, 2, 1, 14, 11, 1, 6 };
	public static final long[] lsRetransQLenOID = { 1, 3, 6, 1, 2, 1, 14, 11, 1, 7 };
	public static final long[] helloSuppressedOID = { 1, 3, 6, 1, 2, 1, 14, 11, 1, 8 };

	// boolean
	public static final int TRUE = 1;
	/**
	 * Truth values use 2, not 0, for false.
	 */
	public static final int FALSE = 2;

	// state values
	public static final int DOWN = 1;
	public static final int ATTEMPT = 2;
	public static final int INIT = 3;
	public static final int TWOWAY = 4;
	public static final int EXCHANGESTART = 5;
	public static final int EXCHANGE = 6;
	public static final int LOADING = 7;
	public static final int FULL = 8;

}
