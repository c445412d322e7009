package com.rendato.util.net;

import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

/** A list of IP addresses.
    <br><br>
    This is a simple storage class that stores a variable-length list
    of IP addresses.
 */
public class IPAddressList
     implements Cloneable, Serializable
{
   /** Keep the compiler quiet.
   */
   static final long serialVersionUID = 1789080947925700394L;
   
   private Vector address_list;

   // define constants for use with packed objects
   private static final int CS_ULONG_PACKED_LEN = 4;
   private static final int CS_IP_LEN = 4;

   /** Create a new empty IP address list.
       @see #pack(byte [])
   */
   public IPAddressList()
   {
      address_list = new Vector(1);
   }

   /** Construct an IP address list had a range.
       @param low_address The low address (inclusive).
       @param high_address The ending address (inclusive).
       @throws IllegalArgumentException
   */
   public IPAddressList(IPAddress low_address, IPAddress high_address)
      throws IllegalArgumentException
   {
      // Equal low and high addresses pass this check and produce a single-address list.
      if (high_address.lessThan(low_address))
         throw new IllegalArgumentException("High Address " + high_address +
               " is not >= to low address " + low_address);

      address_list = new Vector();
      // difference() is taken from the low address, so count is expected to be the number of steps
      // from low to high; the loop adds count + 1 addresses, so low == high yields a one-element
      // list.
      long count = low_address.difference(high_address);
      // The first element is a clone, so the caller's low_address is never stored in the list and
      // later changes to it do not reach the list.
      IPAddress curr_addr = (IPAddress)low_address.clone();
      // i is an int while count is a long, so a range wider than Integer.MAX_VALUE addresses makes
      // i wrap before the loop ends.
      for (int i = 0; i <= count; i++)
      {
         address_list.addElement(curr_addr);
         // incrementNew returns a fresh object for each step, so every list element is a distinct
         // instance; the increment runs once past the last stored address.
         curr_addr = (IPAddress)curr_addr.incrementNew();
      }
   }

   /** Construct an IP address list had a range.
       @param low_address The low address (inclusive).
       @param high_address The ending address (inclusive).
       @param ceiling The maximum number of IP addresses to add.
       @throws IllegalArgumentException
   */
   public IPAddressList(IPAddress low_address, IPAddress high_address, 
           int ceiling)
      throws IllegalArgumentException
   {
      if (high_address.lessThan(low_address))
         throw new IllegalArgumentException("High Address " + high_address +
               " is not >= to low address " + low_address);

      address_list = new Vector();
      long count = low_address.difference(high_address);
      IPAddress curr_addr = (IPAddress)low_address.clone();
      for (int i = 0; i <= count && i < ceiling; i++)
      {
         address_list.addElement(curr_addr);
         curr_addr = (IPAddress)curr_addr.incrementNew();
      }
   }

   /** Count the number of IP addresses in the list.
       @return			The number of IP addresses in the list.
   */
   public final int size()
   {
      return(address_list.size());
   }


   /** Add an IP Address to the address list in the correct order.
       @param <code>ip_address</code> The IP address in of the IP Address
              we are adding.
       @return The index of where in the address list the IP address was added.
       @throws java.net.UnknownHostException
              If the IP address string was not a properly formatted IP address.
   */
   public final int orderedInsert(String ip_address)
      throws UnknownHostException
   {
      return (orderedInsert(new IPAddress(ip_address)));
   }


   /** Add an IP Address to the address list in the correct order.
       @param <code>ip_address</code> The IP address in of the IP Address
              we are adding.
       @return The index of where in the address list the IP address was added.
   */
   public final int orderedInsert(IPAddress ip_address)
      throws IllegalArgumentException
   {
      int num = address_list.size();

      int i;
      for (i = 0; i < num; i++)
      {
         IPAddress addr = (IPAddress)address_list.elementAt(i);
         // The new address goes before the first entry that is strictly greater, so an equal
         // address lands after the existing equal entries and the list stays sorted only if it was
         // sorted before; duplicates are not rejected.
         if (ip_address.lessThan(addr))
         {
            address_list.insertElementAt(ip_address, i);
            return i;
         }
      }
      // Reached when the list is empty or no entry is greater, and i then equals the old size,
      // which is the index of the appended element.
      address_list.addElement(ip_address);
      return i;
   }

   /** Performed an ordered sort of IP Addresses in this IPAddressList.
       NOTE: this can be time consuming when the lists are huge.
   */
   public void sortList()
   {
      int num = address_list.size();

      // This is an insertion sort: elements before index i are already in order when element i is
      // examined, so the work grows with the square of the list size.
      for (int i = 1; i < num; i++)
      {
         IPAddress cur_addr = (IPAddress)address_list.elementAt(i);

         int loc = i - 1;
         while (loc >= 0)
         {
            IPAddress addr = (IPAddress)address_list.elementAt(loc);
            // Entries that are not less than cur_addr are walked past toward the front; the scan
            // stops at the first smaller entry.
            if (!(addr.lessThan(cur_addr)))
            {
               // we haven't found a smaller one yet
               if (loc == 0)
               {
                  // we're at the end of the list, this one is the smallest
                  // (one equal to the first entry goes right after it)
                  address_list.removeElementAt(i);
                  address_list.insertElementAt(cur_addr, cur_addr.lessThan(addr) ? 0 : 1);
               }
               // After the move to the front, loc becomes -1 and the while loop ends.
               loc--;
            }
            else
            {
               // we found one that is smaller than the current one
               // put it smaller than loc
               if (loc != (i - 1))
               {
                  // Removal at i happens before insertion at loc + 1, which is safe because loc +
                  // 1 is never greater than i.
                  address_list.removeElementAt(i);
                  address_list.insertElementAt(cur_addr, loc + 1);
               }
               break;
            }
         }
      }
   }

   /** Add an IP Address to the end of the address list, unless it is
       already in the list.
       @param <code>ip_address</code> The IP address in of the IP Address
              we are adding.
       @return The index of where in the address list the IP address was added.
       @throws java.net.UnknownHostException
                Thrown when IP Address is not valid.
   */
   public final int addAddress(String ip_address)
      throws UnknownHostException
   {
      return (addAddress(new IPAddress(ip_address)));
   }

   /** Add an IP Address to the end of the list, unless it is already
       in the list.
       @param <code>ip_address</code> The IP address in of the IP Address
              we are adding.
       @return The index of where in the address list the IP address was
               added, or of the existing entry.
   */
   public final int addAddress(IPAddress ip_address)
   {
      // indexOf relies on IPAddress.equals, so an equal but distinct object is treated as already
      // present and the existing index is returned.
      int retval = address_list.indexOf(ip_address);
      if (retval == -1)
      {
         address_list.addElement(ip_address);
         retval = address_list.size() - 1;
      }
      return retval;
   }

   /** Add an IP Address to the end of the address list.
       It is ok if the IPAddress is in the list, this call will
       remove the dup and place it at the end. (See mergeReplaceAddress
       for a more discussion on this concept.)
       @param <code>ip_address</code> The IP address in of the IP Address
              we are adding.
       @return The index of where in the address list the IP address is.
   */
   public final int mergeAddAddress(IPAddress ip_address)
   {
      // Every equal entry is removed, not just the first, so the list holds exactly one such
      // address afterward, at the end.
      int curIndex = address_list.indexOf(ip_address);
      while (curIndex >= 0)
      {
         address_list.removeElementAt(curIndex);
         // The search resumes at curIndex because removeElementAt shifts later elements down into
         // that slot.
         curIndex = address_list.indexOf(ip_address, curIndex);
      }
      address_list.addElement(ip_address);
      return (address_list.size() - 1);
   }

   /** Add an IP Address to the end of the address list.
       Beware this may create duplicate entries.  This version of 
       the call does not call indexOf, so it is cheap!
       @param <code>ip_address</code> The IP address in of the IP Address
              we are adding.
       @return The index of where in the address list the IP address was added.
   */
   public final int simpleAddAddress(IPAddress ip_address)
   {
      address_list.addElement(ip_address);
      return (address_list.size() - 1);
   }

   /** Add an array of IP Addresses to the end of the address list.
       @param ip_address_list The IP address in of the IP Addresses
              we are adding.
   */
   public final void addAddresses(IPAddressList ip_address_list)
   {
      int num_addrs = ip_address_list.size();

      // Goes through addAddress, so entries already present here, or repeated in the source list,
      // are skipped and each existing index is kept.
      for (int i = 0; i < num_addrs; i++)
         addAddress(ip_address_list.getAddress(i));
   }

   /** Add an array of IP Addresses to the end of the address list.
       This is a faster version of the addAddresses call and thus
       there is no validation.  Addresses are just added to the end
       of the list.
       @param ip_address_list The IP address in of the IP Addresses
              we are adding.
   */
   public final void simpleAddAddresses(IPAddressList ip_address_list)
   {
      int num_addrs = ip_address_list.size();

      // No duplicate check is made, so the source list's duplicates and overlaps with this list
      // are all copied.
      for (int i = 0; i < num_addrs; i++)
         simpleAddAddress(ip_address_list.getAddress(i));
   }

   /** Remove an IP Address from the address list.
       @param <code>ip_address</code> The IP address in of the IP Address
              we are removing.
       @return true if the IP address was found and removed; false otherwise.
       @throws java.net.UnknownHostException
                 if the IP Address is not valid.
   */
   public final boolean  removeAddress(String ip_address)
      throws UnknownHostException
   {
      return (removeAddress(new IPAddress(ip_address)));
   }


   /** Remove an IP Address from the list.
       @param <code>ip_address</code> The IP address in of the IP Address
              we are removing.
       @return true if the IP address was found and removed; false otherwise.
   */
   public final boolean removeAddress(IPAddress ip_address)
   {
      // Only the first equal entry is removed; any other duplicates stay.
      return (address_list.removeElement(ip_address));
   }

   /** Replace the IP Addresses at the specified index.
       @param obj The IP address we are replacing into
              the address list.
       @param index The index into the list to get the next addresses.
              An index of 0 corresponds with the first IP Address Range entry
              in the list.  An index of 'size() - 1' corresponds with the
              last entry in the list.
   */
   public final void replaceAddress(Object obj, int index)
   {
      // obj is stored as given with no type check, while other methods cast elements to IPAddress,
      // so anything that is not an IPAddress fails later on those casts.
      address_list.setElementAt(obj, index);
   }

   /** Replace the IP Addresses at the specified index, and handle the
       case where a duplicate is found in the list.
       This behavior is subtle to understand in that if we duplicate
       an entry found within the list, our intended behavior is for the
       entry we are replacing/inserting to have the position in which
       we are trying to add, and every other equal entry is removed.
       So, while technically equal, the two entries are actually distinct
       obects and we maintain our position in the list.
       @param <code>ip_address</code> The IP address we are replacing into
              the address list.
       @param index The index into the list to get the next addresses.
              An index of 0 corresponds with the first IP Address Range entry
              in the list.  An index of 'size() - 1' corresponds with the
              last entry in the list.
   */
   public final void mergeReplaceAddress(IPAddress ip_address, int index)
   {
      // The new object is stored first, so the identity test below can tell it apart from equal
      // entries elsewhere in the list.
      address_list.setElementAt(ip_address, index);

      int curIndex = address_list.indexOf(ip_address);
      while (curIndex >= 0)
      {
         // Equality finds candidates, but identity (!=) decides which one stays, so the replaced
         // slot keeps its object and all other equal entries are removed.
         if (address_list.elementAt(curIndex) != ip_address)
            // this is not what we just added, so remove
            address_list.removeElementAt(curIndex);
         else
            curIndex++;

         // After a removal curIndex is not advanced because the following elements have shifted
         // down into that slot.
         curIndex = address_list.indexOf(ip_address, curIndex);
      }
   }

   /** Remove all IP Addresses from the list.
   */
   public final void removeAllAddresses()
   {
      address_list.removeAllElements();
   }

   /** Determine if the address list contains an IP Address.
       @param <code>in_addr</code> The IP Address to look for in the address
                                   list.
       @return true if the address list contains the specified IP Address;
               false otherwise.
   */
   public final boolean contains(IPAddress in_addr)
   {
      return(address_list.contains(in_addr));
   }

   /** Find the IP address list index of the first occurrence of the specified
       IP Addres.
       @param <code>in_addr</code> The IP Address to look for in the address
              list.
       @return The range index if found; -1 otherwise.
       @throws java.net.UnknownHostException
       IP Address not a valid IP Address.
   */
   public final int indexOf(String in_addr)
      throws UnknownHostException
   {
      return (address_list.indexOf(new IPAddress(in_addr)));
   }

   /** Find the IP address index of the first occurrence of the specified
       IP Address.
       @param <code>in_addr</code> The IP Address to look for in the address
              list.
       @return The range index if found; -1 otherwise.
   */
   public final int indexOf(IPAddress in_addr)
   {
      return(address_list.indexOf(in_addr));
   }

   /** Return the IP Address at the specified index of the IP address list.
       @param index The index into the list to get the next address.
              An index of 0 corresponds with the first IP Address Range entry
              in the list.  An index of 'size() - 1' corresponds with the
              last entry in the list.
       @return null if none contained at the position, otherwise the
               IPAddress contained at the position.
   */
   public final IPAddress getAddress(int index)
   {
      IPAddress ret_addr = null;
      // A negative index is not caught here and reaches elementAt, which throws; only an index at
      // or past the end returns null.
      if (index < address_list.size())
         ret_addr = (IPAddress)address_list.elementAt(index);

      return ret_addr;
   }

   /** Return a clone of the current IP address list.
       @return A clone of the IP address list.
   */
   public final Object clone()
   {
      // empty address list
      IPAddressList ret_addr_list = new IPAddressList();

      Enumeration e = address_list.elements();
      while (e.hasMoreElements())
      {
         IPAddress ip_addr = (IPAddress)e.nextElement();
         // Each address is cloned, duplicates and order included.
         ret_addr_list.simpleAddAddress((IPAddress)ip_addr.clone());
      }
      return(ret_addr_list);
   }

   /** Test if the current IP address list is the same as another IP address
       list.  Caller must ensure that the object is an instance of
       IPAddressList.
       @param in_addr_list The IP address list we want to compare against the
              current IP address list.
       @return true if the IP address list is the same as the current
               IP address list. false, otherwise.
   */
   public final boolean equals(java.lang.Object in_addr_list)
   {
      // A non-IPAddressList argument throws ClassCastException, and a null argument throws
      // NullPointerException.
      IPAddressList ip_addr_list = (IPAddressList)in_addr_list;
      // Order is ignored; each address must match its own entry of the other list, so
      // duplicates count.
      if (size() != ip_addr_list.size())
         return false;

      Vector rest = (Vector)ip_addr_list.address_list.clone();
      Enumeration e = address_list.elements();
      while (e.hasMoreElements())
      {
         if (!rest.remove(e.nextElement()))
            return(false);
      }
      return(true);
   }

   /** Override the toString method for printing the IP Address List.
   */
   public final String toString()
   {
      StringBuffer buffer = new StringBuffer();

      Enumeration e = address_list.elements();
      while (e.hasMoreElements())
      {
         buffer.append("\n     " + e.nextElement().toString());
      }
      return(buffer.toString());
   }

   /** This packs the passed in long as a 4-byte long. It assumes that the
	   space for the array has already been allocated, and the contents of the
	   array are E/N'd before the call.

	   @param long number The number to be packed into the byte array.
	   @param byte bytes The array to pack the number into.
	   @return byte [] The same array that goes in with the packed long.
   */
   public byte[] pack_long( long number, byte[] bytes )
   {
      // Bytes are written least significant first into indexes 0 through 3, for example 258 gives
      // 02 01 00 00; bits above the low 32 are dropped.
      for( int i = 0; i < CS_ULONG_PACKED_LEN; i++ )
      {
         bytes[i] = (byte)(number & 0xFF);
         number >>= 8;
      }
      
      return bytes;
   }

   /** This packs this IP Address list into the passed in byte array and returns
       the resultant byte array.

	   @param byte [] bytes The array to pack the Address Ranges into.
	   @return byte [] The packed and E/N'd packed array.
   */
   public byte[] pack( byte[] bytes )
   {
      int length;

      // get the length of the array of structs
      int num_addrs = address_list.size();

      // find the length of the array and make a byte array that long
      length = CS_ULONG_PACKED_LEN + ( num_addrs * CS_IP_LEN );
      // The array argument is always replaced by a fresh one sized to fit, so the caller's array
      // is neither read nor filled.
      bytes = new byte[length];

      // add the number of IP address structs to the array
      bytes = pack_long( num_addrs, bytes );

      // loop through all the IP addresses and pack them
      int i = CS_ULONG_PACKED_LEN;
      for( int j = 0; j < num_addrs; j++ )
      {
         IPAddress addr = (IPAddress)address_list.elementAt(j);

         // pack the four terms in the IP addresses
         for( int k = 1; k <= CS_IP_LEN; k++ )
         {
            // Terms are written from getTerm(3) down to getTerm(0), the reverse of index order, so
            // the byte order of each address follows the same layout as the count header.
            bytes[i] = (byte)(addr.getTerm(CS_IP_LEN - k));
            i++;
         }
      }

      return bytes;
   }
}
