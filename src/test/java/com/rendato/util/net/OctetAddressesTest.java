/*
 * Exercises parsing, formatting, equality and ordering of the octet-based address types in this
 * package. Each test builds values from strings and checks the exact text they print, how they
 * compare, and which exception a malformed string raises. The TermRange and TermRangeList tests
 * check inclusive bounds, the sign of compare, and how a list of ranges is matched position by
 * position against an array of address terms.
 */
package com.rendato.util.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/** MACAddress, OctetString, HexOctetString, TermRange and TermRangeList. */
public class OctetAddressesTest {

    @Test
    public void macParsesWithDelimiterAndFormats() throws Exception {
        MACAddress mac = new MACAddress("00-1A-2b-3C-4d-5E", '-');
        assertEquals("00:1a:2b:3c:4d:5e", mac.toString());
        assertEquals(mac, new MACAddress("0:1a:2b:3c:4d:5e"));
        // The cast makes the call resolve to equals(Object), so a null argument yields false
        // instead of throwing.
        assertFalse(mac.equals((Object) null));
        // The manufacturer ID keeps the first three octets and zeroes the rest, the sequence
        // number does the reverse, and the multicast form sets the low bit of the first octet, so
        // 00 becomes 01.
        assertEquals("00:1a:2b:00:00:00", mac.getManufacturerID().toString());
        assertEquals("00:00:00:3c:4d:5e", mac.getSequenceNumber().toString());
        assertEquals("01:1a:2b:00:00:00", mac.getMulticastAddress().toString());
        assertFalse(mac.isMulticastAddress());
        assertTrue(mac.isValid());
        assertEquals("00:1a:2b:3c:4d:5e", mac.toString()); // derived addresses leave it alone
        assertTrue(new MACAddress("ff.ff.ff.ff.ff.ff", '.').isBroadcastAddress());
        // 03 sets both the multicast bit 0x01 and the locally administered bit 0x02 of the first
        // octet.
        assertTrue(new MACAddress("03:00:00:00:00:00").isLocalAdminAddress());

        // Strings with five or seven octets, or with an empty octet between two delimiters, fail
        // with IllegalArgumentException.
        for (String bad : new String[] {"0a:0b:0c:0d:0e", "0a:0b:0c:0d:0e:0f:10", "0a::0c:0d:0e:0f"}) {
            try {
                new MACAddress(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
        // These have six octets but one that is not hex, one above ff (0x100 is 256), or an empty
        // last octet, and they fail with UnknownHostException instead; an empty octet at the end
        // and one in the middle give different exceptions.
        for (String bad : new String[] {"0a:0b:0c:0d:0e:zz", "0a:0b:0c:0d:0e:100", "0a:0b:0c:0d:0e:"}) {
            try {
                new MACAddress(bad);
                fail(bad);
            } catch (UnknownHostException expected) {
            }
        }
    }

    @Test
    public void octetStringParsesAndFormatsInARadix() {
        // The radix applies to each dot-separated term, so 0a, ff and 1 become 10, 255 and 1.
        OctetString o = new OctetString("0a.ff.1", 16);
        assertArrayEquals(new int[] {10, 255, 1}, o.getAddressIntArray());
        assertEquals("10.255.1", o.toString()); // not printable: decimal
        assertEquals("a.ff.1", o.toString(16));
        assertEquals("0a:ff:01", o.toString(16, 2, ':'));
        // Width 8 in radix 2 pads each octet to eight bits, and separator (char) 0 puts nothing
        // between them: 00001010, 11111111 and 00000001 are joined.
        assertEquals("000010101111111100000001", o.toString(2, 8, (char) 0));
        // Equality compares octet values, not the radix they were parsed in.
        assertEquals(o, new OctetString("10.255.1", 10));
        // 104 and 105 are the ASCII codes of h and i.
        assertEquals("hi", new OctetString("104.105", 10).toString()); // printable: text
        // The one-argument constructor reads hex here, so 41.42 is AB and 61.62 is ab.
        assertEquals(new OctetString("41.42"), new OctetString("61.62")); // text compares without case
        // Ordering follows octet values: the first octets are equal and 2 < 3 decides.
        assertTrue(new OctetString("1.2").compareTo(new OctetString("1.3")) < 0);
        // These cover an empty term between dots, digits not valid in radix 10, and no terms at
        // all, all with the same message format.
        for (String bad : new String[] {"1..2", "zz", ""}) {
            try {
                new OctetString(bad, 10);
                fail(bad);
            } catch (IllegalArgumentException expected) {
                assertEquals("Invalid octet string: " + bad, expected.getMessage());
            }
        }
    }

    @Test
    public void hexOctetStringFormatsUnprintableBytesInHex() {
        // Unlike OctetString, which falls back to decimal for unprintable content, HexOctetString
        // falls back to hex, so 255 prints as ff.
        HexOctetString h = new HexOctetString("1.2.255", 10);
        assertEquals("1.2.ff", h.toString());
        assertEquals("Hi", new HexOctetString("48.69").toString());
        // The clone keeps the subclass, so it still prints in hex.
        Object copy = h.clone();
        assertTrue(copy instanceof HexOctetString);
        assertEquals("1.2.ff", copy.toString());
    }

    @Test
    public void termRangesMatchValuesAndOrder() {
        TermRange r = new TermRange(1, 5, 0);
        // Both bounds are inclusive.
        assertTrue(r.withinRange(1) && r.withinRange(5));
        assertFalse(r.withinRange(6));
        // compare(long) returns -1 for a value below the low bound, 1 above the high bound and 0
        // within the range.
        assertEquals(-1, r.compare(0));
        assertEquals(1, r.compare(9));
        assertEquals(0, r.compare(3));
        TermRange inner = new TermRange(2, 3, 0);
        TermRange above = new TermRange(7, 9, 0);
        // r starts lower (1 < 2), so it compares as 1 even though inner lies within r, and the
        // reverse gives -1.
        assertEquals(1, r.compare(inner));
        assertEquals(-1, inner.compare(r));
        // the sign is reversed against Comparable, as in compare(long): 1 when this lies lower
        assertEquals(1, r.compare(above));
        assertEquals(-1, above.compare(r));
        assertEquals("[1-5]", r.toString());
        // The full byte range 0-255 with 8 prints as *, and 0-9 with 7 prints as ?, instead of the
        // bracketed form.
        assertEquals("*", new TermRange(0, 255, 8).toString());
        assertEquals("?", new TermRange(0, 9, 7).toString());
        // hashCode agrees with equals for equal bounds, so a separately built range is found in
        // the set.
        assertTrue(new HashSet<>(List.of(r)).contains(new TermRange(1, 5, 0)));
    }

    @Test
    public void termRangeListMatchesAddressTermsOneToOne() {
        TermRangeList pattern = new TermRangeList(4);
        // Ranges are kept in the order added and printed joined with dots.
        pattern.addRange(10, 10, 0);
        pattern.addRange(1, 5, 0);
        pattern.addRange(0, 255, 8);
        pattern.addRange(7, 7, 0);
        assertEquals("10.[1-5].*.7", pattern.toString());
        // Each value is checked against the range at the same position: 3 is in [1-5] and 99 is in
        // *.
        assertTrue(pattern.compare(new long[] {10, 3, 99, 7}));
        assertFalse(pattern.compare(new long[] {10, 6, 99, 7}));
        assertFalse(pattern.compare(new long[] {11, 3, 99, 7}));
        // By default the value count must equal the range count, so five values fail against four
        // ranges.
        assertFalse(pattern.compare(new long[] {10, 3, 99, 7, 1}));
        // UNLIMITED lets extra trailing values pass, but fewer values than ranges still fail.
        pattern.setRangeListType(TermRangeList.UNLIMITED);
        assertTrue(pattern.compare(new long[] {10, 3, 99, 7, 1}));
        assertFalse(pattern.compare(new long[] {10, 3, 99}));

        TermRangeList lower = new TermRangeList(4);
        lower.addRange(9, 9, 0);
        lower.addRange(1, 1, 0);
        lower.addRange(1, 1, 0);
        lower.addRange(1, 1, 0);
        // The first terms decide here: 9 lies below 10, so lower compares as 1 and pattern as -1.
        assertEquals(1, lower.compare(pattern));
        assertEquals(-1, pattern.compare(lower));
        assertEquals(1, new TermRangeList(3).compare(pattern)); // fewer terms first
    }
}
