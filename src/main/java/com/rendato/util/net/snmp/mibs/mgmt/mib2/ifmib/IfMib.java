package com.rendato.util.net.snmp.mibs.mgmt.mib2.ifmib;

/**
 * <p>
 * Contains access to variables defined in the IF-MIB.
 * 
 */
public class IfMib
{
	private IfMib()
		{
		}

	/**
	 * IF-MIB scalars end in the instance suffix 0.
	 */
	public static final long[] ifTableLastChangeOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 5, 0 };

	public static final long[] ifStackLastChangeOID =
	{ 1, 3, 6, 1, 2, 1, 31, 1, 6, 0 };

}
