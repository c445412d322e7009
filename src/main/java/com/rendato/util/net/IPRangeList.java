package com.rendato.util.net;

import com.rendato.util.log.ErrorLog;

import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

/** A list of IP address ranges.
    <br><br>
    This is a simple storage class that stores a variable-length list
    of IP address ranges.
 */
public class IPRangeList 
	implements Cloneable, Serializable {

	/** Keep the compiler quiet.
	 */
	static final long serialVersionUID = 4863220299749910001L;

	public final static char WILDCARD_CHAR = '*';
	private Vector range_list;

	/** Create a new empty IP address range list.
	 */
	public IPRangeList() {
		range_list = new Vector();
	}

	/** Create a new IP range list with one range.
	 *  @param <code>ip_range</code> The IP range
	 *  @throws IllegalArgumentException
	 *  If the end IP is smaller than the start IP.
	 */
	public IPRangeList(IPRange ip_range)
	throws IllegalArgumentException
	{
		range_list = new Vector();
		addRange(ip_range);
	}

	/** Create a new IP range list with one range.
	 *  @param low_address The low IP Address range (inclusive).
	 *  @param high_address The high IP Address range (inclusive).
	 *  @throws IllegalArgumentException
	 *  If the end IP is smaller than the start IP.
	 */
	public IPRangeList(IPAddress low_address,
			IPAddress high_address)
	throws IllegalArgumentException
	{
		range_list = new Vector();
		addRange(low_address, high_address);
	}

	/** Create a new IP range list from an existing ip range list.
	 *  @param <code>in_ranges</code>
	 *  List of ranges to copy addresses from
	 *  @see addRange(IPRange)
	 */
	public IPRangeList(IPRangeList in_ranges) {
		range_list = new Vector();
		for(int i = 0; i < in_ranges.size(); i++) {
			// The ranges from in_ranges are reused rather than cloned, so both lists hold the same
			// IPRange objects.
			addRange(in_ranges.getRange(i));
		}
	}

	/** Add an IP Range to the list.
      @param <code>in_range</code> The IP Range that we want to add
      to the range list.
	 */
	public final void addRange(IPRange in_range) {
		IPAddress lo_addr = in_range.getLowAddress();
		int num_ranges = range_list.size();
		int i;

		// An equal range anywhere in the list is dropped, but overlapping ranges are kept;
		// consolidate merges those.
		if (range_list.contains(in_range)) {
			// don't bother adding redundancy
			return;
		}

		for (i = 0; i < num_ranges; i++) {
			IPRange curr_range = (IPRange)range_list.elementAt(i);

			// Inserting before the first range whose low address is greater or equal keeps the
			// list sorted by low address, with a new range placed ahead of existing ones that
			// share its low address.
			if (lo_addr.lessThanOrEqual(curr_range.getLowAddress())) {
				// we've found the place to break to keep the list sorted
				break;
			}
		}
		if (i == num_ranges) {
			range_list.addElement(in_range);
		}
		else {
			range_list.insertElementAt(in_range, i);
		}
	}

	/** Add an IP Range to the list.
      @param <code>low_address</code> The low IP Address range (inclusive).
      @param <code>high_address</code> The high IP Address range (inclusive).
      @throws IllegalArgumentException If the low IP Address is higher than
      the high IP Address.
      @throws java.net.UnknownHostException IP Address in not a valid IP Address.
	 */
	public final void addRange(String low_address, String high_address)
	throws IllegalArgumentException, UnknownHostException {
		addRange(new IPRange(low_address, high_address));
	}

	/**
	 * Add a range in the form "10.1.1.10 - 10.1.1.25" or "10.1.1.*" or
	 * "10.1.2.3".
	 * 
	 * @param iprange
	 *            the iprange to add
	 * @throws Throwable
	 */
	public final void addRange(String iprange) throws Throwable {
		addRanges(toRangeList(iprange));
	}

	public static IPRangeList toRangeList(String iprange) throws Throwable {
		IPRangeList rangeList = null;

		String[] nodes = iprange.split("\\-");
		if (nodes.length == 1 && !iprange.endsWith("-")) {
			// wildcard or single ip
			String ipStr = nodes[0].trim();
			if (ipStr.indexOf(WILDCARD_CHAR) != -1) {
				rangeList = expandWildcardIP(ipStr);
			} else {
				IPAddress ip = new IPAddress(ipStr);
				rangeList = new IPRangeList(ip, ip);
			}
		} else if (nodes.length == 2) {
			// ip range
			IPAddress ip1 = new IPAddress(nodes[0].trim());
			IPAddress ip2 = new IPAddress(nodes[1].trim());
			rangeList = new IPRangeList(ip1, ip2);

		} else {
			// Reached by more than one "-", by a trailing "-", and by a leading "-".
			throw new IllegalArgumentException("Invalid IP range string");
		}
		return rangeList;
	}

	/**
	 * Expand a wildcard ip into a range.
	 * 
	 * @param wildcardIP
	 *            the wildcard ip (e.g. 10.1.1.*)
	 * @return IPRangeList the corresponding range list
	 * @throws Throwable
	 */
	protected static IPRangeList expandWildcardIP(String wildcardIP)
			throws Throwable {
		IPRangeList ranges = new IPRangeList();
		if (wildcardIP.matches("[^*]*\\*(\\.\\*)*")) {
			// if wildcards only at the end, we can create a range -- we only have
			// to do one range
			String loIP = wildcardIP.replaceAll("\\" + WILDCARD_CHAR, "0");
			String hiIP = wildcardIP.replaceAll("\\" + WILDCARD_CHAR, "255");

			ranges.addRange(loIP, hiIP);
		} else {
			// wildcard not at the end, so there's no range here.
			// make entries for each of the values of the first wildcard
			for (int i = 0; i < 256; i++) {
				String numStr = Integer.toString(i);
				String ip = wildcardIP.replaceFirst("\\" + WILDCARD_CHAR,
						numStr);
				ranges.addRanges(toRangeList(ip));
			}
		}

		return ranges;
	}

	/** Add an IP Range to the list.
      @param low_address The low IP Address range (inclusive).
      @param high_address The high IP Address range (inclusike).
      @throws IllegalArgumentException If the low IP Address is higher than
      the high IP Address.
	 */
	public final void addRange(IPAddress low_address, IPAddress high_address)
	throws IllegalArgumentException {
		addRange(new IPRange(low_address, high_address));
	}

	/**
	 * Add another range list to this range list
	 * 
	 * @param ranges
	 */
	public final void addRanges(IPRangeList ranges) {
		if (ranges != null) {
			for (int i = 0; i < ranges.size(); i++) {
				addRange(ranges.getRange(i));
			}

		}
	}

	/** Remove an IP Range from the list.
      @param in_range The IP address range we are trying to remove from
      the IP address range list.
	 */

	public final void removeRange(IPRange in_range) {
		range_list.removeElement(in_range);
	}

	/** Remove an IP Range from the list.
      @param low_address The low IP Address range (inclusive).
      @param high_address The high IP Address range (inclusive).
      @throws IllegalArgumentException
      When the low IP Address is higher than the high IP Address.
      @throws java.net.UnknownHostException IP Address in not a valid IP Address.
	 */
	public final void removeRange(String low_address, String high_address)
	throws IllegalArgumentException, UnknownHostException {
		removeRange(new IPRange(low_address, high_address));
	}

	/** Remove an IP Range from the list.
      @param low_address The low IP Address range (inclusive).
      @param high_address The high IP Address range (inclusive).
      @throws IllegalArgumentException
      When the low IP Address is higher than the high IP Address.
	 */
	public final void removeRange(IPAddress low_address, IPAddress high_address)
	throws IllegalArgumentException {
		removeRange(new IPRange(low_address, high_address));
	}

	/** Replace the IP Range at the specified index.
      @param obj The IP Range object we are replacing.
      @param index The index into the list to get the next address range.
      An index of 0 corresponds with the first IP Address Range entry
      in the list.  An index of 'size() - 1' corresponds with the
      last entry in the list.
	 */
	public final void replaceRange(Object obj, int index) {
		range_list.setElementAt(obj, index);
	}

	/** Remove all IP Address Ranges from the list.
	 */
	public final void removeAllRanges() {
		range_list.removeAllElements();
	}

	/** Determine if a specified IP Address is in the range list.
      @param in_addr The IP Address that we want to see if it resides in the
      range list.
      @return true if the IP address resides in the range list; false, otherwise.
	 */

	public final boolean isInRangeList(IPAddress in_addr) {
		Enumeration e = range_list.elements();

		while (e.hasMoreElements()) {
			IPRange ip_range = (IPRange)e.nextElement();
			// The scan is linear and stops at the first range that matches.
			if (ip_range.isInRange(in_addr)) {
				return(true);
			}
		}

		return(false);
	}

	/** Determine if a specified IP Address is in the range list.
      @param in_addr The IP Address that we want to see if it resides in the
      range list.
      @return true if the IP address resides in the range list; false, otherwise.
      @throws java.net.UnknownHostException IP Address in not a valid IP Address.
	 */
	public final boolean isInRangeList(String in_addr)
	throws UnknownHostException {
		return(isInRangeList(new IPAddress(in_addr)));
	}

	/** Returns the IPRange within which this address is found
      @param in_addr The IP Address that we want to see if it resides in the
      range list.
      @return IPRange or null; boolean status can be gotten by if (addr != null)
	 */
	public final IPRange getRangeWithin(IPAddress in_addr) {
		IPRange retRange = null;
		Enumeration e = range_list.elements();

		while (e.hasMoreElements()) {
			IPRange ip_range = (IPRange)e.nextElement();
			if (ip_range.isInRange(in_addr)) {
				retRange = ip_range;
				break;
			}
		}

		return retRange;
	}

	/** Override the toString method for printing the IP Address Range List.
	 */
	public final String toString() {
		StringBuffer buffer = new StringBuffer("\n");

		Enumeration e = range_list.elements();
		while (e.hasMoreElements()) {
			buffer.append(e.nextElement().toString());
		}
		return(buffer.toString());
	}

	/** Get the high IP address of the specified range index.
      @param index The index into the list to get the next address range.
      An index of 0 corresponds with the first IP Address Range entry
      in the list.  An index of 'size() - 1' corresponds with the
      last entry in the list.
	 */
	public final IPAddress highAddress(int index) {
		IPAddress hi_addr = null;

		IPRange curr_range = getRange(index);
		if (curr_range != null) {
			hi_addr = curr_range.getHighAddress();
		}
		return hi_addr;
	}

	/** Get the lower IP address of the specified range index.
      @param index The index into the list to get the next address range.
      An index of 0 corresponds with the first IP Address Range entry
      in the list.  An index of 'size() - 1' corresponds with the
      last entry in the list.
	 */
	public final IPAddress lowAddress(int index) {
		IPAddress lo_addr = null;

		IPRange curr_range = getRange(index);

		if (curr_range != null) {
			lo_addr = curr_range.getLowAddress();
		}
		return lo_addr;
	}


	/** Get the IP Range at the specified index of the list.
      @param index The index into the list to get the next address range.
      An index of 0 corresponds with the first IP Address Range entry
      in the list.  An index of 'size() - 1' corresponds with the
      last entry in the list.
      @see size()
      @return null if none conttained at the index; otherwise the
      IP Address Range that is in the list.
	 */
	public final IPRange getRange(int index) {
		IPRange ret_range = null;
		// Same rule as IPAddressList.getAddress: null past the end, while a negative index throws.
		if (index < range_list.size())
			ret_range = (IPRange)range_list.elementAt(index);

		return ret_range;
	}

	/** Find the index of the first occurrence of a specified range.
      @param in_range The IP Address range to look for in the range list.
      @return The index of the range if found; -1 otherwise.
	 */
	public final int indexOf(IPRange in_range) {
		return (range_list.indexOf(in_range));
	}

	/** Determine if the range list contains a specified range.
      @param ip_range The IP Address range that we want to determine is
      in range list.
      @return true if the IP address range is in the range list; false, otherwise.
	 */
	public final boolean contains(IPRange ip_range) {
		return (range_list.contains(ip_range));
	}

	/** Determine if this range list contains all ranges in another range list.
      @param in_list The IP Address range list that we want to determine is
      in range list.
      @return true if the IP address range list is in the range list; false, otherwise.
	 */
	final public boolean containsAll(IPRangeList in_list) {
		// Uses range equality, so a range must appear exactly; a range that is only covered by a
		// wider one does not count.
		return (range_list.containsAll(in_list.range_list));
	}

	/** Get a clone of the current range list. Callers of this method should
      understand that when the original range list is changed, the clone is
      not changed.  The returned value must be de-referenced to an IP Address
      Range list.
      @return A clone of the current range list.
	 */
	public final Object clone() {
		// empty range list
		IPRangeList ret_range_list = new IPRangeList();

		Enumeration e = range_list.elements();
		while (e.hasMoreElements()) {
			IPRange range = (IPRange)e.nextElement();
			// addRange re-sorts and drops equal ranges; the IPRange clone still shares its address
			// objects.
			ret_range_list.addRange((IPRange)range.clone());
		}
		return(ret_range_list);
	}

	/** Test if the current range list is the same as another IP address range
      list.  Caller must ensure that the object is an instance of IPRangeList.
         @param in_range_list The range list that we want to compare against the
      current range list.
         @return true if the range list is the same as the current range list;
      false, otherwise.
	 */
	final public boolean equals(java.lang.Object in_range_list) {
		// Order is ignored; a non-IPRangeList argument throws ClassCastException.
		IPRangeList ip_range_list = (IPRangeList)in_range_list;

		if (size() != ip_range_list.size())
			return false;

		Enumeration e = range_list.elements();
		while (e.hasMoreElements()) {
			if (!ip_range_list.contains((IPRange)e.nextElement()))
				return(false);
		}

		return(true);
	}


	/** Return a count of the number of ranges in the current IP Address Range
      list.
	 */
	public final int size() {
		return(range_list.size());
	}

	/**
	 * Consolidate the range list. This will merge overlapping ranges of the
	 * (sorted) range list, and adjacent ones if requested.
	 * 
	 * @param mergeAdjacent
	 *            true causes all adjacent ranges be merged; otherwise, all
	 *            ranges that overlap are merged.
	 */
	public final void consolidate(boolean mergeAdjacent) {
		Vector new_range_list = new Vector();

		try {
			int i = 0;
			int range_size = range_list.size();
			while (i < range_size) {
				IPRange curr_range = (IPRange)range_list.elementAt(i);
				IPAddress next_hi_addr = curr_range.getHighAddress();
				IPAddress hi_addr_plus1;

				/* get current higher address +1 */
				if (next_hi_addr.isAllOnes() == false && mergeAdjacent == true) {
					hi_addr_plus1 = new IPAddress(next_hi_addr);
					hi_addr_plus1.increment();
				}
				else
					hi_addr_plus1 = next_hi_addr;

				// look through all the ranges under consideration for this range
				int next_i = i + 1;
				while (next_i < range_size) {
					IPRange next_range = (IPRange)range_list.elementAt(next_i);
					// The list must be sorted by low address, because the scan stops at the first
					// range that starts past the run.
					if (hi_addr_plus1.greaterThanOrEqual(next_range.getLowAddress())) {
						// A contained range is absorbed without extending the run; only a higher
						// end moves the bound.
						if (next_hi_addr.lessThan(next_range.getHighAddress())) {
							next_hi_addr = next_range.getHighAddress();
							if (next_hi_addr.isAllOnes() == false && mergeAdjacent == true) {
								hi_addr_plus1 = new IPAddress(next_hi_addr);
								hi_addr_plus1.increment();
							}
							else
								hi_addr_plus1 = next_hi_addr;
						}
					}
					else
						break;
					next_i++;
				}
				i = next_i; // skip all the entries we consumed
				// The merged range keeps the first range's low address, which sorted order makes
				// the smallest in the run.
				new_range_list.addElement(new IPRange(curr_range.getLowAddress(), next_hi_addr));
			}
			// On an exception the old list is kept whole and only a log entry is made.
			range_list = new_range_list;
		} catch (Exception e) {
			ErrorLog.log("IPRangeList: consolidate exception: " + e);
		}
	}

	/** Subtract an IP Address Range fron the current range.
      @param <code>excRange</code> The range to subtract off of this range.
      @return	An IPRangeList that contains this range minus the excRange.
	 */
	public final IPRangeList exclude(IPRange excRange) {
		IPRangeList retval = new IPRangeList();

		for (int i = 0; i < range_list.size(); i++) {
			IPRange myRange = (IPRange)range_list.elementAt(i);
			// Each range is cut separately and the pieces re-sorted by addRange; overlaps among
			// them stay until consolidate runs.
			retval.addRanges(myRange.exclude(excRange));
		}

		return retval;
	}

	/** Subtract a list of IP Address Ranges fron the current list.
      @param <code>excRanges</code> The list of ranges to subtract off of this range.
      @return	An IPRangeList that contains this range minus the excRange.
	 */
	public final IPRangeList exclude(IPRangeList excRanges) {
		// retval starts as this list, and as a copy of it when ranges are excluded, so this list
		// is never consolidated in place.
		IPRangeList retval = this;

		if (excRanges != null) {
			retval = (IPRangeList)clone();
			for (int i = 0; i < excRanges.size(); i++) {
				retval = retval.exclude(excRanges.getRange(i));
			}

			retval.consolidate(true);
		}

		return retval;
	}
}
