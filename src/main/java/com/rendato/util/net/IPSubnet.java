package com.rendato.util.net;

import java.io.Serializable;
import java.net.UnknownHostException;

/** An IP subnet.
 */
public class IPSubnet
		implements Cloneable, Serializable {
	/** Keep the compiler quiet.
	 */
	static final long serialVersionUID = -9115022865942698628L;

	private IPAddress subnetAddress;
	private IPAddress subnetMask;

	/** Create an IP subnet object.
	 * @param newSubnetAddress The subnet address.
	 * @param  newSubnetMask  The subnet mask (may be null).
	 * @throws IllegalArgumentException
            	When we want to set the masks with IP Addresses with extra bits.
	 */
	public IPSubnet(IPAddress newSubnetAddress, IPAddress newSubnetMask)
			throws IllegalArgumentException {
		if (newSubnetMask == null) {
			// With no mask given, the address's natural mask is used.
			subnetMask = newSubnetAddress.getNaturalMask();
		} else {
			subnetMask = newSubnetMask;
		}

		// The stored address is masked, so host bits of the input are cleared and the caller's
		// object is left as it is.
		subnetAddress = (IPAddress)newSubnetAddress.andNew(subnetMask);
	}

	/** Create an IP subnet object.
	 * @param newSubnetAddress The subnet address.
	 * @param  newSubnetMask  The subnet mask (may be null).
	 * @throws java.net.UnknownHostException if the IP Address is not a valid
	 * IP Address.
	 * @throws IllegalArgumentException
            	When we want to set the masks with IP Addresses with extra bits.
	 */
	public IPSubnet(String newSubnetAddress, String newSubnetMask)
			throws UnknownHostException, IllegalArgumentException {
		this(new IPAddress(newSubnetAddress), newSubnetMask == null ? null : new IPAddress(newSubnetMask));
	}

	/** Return the IP subnet address.
	 */
	public final IPAddress getSubnetAddress() {
		return(subnetAddress);
	}

	/** Return the subnet mask.
      @return <code>subnetMask</code>  This object should not be changed after it has been
      accessed using this instance method.
	 */
	public final IPAddress getSubnetMask() {
		return(subnetMask);
	}

	/** Determine if the specified address is in the current subnet.
	 * @param inAddress The IP Address that you wish to see if is in subnet.
	 * @return true if the address is in the subnet; false, otherwise.
	 * @throws IllegalArgumentException
            	When we want to set the masks with IP Addresses with extra bits.
	 */
	public final boolean isInSubnet(IPAddress inAddress)
		throws IllegalArgumentException {
		return(inAddress.isInSubnet(subnetAddress, subnetMask));
	}

	/** Return a clone of the IPSubnet.
	 */
	public final Object clone() {
		// If the constructor throws, the failure is ignored and null is returned.
		IPSubnet retSubnet = null;
		try {
			retSubnet = new IPSubnet(subnetAddress, subnetMask);
		} catch (IllegalArgumentException e) {
			// ignored because the IPSubnet we're cloning must be valid!
		}
		return retSubnet;
	}

	/** Return true if another Subnet is equal to the current Subnet.
	 * @param   subnet   The Subnet you want to check for equality.
	 */

	public final boolean equals(java.lang.Object subnet) {
		// isAssignableFrom also accepts subclasses, so a subclass instance can compare equal to
		// this object.
		if (subnet != null && getClass().isAssignableFrom(subnet.getClass())) {
			IPSubnet in_subnet = (IPSubnet)subnet;

			return subnetAddress.equals(in_subnet.subnetAddress) &&
					subnetMask.equals(in_subnet.subnetMask);

		}
		else {
			return false;
		}
	}

	/**
	 * Return the minimum IP address in range (inclusive)
   	 * @return the minimum address
   	 */
	public final IPAddress getMinSubnetAddress()
	{
		return subnetAddress;
	}

	/**
	 * Return the max IP address in range (inclusive)
   	 * @return the max address
   	 */
	public final IPAddress getMaxSubnetAddress()
	{
		try {
			// norNew sets the host bits to give the last address; this returns null if the mask is
			// rejected.
			return (IPAddress)subnetAddress.norNew(subnetMask);
		}
		catch (IllegalArgumentException ie)
		{
			return null;
		}
	}

	/** Return a string representation of the Subnet.
	 */
	public final String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(("Network Address: " + subnetAddress + "   " + "Subnet Mask: " + subnetMask));
		return(buffer.toString());
	}

	/**
	 * Return the CIDR string of this ip sunet in the format "x.x.x.x/n". If
	 * masks are not always bit-wise, the subnet mask will be returned as the
	 * "n" component, so ranges like x.x.x.x-y.y.y.y cannot be correctly
	 * represented as CIDR ranges.
	 * 
	 * @return the CIDR string
	 */
	public final String toCIDRString() {
		StringBuffer cidrBuffer = new StringBuffer();
		cidrBuffer.append("" + subnetAddress);
		// if mask is valid
		try {
			// A mask that has no prefix form throws IllegalStateException, and the dotted mask is
			// written instead.
			cidrBuffer.append("/" + subnetMask.getMaskPrefixLength());
		}
		// else just append mask
		catch (java.lang.IllegalStateException except) {
			cidrBuffer.append("/" + subnetMask);
		}
		return cidrBuffer.toString();
	}

	/** Return a hashcode for this objectto facilitate its use in a Hashtable
	 */
	public final int hashCode()
	{
		// Uses only the address, so equal subnets have equal hashes, as equals requires.
		return subnetAddress.hashCode();
	}
}
