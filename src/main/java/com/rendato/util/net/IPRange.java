package com.rendato.util.net;

import java.io.Serializable;
import java.net.UnknownHostException;

/** A range of IP addresses.
    <br><br>
    This is a simple storage class that stores an IP address range
    (starting and ending) so that user can quickly lookup if a particular
    IP address is within the IP address range.
 */
public class IPRange
       implements Cloneable, Serializable
{
   /** Keep the compiler quiet.
   */
   static final long serialVersionUID = -4104488427675217227L;

   public static final String IP_RANGE_SEPARATOR = "-";

   private IPAddress  lowAddress;
   
   private IPAddress  highAddress;

   /** Create an IP Range object.
       @param newLowAddress The low IP Address range (inclusive).
       @param newHighAddress The high IP Address range (inclusive).
       @throws IllegalArgumentException
                Is thrown when the order range is not valid.
   */
   public IPRange(IPAddress newLowAddress, IPAddress newHighAddress)
       throws IllegalArgumentException
   {
      validateRangeOrder(newLowAddress, newHighAddress);
      lowAddress  = newLowAddress;
      highAddress = newHighAddress;
   }

   /** Create an IP Range object.
       @param newLowAddress The low IP Address range (inclusive).
       This is encoded as a string of the form: "xxx.xxx.xxx.xxx".
       @param newHighAddress The high IP Address range (inclusive).
       This is encoded as a string of the form: "xxx.xxx.xxx.xxx".
       @throws java.net.UnknownHostException
                 if the IP Address is not a valid IP Address.
   */
   public IPRange(String newLowAddress, String newHighAddress)
                 throws IllegalArgumentException,
                 	    UnknownHostException
   {
      // Both addresses are parsed before the order check, so a malformed string throws
      // UnknownHostException before the order is tested.
      lowAddress  = new IPAddress(newLowAddress);
      highAddress = new IPAddress(newHighAddress);

      validateRangeOrder(lowAddress, highAddress);
   }

   /** Create an IP Range object given a subnet and a mask length.
       This presumes suppernet-like behavior and therefore NOT typical
       subnet-like behavior.
       So, for example, if the subnet is 1.1.1.0 with a maskLen of 24,
       this will generate the following range: 1.1.1.0 - 1.1.1.255.
       If the subnet is 1.1.2.0 with a maskLen of 16,
       this will generate the following range: 1.1.0.0 - 1.1.255.255.
       @param subnetAddr The address that defines the subnet.
	   @param subnetMaskLen The number of bits in the subnet mask (this is an 
       	educated hack to calculate the range).
       @throws IllegalArgumentException
       		Thrown when the subnetMaskLen is out of range.
       @throws UnknownHostException
       		Thrown when the subnetAddr is not a valid IP address.
   */
   public IPRange(IPAddress subnetAddr, int subnetMaskLen) 
   	   throws IllegalArgumentException, UnknownHostException
   {
	   	IPAddress mask = new IPAddress();
	   	
	   	// do some "math" to determine the equivalent IP address range behavior
	   	// of an ipaddr/masklen IP range
	   	mask.setMaskPrefix(subnetMaskLen);
	   	// Both bounds are copies, so the subnetAddr passed in is left as it is.
	   	lowAddress = (IPAddress)subnetAddr.clone();
	   	// The clone is taken before and() runs, so highAddress begins from the unmasked address.
	   	highAddress = (IPAddress)subnetAddr.clone();
	   	// and the low address to "fill in" with zeros
	   	lowAddress.and(mask);
	   	// nor the high address to "fill in" with ones
	   	highAddress.nor(mask);

	   	// will toss an IllegalArgumentException should the range be out
	   	// of order (cuz of some math permutation with subnetAddr and subnetMaskLen)
	   	validateRangeOrder(lowAddress, highAddress);
   }

   /** Create a new IP Range.
       @param newLowAddress The low IP Address range (inclusive).
       @param newHighAddress The high IP Address range (inclusive).
   */
   private IPRange(IPAddress newLowAddress, IPAddress newHighAddress,
				boolean dummy)
   {
      // No order check is done; only clone() uses this, with addresses that already passed
      // validation.
      lowAddress  = newLowAddress;
      highAddress = newHighAddress;
   }

   /** Validate that the low IP Address of the range is actually smaller
       than or equal to the high IP Address in the range.
       @param newLowAddress The low IP Address range (inclusive).
       @param newHighAddress The high IP Address range (inclusive).
       @throws IllegalArgumentException If the range does not make sense.
   */
   private static final void validateRangeOrder(IPAddress newLowAddress,
                                                IPAddress newHighAddress)
      throws IllegalArgumentException
   {
      if (newHighAddress.lessThan(newLowAddress))
         throw new IllegalArgumentException(IPAddress.class.getName() +
                                            ".IllegalRange " +
                                            newLowAddress + " " +
                                            newHighAddress);
   }

   /** Returns true if the specified IP address falls within the IP address
       range.
       @param <code>inAddr</code>	The IP Address we want to see if is in the
		   range.
       @return	true if the IP Address is in range; false, otherwise.
   */
   public final boolean isInRange(IPAddress inAddr)
   {
      return lowAddress.lessThanOrEqual(inAddr) &&
             highAddress.greaterThanOrEqual(inAddr);
   }

   /** Return a clone of the IP Range.
	   @return	A copy of the IP Range.
   */
   public final Object clone()
   {
	   // The clone holds copies of the addresses, so changing one in place leaves the other.
	   return new IPRange((IPAddress)lowAddress.clone(),(IPAddress)highAddress.clone(),true);
   }

   /** Return true if the current IP Range is equal to another IP Range.
	   @param inObject The IP Range we want to compare against.
	   @return true is range is the same as the current range; false, otherwise.
   */
   public final boolean equals(java.lang.Object inObject)
   {
       if (inObject == null || !getClass().equals(inObject.getClass()))
    	   return false;

       IPRange inRange = (IPRange)inObject;
       return lowAddress.equals(inRange.lowAddress) &&
    		  highAddress.equals(inRange.highAddress);
   }

   /** Return the low IP Address (inclusive) of the current range.
   */
   public final IPAddress getLowAddress()
   {
      return(lowAddress);
   }
   
   /** Set the low IP Address (inclusive) of the current range.
       @param newLowAddress The new low IP Address.
       @throws IllegalArgumentException
                When the low address is greater than the high address.
   */
   public final void setLowAddress(IPAddress newLowAddress)
   {
      validateRangeOrder(newLowAddress, highAddress);
      lowAddress = newLowAddress;
   }

   /** Return the high IP Address (inclusive) of the current range.
   */
   public final IPAddress getHighAddress()
   {
      return(highAddress);
   }


   /** Set the high IP Address (inclusive) of the current range.
       @param newHighAddress The new high IP Address.
       @throws IllegalArgumentException
                When the high address is less than the low address.
   */
   public final void setHighAddress(IPAddress newHighAddress)
   {
      validateRangeOrder(lowAddress, newHighAddress);
      highAddress = newHighAddress;
   }

   /**
	* Return the number of addresses in this range.
	*/
	public final long size() {
		// difference is taken from high to low here, while IPAddressList takes it from low to
		// high; the +1 counts both ends, so a single-address range has size 1.
		return (highAddress.difference(lowAddress) + 1);
	}

   /** Override toString so that the IP Address Range can easily be printed.
   */
   public final String toString()
   {
      StringBuffer buffer = new StringBuffer();
      
      buffer.append(lowAddress + "  -  " + highAddress);

      return(buffer.toString());
   }
   
   /**
    * Subtract a range from this range.
    * @param excRange The range to remove from this range.
    * @return A list of modified ranges minus the subtracted range.
    */   
   public final IPRangeList exclude(IPRange excRange)
   {
	   IPRangeList retval = new IPRangeList();
	   
	   if (excRange == null)
	   {
	       retval.addRange(this);
	   }
	   else 
	   {
	       IPAddress lowAddr = excRange.getLowAddress();
	       IPAddress highAddr = excRange.getHighAddress();
    
	       
	       // No overlap: this range is returned whole.
	       if (lowAddress.greaterThan(highAddr) || highAddress.lessThan(lowAddr))
	       {
	           retval.addRange(this);
	       }
	       else if (lowAddress.greaterThanOrEqual(lowAddr))
	       {
	           if (highAddress.greaterThan(highAddr))
	           {
	               // The remaining piece starts one past the excluded high address.
	               retval.addRange(
	                       (IPAddress)highAddr.incrementNew(), highAddress);
	           }
	           
	       }
	       else 
	       {
	           // lowAddress less than lowAddr
	           if (highAddress.greaterThan(highAddr))
	           {
	               retval.addRange(lowAddress, 
	                       (IPAddress)lowAddr.decrementNew());
	               retval.addRange(
	                       (IPAddress)highAddr.incrementNew(), highAddress);
	           }
	           else 
	           {
	               // The excluded range covers the high end, so only the part below lowAddr is
	               // left.
	               retval.addRange(lowAddress, 
	                       (IPAddress)lowAddr.decrementNew());
	           }
	       }
	   }
	   
	   return retval;
   }
   
   /**
    * Subtract a list of ranges from this range.
    * @param excRanges The list of ranges to remove from this range.
    * @return A list of remaining ranges.
    */
   public final IPRangeList exclude(IPRangeList excRanges)
   {
	   IPRangeList retval = new IPRangeList();
	   retval.addRange(this);
	   
	   if (excRanges != null)
	   {
		   if (excRanges.size() > 0)
		   {
			   // An empty or null exclusion list returns the single-range list unchanged and
			   // unconsolidated.
			   retval = retval.exclude(excRanges);
		   }
	   }
	   
	   return retval;
   }
   
}
