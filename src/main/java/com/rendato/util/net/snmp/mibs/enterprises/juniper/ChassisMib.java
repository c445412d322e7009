/*
 * Holds OIDs, as arrays of long sub-identifiers, for scalar chassis variables in one enterprise
 * subtree. Each array ends in 0, the SNMP instance suffix for a scalar, so it can be sent in a get
 * as it stands.
 */
package com.rendato.util.net.snmp.mibs.enterprises.juniper;

/**
 * <p>
 * Contains access to variables defined in the Juniper chassis MIB.
 * 
 */
public class ChassisMib
{
	private ChassisMib()
		{
		}

	public static final long[] jnxBoxClassOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 1, 0 };

	public static final long[] jnxBoxDescrOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 2, 0 };

	public static final long[] jnxBoxSerialNoOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 3, 0 };

	public static final long[] jnxBoxRevisionOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 4, 0 };

	public static final long[] jnxBoxInstalledOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 5, 0 };

	/**
	 * Branches 6, 8, 10 and 12 are skipped here because the table classes in this package use
	 * them.
	 */
	public static final long[] jnxContentsLastChangeOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 7, 0 };

	public static final long[] jnxLEDLastChangeOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 9, 0 };

	public static final long[] jnxFilledLastChangeOID =
	{ 1, 3, 6, 1, 4, 1, 2636, 3, 1, 11, 0 };
}
