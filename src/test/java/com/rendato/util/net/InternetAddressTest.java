/*
 * Checks that an InternetAddress built from a string gets an IP version and a status code, where
 * loopback and unspecified addresses get their own codes instead of SUCCESS. It also checks that
 * pack() and the byte-array constructor round-trip the address, zone, version and status, and that
 * clone keeps the zone. The last part feeds malformed byte arrays to the constructor and expects
 * one exception for a bad length and another for input that ends too soon.
 */
package com.rendato.util.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.EOFException;

import org.junit.Test;

public class InternetAddressTest {

    @Test
    public void typesAddressAndFlagsLoopbackAndUnspecified() throws Exception {
        InternetAddress v4 = new InternetAddress("10.0.0.1");
        assertEquals(InternetAddress.IPV4, v4.getIPVersion());
        assertEquals(InternetAddress.SUCCESS, v4.getError());
        InternetAddress loop = new InternetAddress("127.0.0.5");
        assertEquals(InternetAddress.IPV4, loop.getIPVersion());
        assertEquals(InternetAddress.LOOPBACK_ADDR, loop.getError());
        InternetAddress loop6 = new InternetAddress("::1");
        assertEquals(InternetAddress.IPV6, loop6.getIPVersion());
        assertEquals(InternetAddress.LOOPBACK_ADDR, loop6.getError());
        assertEquals(InternetAddress.UNSPECIFIED_ADDR, new InternetAddress("0.0.0.0").getError());
        // An empty string is not rejected; it gives a zero-length address with unknown type and
        // unknown code.
        InternetAddress empty = new InternetAddress("");
        assertEquals(0, empty.size());
        assertEquals(InternetAddress.UNKNOWN_TYPE, empty.getIPVersion());
        assertEquals(InternetAddress.UNKNOWN_CODE, empty.getError());
        assertEquals(InternetAddress.IPV4,
                     InternetAddress.convertToInternetAddress(new IPAddress("10.9.8.7")).getIPVersion());
    }

    @Test
    public void packsToBytesAndReadsBackUnchanged() throws Exception {
        InternetAddress a = new InternetAddress("fe80::5");
        // 3000000000 is larger than Integer.MAX_VALUE, so the zone must survive as an unsigned
        // 32-bit value: 3000000000 is 0xB2D05E00, which packs little-endian as 00 5E D0 B2.
        a.setZone(3000000000L);
        byte[] packed = a.pack();
        // length, 16 address bytes, zone (little-endian), type, error
        assertArrayEquals(new byte[] {16, (byte) 0xfe, (byte) 0x80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5,
                                      0, 0x5e, (byte) 0xd0, (byte) 0xb2, 2, 1}, packed);
        InternetAddress back = new InternetAddress(packed);
        assertEquals(a, back);
        assertEquals("fe80::5", back.toString());
        assertEquals(3000000000L, back.getZone());
        assertEquals(InternetAddress.IPV6, back.getIPVersion());
        assertEquals(InternetAddress.SUCCESS, back.getError());
        assertEquals(3000000000L, ((InternetAddress) back.clone()).getZone());

        InternetAddress v4 = new InternetAddress(new InternetAddress("127.0.0.1").pack());
        assertEquals("127.0.0.1", v4.toString());
        assertEquals(InternetAddress.LOOPBACK_ADDR, v4.getError());
        // An empty address packs and reads back as size 0, so zero address bytes is a valid
        // length.
        InternetAddress empty = new InternetAddress(new InternetAddress("").pack());
        assertEquals(0, empty.size());

        try {
            // The array is long enough for three address bytes, a zone, a type and an error, so
            // the rejection comes from the length value itself and not from running out of input.
            new InternetAddress(new byte[] {3, 1, 2, 3, 0, 0, 0, 0, 1, 1});
            fail();
        } catch (IllegalArgumentException expected) { // three address bytes
        }
        try {
            // The length byte announces four address bytes but only three follow, so reading runs
            // out and fails with EOFException.
            new InternetAddress(new byte[] {4, 1, 2, 3});
            fail();
        } catch (EOFException expected) {
        }
    }
}
