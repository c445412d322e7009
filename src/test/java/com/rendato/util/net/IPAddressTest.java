/*
 * Checks IPAddress through its public methods: parsing and formatting of IPv4 and IPv6 text and of
 * other input forms, rejection of malformed literals, classification, mask and subnet arithmetic,
 * carrying arithmetic and ordering. Each test builds fresh addresses through the ip helper, so
 * tests share no address objects. The only shared state is System.out, which the first test
 * redirects and then restores.
 */
package com.rendato.util.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class IPAddressTest {

    /**
     * Lets UnknownHostException propagate, so a literal that fails to parse fails the test instead
     * of being swallowed.
     */
    private static IPAddress ip(String s) throws UnknownHostException {
        return new IPAddress(s);
    }

    @Test
    public void programPrintsCalculationsForNodeMaskAndSubnet() {
        PrintStream saved = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            // Auto-flush is on so all of main's output reaches the buffer, and the finally block
            // puts System.out back even if main throws.
            System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
            IPAddress.main(new String[] {"10.1.2.99", "255.255.255.0", "10.1.2.0"});
        } finally {
            System.setOut(saved);
        }
        // Splitting on \R accepts any platform line ending, and lines.contains then needs each
        // expected text to match a whole line exactly.
        List<String> lines = Arrays.asList(buf.toString(StandardCharsets.UTF_8).split("\\R"));
        for (String expected : new String[] {
                "node: 10.1.2.99", "IP class: " + IPAddress.CLASS_A, "natural mask: 255.0.0.0",
                "Is local.", "difference: 99 0x63", "network address: 10.1.2.0",
                "node address: 0.0.0.99", "prefix length: 24", "Is in subnet.",
                "subnet increment: 10.1.2.100"}) {
            assertTrue(expected + " missing from:\n" + lines, lines.contains(expected));
        }
        assertFalse(lines.contains("Is loopback."));
    }

    @Test
    public void parsesAndFormatsIPv4FromEveryForm() throws Exception {
        IPAddress a = ip("192.168.0.1");
        // 0xc0a80001 is 192<<24 | 168<<16 | 0<<8 | 1, since 0xc0 = 192 and 0xa8 = 168; intValue
        // returns the same packed value.
        assertEquals(a, new IPAddress(0xc0a80001));
        assertEquals(a, new IPAddress(192, 168, 0, 1));
        assertEquals(a, new IPAddress(new int[] {192, 168, 0, 1}));
        assertEquals(a, new IPAddress(new byte[] {(byte) 192, (byte) 168, 0, 1}));
        assertEquals(a, new IPAddress(InetAddress.getByName("192.168.0.1")));
        assertEquals(a, ip("prefix/192.168.0.1"));
        assertEquals("192.168.0.1", a.toString());
        assertEquals(0xc0a80001, a.intValue());
        assertArrayEquals(new int[] {192, 168, 0, 1}, a.getAddressIntArray());
        assertEquals(InetAddress.getByName("192.168.0.1"), a.getInetAddress());
        // equals also accepts a String and compares it with the address by parsed value.
        assertTrue(a.equals("192.168.0.1"));
    }

    @Test
    public void parsesAndFormatsIPv6WithCompressionAndDottedTail() throws Exception {
        // Output writes hex in lower case (FE80 becomes fe80) and writes the longest run of zero
        // groups as "::".
        assertEquals("::", ip("::").toString());
        assertEquals("::1", ip("0:0:0:0:0:0:0:1").toString());
        assertEquals("1::", ip("1:0:0:0:0:0:0:0").toString());
        assertEquals("fe80::abcd", ip("FE80::ABCD").toString());
        // The four-zero run wins over the earlier two-zero run, because length decides before
        // position.
        assertEquals("1:0:0:2::", ip("1:0:0:2:0:0:0:0").toString());
        // two equal zero runs: the first is compressed
        assertEquals("2001:db8::1:0:0:1", ip("2001:db8:0:0:1:0:0:1").toString());
        // The dotted tail becomes two hex groups: 1*256+2 = 0x0102 prints as 102, and 3*256+4 =
        // 0x0304 as 304.
        assertEquals("::ffff:102:304", ip("::ffff:1.2.3.4").toString());
        assertEquals("1:2:3:4:5:6:102:304", ip("1:2:3:4:5:6:1.2.3.4").toString());
        IPAddress v6 = ip("2001:db8::a05");
        // size and getTerm work on bytes rather than 16-bit groups, so the last group a05 splits
        // into byte 14 = 0x0a and byte 15 = 0x05.
        assertEquals(16, v6.size());
        assertEquals(0x0a, v6.getTerm(14));
        assertEquals(0x05, v6.getTerm(15));
        assertEquals(v6, new IPAddress(InetAddress.getByName("2001:db8::a05")));
        // With false the IPv4 address is embedded after ffff; with true the ffff group is left
        // out.
        assertEquals("::ffff:102:304", ip("1.2.3.4").embedIPv4Address(false).toString());
        assertEquals("::102:304", ip("1.2.3.4").embedIPv4Address(true).toString());
    }

    @Test
    public void badLiteralsThrowUnknownHostException() {
        // Each literal has one defect: wrong octet count, an octet over 255, an empty or
        // non-numeric octet, too few or too many groups, two "::", a stray colon, or a group of
        // more than four hex digits.
        for (String bad : new String[] {"1.2.3", "1.2.3.4.5", "1.2.3.256", "1.2.3.", "a.b.c.d",
                "1..2.3", "1:2:3", "1::2::3", "1:::2", ":1::2", "1:2:3:4:5:6:7:8::",
                "1:2:3:4:5:6:7:8:9", "10000::1"}) {
            try {
                new IPAddress(bad);
                fail("accepted " + bad);
            } catch (UnknownHostException expected) {
                assertEquals(bad, expected.getMessage());
            }
        }
    }

    @Test
    public void classifiesVersionClassLoopbackLocalAndMulticast() throws Exception {
        assertEquals(IPAddress.IPV4_VERSION, ip("10.0.0.1").getVersion());
        assertEquals(IPAddress.IPV6_VERSION, ip("::1").getVersion());
        // Class comes from the first octet: 127 is still A, 128 starts B, 223 is the last C, 224
        // is D and 240 is E.
        assertEquals(IPAddress.CLASS_A, ip("127.255.0.1").getIPClass());
        assertEquals(IPAddress.CLASS_B, ip("128.0.0.1").getIPClass());
        assertEquals(IPAddress.CLASS_C, ip("223.1.1.1").getIPClass());
        assertEquals(IPAddress.CLASS_D, ip("224.0.0.1").getIPClass());
        assertEquals(IPAddress.CLASS_E, ip("240.0.0.1").getIPClass());
        assertTrue(ip("127.3.4.5").isLoopbackAddress());
        assertTrue(ip("::1").isLoopbackAddress());
        assertFalse(ip("::2").isLoopbackAddress());
        // 172.16 counts as local but 172.17 does not; on the IPv6 side fe80 and fec0 are local and
        // fe00 is not.
        assertTrue(ip("10.200.1.1").isLocalAddress());
        assertTrue(ip("172.16.9.9").isLocalAddress());
        assertFalse(ip("172.17.0.1").isLocalAddress());
        assertTrue(ip("fe80::1").isLocalAddress());
        assertTrue(ip("fec0::1").isLocalAddress());
        assertFalse(ip("fe00::1").isLocalAddress());
        // 239 is the top of class D and so multicast; 240 falls in class E and is not.
        assertTrue(ip("239.1.1.1").isMulticastAddress());
        assertFalse(ip("240.0.0.1").isMulticastAddress());
        assertTrue(ip("ff02::1").isMulticastAddress());
        assertTrue(ip("0.0.0.0").isUnspecified());
    }

    /** The private class C check used to compare the third byte too, so only 192.168.0.x was local. */
    @Test
    public void wholePrivate192168BlockIsLocal() throws Exception {
        // Only the first two bytes decide, so any third byte under 192.168 is local, while 192.169
        // is not.
        assertTrue(ip("192.168.7.7").isLocalAddress());
        assertTrue(ip("192.168.255.1").isLocalAddress());
        assertFalse(ip("192.169.0.1").isLocalAddress());
    }

    @Test
    public void subnetAndMaskMaths() throws Exception {
        IPAddress node = ip("172.20.3.4");
        IPAddress mask = ip("255.255.254.0");
        assertEquals(ip("172.20.2.0"), node.getNetworkAddress(mask));
        assertEquals(ip("0.0.1.4"), node.getNodeAddress(mask));
        assertEquals(23, mask.getMaskPrefixLength());
        assertTrue(node.isInSubnet(ip("172.20.2.0"), mask));
        assertFalse(ip("172.20.4.1").isInSubnet(ip("172.20.2.0"), mask));
        assertTrue(IPAddress.isInSubnet(new int[] {172, 20, 3, 9}, ip("172.20.2.0"), mask));
        // 172 is class B, so the natural mask keeps two bytes; 200 is class C, so its natural node
        // part is only the last byte.
        assertEquals(ip("255.255.0.0"), node.getNaturalMask());
        assertEquals(ip("172.20.0.0"), node.getNaturalNetworkAddress());
        assertEquals(ip("0.0.3.4"), node.getNaturalNodeAddress());
        assertEquals(ip("0.0.0.4"), ip("200.1.2.4").getNaturalNodeAddress());

        IPAddress m = new IPAddress();
        // 20 bits give 255.255 and then 240 = 0b11110000.
        m.setMaskPrefix(20);
        assertEquals(ip("255.255.240.0"), m);
        IPAddress m6 = ip("::");
        // The mask keeps the IPv6 length of the address it is set on, so 48 bits fill three ffff
        // groups.
        m6.setMaskPrefix(48);
        assertEquals("ffff:ffff:ffff::", m6.toString());
        assertEquals(48, m6.getMaskPrefixLength());
        // The first 48 bits of 2001:db8:0:1::5 are 2001:db8:0, matching the subnet; 2001:db9
        // differs in the second group.
        assertTrue(ip("2001:db8:0:1::5").isInSubnet(ip("2001:db8::"), m6));
        assertFalse(ip("2001:db9::5").isInSubnet(ip("2001:db8::"), m6));

        // The zero byte between two 255 bytes breaks the run of one-bits, so no prefix length
        // exists and asking for one throws.
        IPAddress gappy = ip("255.0.255.0");
        assertFalse(gappy.isMaskContiguous());
        try {
            gappy.getMaskPrefixLength();
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            // An IPv4 node tested against an IPv6 subnet and mask is rejected, not answered false.
            node.isInSubnet(ip("::"), m6);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        IPAddress walk = ip("10.1.2.255");
        // 255 + 1 would leave the /24, so increment returns to the subnet's network address.
        walk.increment(ip("10.1.2.0"), ip("255.255.255.0"));
        assertEquals(ip("10.1.2.0"), walk); // wraps inside the subnet
    }

    @Test
    public void arithmeticCarriesAcrossTermsAndOrderingIsUnsigned() throws Exception {
        // 255 + 1 carries into the third byte; decrementNew borrows back from it.
        assertEquals(ip("10.0.1.0"), ip("10.0.0.255").incrementNew());
        assertEquals(ip("10.0.0.255"), ip("10.0.1.0").decrementNew());
        // 0x106 = 1*256 + 6: 254 + 6 = 260 leaves 4 and carries 1; 255 + 1 + 1 = 257 leaves 1 and
        // carries 1; 0 + 1 = 1.
        assertEquals(ip("10.1.1.4"), ip("10.0.255.254").addNew(0x106));
        // Overflow past all-ones wraps to zero instead of throwing.
        assertEquals(ip("0.0.0.0"), ip("255.255.255.255").incrementNew());
        assertEquals(ip("::1:0:0"), ip("::ffff:ffff").incrementNew());
        assertEquals(0x10106L, ip("10.1.1.7").difference(ip("10.0.0.1")));
        IPAddress a = ip("10.0.0.1");
        // The clone has its own bytes, so incrementing the copy leaves a unchanged.
        IPAddress copy = (IPAddress) a.clone();
        copy.increment();
        assertEquals(ip("10.0.0.1"), a);

        // Bytes compare as unsigned; as a signed byte 200 would be negative and sort below 10.
        assertTrue(ip("200.0.0.1").greaterThan(ip("10.0.0.1")));
        assertTrue(ip("10.0.0.1").lessThan("10.0.0.2"));
        assertTrue(ip("10.0.0.1").compareTo(ip("::1")) < 0); // shorter sorts first
        assertEquals(0, ip("10.0.0.1").compareTo(ip("10.0.0.1")));
        // notNew subtracts each byte from 255: 255-10 = 245, 255-1 = 254, 255-2 = 253, 255-99 =
        // 156.
        assertEquals(ip("245.254.253.156"), ip("10.1.2.99").notNew());
        try {
            new IPAddress(1, 2, 3, 256);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
