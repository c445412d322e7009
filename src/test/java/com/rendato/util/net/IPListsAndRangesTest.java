/*
 * Checks IPSubnet, IPAddressList, IPRange and IPRangeList: subnet bounds and CIDR text, building,
 * ordering, deduplicating and packing address lists, range membership and exclusion, and parsing,
 * ordering, consolidating and excluding range lists. Two helpers turn a list into comma-joined
 * text, so each assertion compares a single string. Every test builds its own objects.
 */
package com.rendato.util.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.UnknownHostException;

import org.junit.Test;

public class IPListsAndRangesTest {

    private static IPAddress ip(String s) throws UnknownHostException {
        return new IPAddress(s);
    }

    /**
     * Writes each range as low-high with no spaces, so any difference shows up as one string
     * mismatch.
     */
    private static String ranges(IPRangeList list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++)
            sb.append(i == 0 ? "" : ",").append(list.lowAddress(i)).append('-').append(list.highAddress(i));
        return sb.toString();
    }

    private static String addresses(IPAddressList list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++)
            sb.append(i == 0 ? "" : ",").append(list.getAddress(i));
        return sb.toString();
    }

    @Test
    public void subnetGivesCidrTextHighestAddressAndMembership() throws Exception {
        // Mask 192 leaves 6 host bits (64 addresses): 99 & 192 = 64 gives the low address, 64 + 63
        // = 127 the high one, and 24 + 2 = 26 the prefix.
        IPSubnet s = new IPSubnet("10.1.2.99", "255.255.255.192");
        assertEquals(ip("10.1.2.64"), s.getMinSubnetAddress());
        assertEquals(ip("10.1.2.127"), s.getMaxSubnetAddress());
        assertEquals("10.1.2.64/26", s.toCIDRString());
        assertTrue(s.isInSubnet(ip("10.1.2.127")));
        assertFalse(s.isInSubnet(ip("10.1.2.63")));
        // A null mask falls back to the natural mask; 172 is class B, so the subnet is /16.
        IPSubnet natural = new IPSubnet("172.16.5.5", null);
        assertEquals("172.16.0.0/16", natural.toCIDRString());
        assertEquals(ip("172.16.255.255"), natural.getMaxSubnetAddress());
        // A non-contiguous mask has no prefix length, so the text after the slash is the dotted
        // mask.
        assertEquals("10.0.0.0/255.0.255.0", new IPSubnet("10.0.0.0", "255.0.255.0").toCIDRString());
    }

    @Test
    public void addressListFromRangeOrderedInsertAndSort() throws Exception {
        IPAddress low = ip("10.0.0.254");
        // Lists every address from low to high inclusive, carrying from 255 into the third byte.
        IPAddressList range = new IPAddressList(low, ip("10.0.1.1"));
        assertEquals("10.0.0.254,10.0.0.255,10.0.1.0,10.0.1.1", addresses(range));
        assertEquals(ip("10.0.0.254"), low);
        // Equal bounds give one entry, and the third argument caps the count at 2.
        assertEquals(1, new IPAddressList(low, low).size());
        assertEquals(2, new IPAddressList(low, ip("10.0.1.1"), 2).size());
        try {
            new IPAddressList(ip("10.0.0.2"), ip("10.0.0.1"));
            fail();
        } catch (IllegalArgumentException expected) {
        }

        IPAddressList ordered = new IPAddressList();
        assertEquals(0, ordered.orderedInsert("10.0.0.5"));
        assertEquals(0, ordered.orderedInsert("10.0.0.1"));
        assertEquals(2, ordered.orderedInsert("200.0.0.1"));
        assertEquals(2, ordered.orderedInsert("10.0.0.9"));
        assertEquals(1, ordered.orderedInsert("10.0.0.3"));
        assertEquals("10.0.0.1,10.0.0.3,10.0.0.5,10.0.0.9,200.0.0.1", addresses(ordered));

        IPAddressList unsorted = new IPAddressList();
        // simpleAddAddress appends without ordering, so sortList does all of the ordering.
        for (String a : new String[] {"10.0.0.9", "10.0.0.5", "200.0.0.1", "10.0.0.7", "10.0.0.1"})
            unsorted.simpleAddAddress(ip(a));
        unsorted.sortList();
        assertEquals("10.0.0.1,10.0.0.5,10.0.0.7,10.0.0.9,200.0.0.1", addresses(unsorted));
    }

    /** A value equal to the first entry must still pass larger entries when sorted. */
    @Test
    public void sortMovesDuplicateOfSmallestAheadOfLargerEntries() throws Exception {
        // The repeated smallest value is added last, after the larger 10.0.0.9.
        IPAddressList list = new IPAddressList();
        for (String a : new String[] {"10.0.0.5", "10.0.0.9", "10.0.0.5"})
            list.simpleAddAddress(ip(a));
        list.sortList();
        assertEquals("10.0.0.5,10.0.0.5,10.0.0.9", addresses(list));
    }

    @Test
    public void addressListPacksCountAndAddressesLittleEndian() throws Exception {
        IPAddressList list = new IPAddressList();
        // addAddress returns the entry's index, and a repeat returns the earlier index without
        // adding, which the packed count of 2 confirms.
        assertEquals(0, list.addAddress("10.1.2.3"));
        assertEquals(1, list.addAddress("192.168.0.1"));
        assertEquals(0, list.addAddress("10.1.2.3")); // already present
        assertArrayEquals(new byte[] {2, 0, 0, 0, 3, 2, 1, 10, 1, 0, (byte) 168, (byte) 192},
                          list.pack(null));
    }

    @Test
    public void rangeMembershipSizeAndExclusion() throws Exception {
        // Size counts both ends: 255 - 0 + 1 = 256.
        IPRange r = new IPRange("10.0.0.0", "10.0.0.255");
        assertEquals(256, r.size());
        assertTrue(r.isInRange(ip("10.0.0.255")));
        assertFalse(r.isInRange(ip("10.0.1.0")));
        // Cutting out the middle leaves two pieces, an overlap at either end trims that end, a
        // covering range leaves nothing, and a disjoint range leaves the range whole.
        assertEquals("10.0.0.0-10.0.0.99,10.0.0.200-10.0.0.255",
                     ranges(r.exclude(new IPRange("10.0.0.100", "10.0.0.199"))));
        assertEquals("10.0.0.10-10.0.0.255", ranges(r.exclude(new IPRange("9.0.0.0", "10.0.0.9"))));
        assertEquals("10.0.0.0-10.0.0.249", ranges(r.exclude(new IPRange("10.0.0.250", "11.0.0.0"))));
        assertEquals(0, r.exclude(new IPRange("9.0.0.0", "11.0.0.0")).size());
        assertEquals("10.0.0.0-10.0.0.255", ranges(r.exclude(new IPRange("10.0.1.0", "10.0.1.9"))));
        IPAddress subnet = ip("10.1.2.3");
        assertEquals("10.1.0.0  -  10.1.255.255", new IPRange(subnet, 16).toString());
        assertEquals(ip("10.1.2.3"), subnet); // the caller's address is not masked
        try {
            new IPRange("10.0.0.2", "10.0.0.1");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void rangeListFromText() throws Throwable {
        // "*" in the last octet spans 0 to 255, spaces around "-" are trimmed, and a single
        // address becomes a one-address range.
        assertEquals("10.1.1.0-10.1.1.255", ranges(IPRangeList.toRangeList("10.1.1.*")));
        assertEquals("10.1.1.10-10.1.1.25", ranges(IPRangeList.toRangeList(" 10.1.1.10 - 10.1.1.25 ")));
        assertEquals("10.1.2.3-10.1.2.3", ranges(IPRangeList.toRangeList("10.1.2.3")));
        // "*" in an inner octet cannot make one contiguous range, so it expands to 256 ranges, one
        // per third-byte value; index 255 holds 10.1.255.5.
        IPRangeList inner = IPRangeList.toRangeList("10.1.*.5");
        assertEquals(256, inner.size());
        assertTrue(inner.isInRangeList("10.1.77.5"));
        assertFalse(inner.isInRangeList("10.1.77.6"));
        assertEquals(ip("10.1.255.5"), inner.lowAddress(255));
        // A dash with nothing after it and a text with two dashes are both rejected.
        for (String bad : new String[] {"10.1.1.1-", "1.1.1.1-2.2.2.2-3.3.3.3"}) {
            try {
                IPRangeList.toRangeList(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
        // The 10.0.0.x range comes first although it was added second, so ranges are kept in order
        // of low address; getRangeWithin returns the range holding the address, or null.
        IPRangeList list = new IPRangeList();
        list.addRange("192.168.0.*");
        list.addRange("10.0.0.1 - 10.0.0.3");
        assertEquals("10.0.0.1-10.0.0.3,192.168.0.0-192.168.0.255", ranges(list));
        assertEquals(ip("10.0.0.1"), list.getRangeWithin(ip("10.0.0.2")).getLowAddress());
        assertNull(list.getRangeWithin(ip("10.0.0.4")));
    }

    @Test
    public void rangeListKeepsOrderConsolidatesAndExcludes() throws Exception {
        IPRangeList list = new IPRangeList();
        // Ranges are placed by low address, overlapping ranges stay separate, and only an exact
        // repeat is dropped.
        list.addRange("10.0.0.10", "10.0.0.20");
        list.addRange("10.0.0.1", "10.0.0.5");
        list.addRange("10.0.0.6", "10.0.0.8");
        list.addRange("10.0.0.15", "10.0.0.30");
        list.addRange("10.0.0.12", "10.0.0.14");
        list.addRange("10.0.0.1", "10.0.0.5"); // equal range dropped
        assertEquals("10.0.0.1-10.0.0.5,10.0.0.6-10.0.0.8,10.0.0.10-10.0.0.20,10.0.0.12-10.0.0.14,"
                     + "10.0.0.15-10.0.0.30", ranges(list));
        // The clone is taken before consolidating, so both modes start from the same five ranges.
        IPRangeList adjacent = (IPRangeList) list.clone();
        // false merges only overlaps: 10-20, 12-14 and 15-30 become 10-30, while 1-5 and 6-8 only
        // touch and stay apart. true also joins 5 and 6 as consecutive addresses; 9 is still a
        // gap.
        list.consolidate(false);
        assertEquals("10.0.0.1-10.0.0.5,10.0.0.6-10.0.0.8,10.0.0.10-10.0.0.30", ranges(list));
        adjacent.consolidate(true);
        assertEquals("10.0.0.1-10.0.0.8,10.0.0.10-10.0.0.30", ranges(adjacent));
        assertTrue(adjacent.isInRangeList("10.0.0.30"));
        assertFalse(adjacent.isInRangeList("10.0.0.9"));

        IPRangeList cut = new IPRangeList();
        cut.addRange("10.0.0.3", "10.0.0.12");
        cut.addRange("10.0.0.25", "10.0.0.40");
        // From 1-8 and 10-30, cutting 3-12 leaves 1-2, and cutting 10-12 and 25-30 leaves 13-24.
        assertEquals("10.0.0.1-10.0.0.2,10.0.0.13-10.0.0.24", ranges(adjacent.exclude(cut)));
        // The same cuts on one wide range leave three pieces: 0-2, 13-24 and 41-255.
        IPRange whole = new IPRange("10.0.0.0", "10.0.0.255");
        assertEquals("10.0.0.0-10.0.0.2,10.0.0.13-10.0.0.24,10.0.0.41-10.0.0.255",
                     ranges(whole.exclude(cut)));
    }
}
