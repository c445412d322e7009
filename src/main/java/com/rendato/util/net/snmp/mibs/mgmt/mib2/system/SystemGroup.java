package com.rendato.util.net.snmp.mibs.mgmt.mib2.system;

/**
 * Scalar OIDs of the system group, not instantiable.
 */
public class SystemGroup
{
	private SystemGroup()
	{
	}

	// the OID values of the syst group elements

	// *-- the System group
	// *--
	// *-- Implementation of the System group is mandatory for all
	// *-- systems. If an agent is not configured to have a value
	// *-- for any of these variables, a string of length 0 is
	// *-- returned.

	public static final long[] sysDescrOID = { 1, 3, 6, 1, 2, 1, 1, 1, 0 };
	/**
	 * Each OID ends in 0, the instance suffix of a scalar, so it can be used directly in a get
	 * request.
	 */
	public static final long[] sysObjectIDOID = { 1, 3, 6, 1, 2, 1, 1, 2, 0 };
	public static final long[] sysUpTimeOID = { 1, 3, 6, 1, 2, 1, 1, 3, 0 };
	public static final long[] sysContactOID = { 1, 3, 6, 1, 2, 1, 1, 4, 0 };
	public static final long[] sysNameOID = { 1, 3, 6, 1, 2, 1, 1, 5, 0 };
	public static final long[] sysLocationOID = { 1, 3, 6, 1, 2, 1, 1, 6, 0 };
	public static final long[] sysServicesOID = { 1, 3, 6, 1, 2, 1, 1, 7, 0 };

}
