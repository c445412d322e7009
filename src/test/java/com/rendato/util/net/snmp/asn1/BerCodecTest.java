/*
 * Checks the BER codec byte by byte. Requests and traps go through SnmpMessage.send over loopback
 * UDP and the received datagram is compared with expected hex; hand-built reply packets are
 * decoded and their values and error texts checked. Helpers build packets from hex strings and
 * nested tag-length-value pieces, and wire() reverses single objects because encode writes them
 * back to front. Error texts come from a resource bundle registered once before any test.
 */
package com.rendato.util.net.snmp.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.rendato.util.net.snmp.mibs.snmpv2.snmpmodules.SnmpCommunityMib;
import com.rendato.util.resource.ResourceManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class BerCodecTest {

    @BeforeClass
    public static void registerMessages() {
        // snmp/api's SnmpRequest registers this bundle; the codec alone does not
        ResourceManager.addResourceBundle("com.rendato.util.net.snmp.asn1.asn1");
    }

    /**
     * Spaces are ignored and two digits make one byte; an odd trailing digit is dropped.
     */
    private static byte[] bytes(String hex) {
        String h = hex.replace(" ", "");
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b)
            sb.append(sb.length() == 0 ? "" : " ").append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    /**
     * Writes tag, length, content: under 128 one length byte, 128..255 prefix 81, 256 and up
     * prefix 82 and the high byte, e.g. 305 gives 82 01 31; write(n) keeps only the low byte, so
     * lengths up to 65535 are covered.
     */
    private static byte[] tlv(int tag, byte[]... parts) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] p : parts)
            content.writeBytes(p);
        int n = content.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (n >= 256) {
            out.write(0x82);
            out.write(n >> 8);
        } else if (n >= 128) {
            out.write(0x81);
        }
        out.write(n);
        out.writeBytes(content.toByteArray());
        return out.toByteArray();
    }

    private static byte[] response(byte[]... varbinds) {
        // Reply message with version 0 and community "public", and a PDU tagged a2 holding request
        // id 7, error status 0, error index 0 and the varbind list.
        return tlv(0x30, bytes("02 01 00"), tlv(0x04, "public".getBytes(StandardCharsets.US_ASCII)),
                   tlv(0xa2, bytes("02 01 07 02 01 00 02 01 00"), tlv(0x30, varbinds)));
    }

    private static byte[] oidBytes(long... oid) throws Exception {
        return wire(new Asn1Oid(oid));
    }

    /** Encodes one object the way SnmpMessage.send does: written back to front, then reversed. */
    private static byte[] wire(Ber obj) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        // encode returns the number of bytes written, which must match the stream's size.
        int n = obj.encode(new DataOutputStream(bo));
        byte[] b = bo.toByteArray();
        assertEquals(b.length, n);
        byte[] r = new byte[b.length];
        for (int i = 0; i < b.length; i++)
            r[i] = b[b.length - 1 - i];
        return r;
    }

    private static DataInputStream in(byte[] b) {
        return new DataInputStream(new ByteArrayInputStream(b));
    }

    /** Sends the message over loopback UDP and returns the datagram received. */
    private static String sent(SnmpMessage msg) throws Exception {
        InetAddress lo = InetAddress.getLoopbackAddress();
        // A fresh receiving socket per call means only this message arrives; the receive gives up
        // after 5 s.
        try (DatagramSocket rx = new DatagramSocket(0, lo); DatagramSocket tx = new DatagramSocket()) {
            rx.setSoTimeout(5000);
            msg.send(lo, tx, rx.getLocalPort());
            DatagramPacket p = new DatagramPacket(new byte[65535], 65535);
            rx.receive(p);
            return hex(Arrays.copyOf(p.getData(), p.getLength()));
        }
    }

    private static SnmpMessage reply(byte[] packet) throws Exception {
        // Wraps the bytes as a datagram from a fixed source address and port 161, which
        // getSourceAddress must report.
        return SnmpMessage.decodeReply(new DatagramPacket(packet, packet.length,
                                                          InetAddress.getByName("192.0.2.7"), 161));
    }

    private static void assertAsn1Error(String message, byte[] packet) throws Exception {
        try {
            // Any successful decode fails the test with the packet's hex; only an Asn1Exception
            // with the exact text passes.
            reply(packet);
            fail("decoded: " + hex(packet));
        } catch (Asn1Exception expected) {
            assertEquals(message, expected.getMessage());
        }
    }

    @Test
    public void getRequestEncodes() throws Exception {
        SnmpPdu pdu = new SnmpPdu(Asn1Type.GETPDU);
        pdu.setRid(1);
        pdu.addVarBind(new SnmpVarBind(new Asn1Oid(new long[] {1, 3, 6, 1, 2, 1, 1, 1, 0}), new Asn1Null()));
        // Request id 1 appears as 02 01 01 after the a0 tag; each length counts the bytes inside
        // it, e.g. outer 0x26 = 38 bytes follow the two-byte header, 40 in all.
        assertEquals("30 26 02 01 00 04 06 70 75 62 6c 69 63 a0 19 02 01 01 02 01 00 02 01 00 30 0e 30 0c"
                     + " 06 08 2b 06 01 02 01 01 01 00 05 00", sent(new SnmpMessage(pdu, "public")));
    }

    @Test
    public void getNextRequestWithTwoVarbindsEncodesInOrder() throws Exception {
        SnmpMessage msg = new SnmpMessage(Asn1Type.GETNEXTPDU, "private");
        SnmpPdu pdu = (SnmpPdu) msg.getPdu();
        // 0x1234 needs two content bytes, hence 02 02 12 34; varbinds stay in the order added.
        pdu.setRid(0x1234);
        pdu.addVarBind(new SnmpVarBind(new Asn1Oid(new long[] {1, 3, 6, 1, 2, 1, 2, 2, 1, 2}), new Asn1Null()));
        pdu.addVarBind(new SnmpVarBind(new Asn1Oid(new long[] {1, 3, 6, 1, 2, 1, 1, 3}), new Asn1Null()));
        assertEquals("30 36 02 01 00 04 07 70 72 69 76 61 74 65 a1 28 02 02 12 34 02 01 00 02 01 00 30 1c"
                     + " 30 0d 06 09 2b 06 01 02 01 02 02 01 02 05 00 30 0b 06 07 2b 06 01 02 01 01 03 05 00",
                     sent(msg));
    }

    @Test
    public void setRequestEncodesValue() throws Exception {
        SetPdu pdu = new SetPdu();
        // 200 is 0xc8 with its top bit set, so a leading 00 keeps it positive: 02 02 00 c8.
        pdu.setRid(200);
        pdu.addVarBind(new SnmpVarBind(new Asn1Oid(new long[] {1, 3, 6, 1, 2, 1, 1, 4, 0}), new Asn1String("admin")));
        assertEquals("30 2d 02 01 00 04 07 70 72 69 76 61 74 65 a3 1f 02 02 00 c8 02 01 00 02 01 00 30 13"
                     + " 30 11 06 08 2b 06 01 02 01 01 04 00 04 05 61 64 6d 69 6e",
                     sent(new SnmpMessage(pdu, "private")));
    }

    @Test
    public void getResponseDecodesEveryValueType() throws Exception {
        // The counter values carry a leading 00 so their all-ones magnitudes read as positive.
        byte[] packet = response(
            tlv(0x30, tlv(6, bytes("2b 06 01 02 01 01 01 00")), tlv(0x04, bytes("4c 69 6e 75 78 20 72 31"))),
            tlv(0x30, tlv(6, bytes("2b 06 01 02 01 01 03 00")), tlv(0x43, bytes("00 83 d6 96"))),
            tlv(0x30, tlv(6, bytes("2b 06 01 02 01 02 02 01 0a 01")), tlv(0x41, bytes("00 ff ff ff ff"))),
            tlv(0x30, tlv(6, bytes("2b 06 01 02 01 1f 01 01 01 06 01")),
                tlv(0x46, bytes("00 ff ff ff ff ff ff ff ff"))),
            tlv(0x30, tlv(6, bytes("2b 06 01 02 01 04 14 01 01 0a 00 00 01")), tlv(0x40, bytes("0a 00 00 01"))));
        SnmpMessage msg = reply(packet);
        // getLength reports the size of the whole packet.
        assertEquals(packet.length, msg.getLength());
        assertEquals("public", msg.getCommunity().toString());
        assertEquals("192.0.2.7", msg.getPdu().getSourceAddress().toString());
        SnmpPdu pdu = (SnmpPdu) msg.getPdu();
        assertEquals(Asn1Type.GETRESPONSEPDU, pdu.getType());
        assertEquals(7, pdu.getRidInt());
        assertEquals(0, pdu.getErrorStatus());
        assertEquals(5, pdu.getNumVarbinds());

        assertArrayEquals(new long[] {1, 3, 6, 1, 2, 1, 1, 1, 0}, pdu.getVarBindOid(0));
        assertEquals(Asn1Type.OCTETSTRING, pdu.getVarBindType(0));
        assertEquals("Linux r1", pdu.getVarBindString(0));
        assertEquals(Asn1Type.TIMETICKS, pdu.getVarBindType(1));
        // 0x0083d696 = 8640150 hundredths of a second; 8640000 is one day and the remaining 150
        // show as 1 second.
        assertEquals(8640150L, pdu.getVarBindValue(1));
        assertEquals("1 day 00:00:01", pdu.getVarBindString(1));
        assertEquals(Asn1Type.COUNTER, pdu.getVarBindType(2));
        // Five content bytes decode to 2^32 - 1 without sign loss.
        assertEquals(4294967295L, pdu.getVarBindValue(2));
        assertEquals(Asn1Type.COUNTER64, pdu.getVarBindType(3));
        assertEquals(new BigInteger("18446744073709551615"), pdu.getVarBindValue(3));
        assertArrayEquals(new long[] {1, 3, 6, 1, 2, 1, 4, 20, 1, 1, 10, 0, 0, 1}, pdu.getVarBindOid(4));
        assertEquals(Asn1Type.IPADDRESS, pdu.getVarBindType(4));
        assertEquals("10.0.0.1", pdu.getVarBindString(4));
        // The IpAddress value is the raw four bytes, and its string form is dotted.
        assertArrayEquals(new byte[] {10, 0, 0, 1}, (byte[]) pdu.getVarBindValue(4));
    }

    @Test
    public void malformedPacketsRaiseAsn1ExceptionWithBundleText() throws Exception {
        // Each packet breaks one rule: a 5-byte IpAddress, a value with an unknown tag, an outer
        // tag 0x31 (49) where 0x30 (48) is required, and a request PDU where a reply is required.
        assertAsn1Error("ASN.1 IpAddress decode error: bad length 5", response(
            tlv(0x30, tlv(6, bytes("2b 06 01 02 01 04 14 01 01 00")), tlv(0x40, bytes("0a 00 00 01 02")))));
        assertAsn1Error("SNMP variable binding error: unexpected tag 9", response(
            tlv(0x30, tlv(6, bytes("2b 06 01 02 01 01 01 00")), tlv(0x09, bytes("00")))));
        assertAsn1Error("ASN.1 decode error: read tag 49, expected tag 48",
                        bytes("31 0b 02 01 00 04 06 70 75 62 6c 69 63"));
        assertAsn1Error("SNMP decode error: unexpected PDU Get PDU",
                        bytes("30 26 02 01 00 04 06 70 75 62 6c 69 63 a0 19 02 01 01 02 01 00 02 01 00 30 0e"
                              + " 30 0c 06 08 2b 06 01 02 01 01 01 00 05 00"));
    }

    @Test
    public void v1TrapEncodesAndDecodes() throws Exception {
        // A TRAPPDU message creates a TrapV1Pdu, which the cast relies on.
        SnmpMessage msg = new SnmpMessage(Asn1Type.TRAPPDU, "public");
        TrapV1Pdu trap = (TrapV1Pdu) msg.getPdu();
        trap.setEnterprise(new Asn1Oid(new long[] {1, 3, 6, 1, 4, 1, 8072, 2, 3}));
        trap.setAgentAddress(new byte[] {(byte) 192, (byte) 168, 1, 10});
        trap.setGenericTrap(6);
        trap.setSpecificTrap(1);
        trap.setTimeStamp(12345);
        trap.addVarBind(new SnmpVarBind(new Asn1Oid(new long[] {1, 3, 6, 1, 2, 1, 1, 5, 0}), new Asn1String("r1")));
        // 8072 exceeds 127, so it takes two base-128 groups, bf 08 (63 × 128 + 8); the timestamp
        // 12345 is 0x3039, hence 43 02 30 39.
        String wire = "30 3a 02 01 00 04 06 70 75 62 6c 69 63 a4 2d 06 09 2b 06 01 04 01 bf 08 02 03"
                      + " 40 04 c0 a8 01 0a 02 01 06 02 01 01 43 02 30 39 30 10 30 0e 06 08 2b 06 01 02 01"
                      + " 01 05 00 04 02 72 31";
        assertEquals(wire, sent(msg));

        // Decoded from a stream with a given source address, which replaces a loopback agent
        // address.
        SnmpMessage back = new SnmpMessage(in(bytes(wire)), InetAddress.getLoopbackAddress());
        TrapV1Pdu got = (TrapV1Pdu) back.getPdu();
        assertEquals("1.3.6.1.4.1.8072.2.3", got.getEnterprise().toString());
        assertEquals("192.168.1.10", got.getAgentAddress().toString());
        assertEquals(6, got.getGenericTrap().getInt());
        assertEquals(12345L, got.getTimeStamp().toValue());
        assertEquals("1.3.6.1.2.1.1.5.0: r1", got.getVarBind(0).toString());
        // The decoded trap must equal the one built.
        assertEquals(trap, got);

        // a loopback agent address is replaced by the packet's source address
        trap.setAgentAddress(new byte[] {127, 0, 0, 1});
        // Resends with a loopback agent address and decodes it as if it came from another host.
        SnmpMessage relayed = new SnmpMessage(in(bytes(sent(msg))), InetAddress.getByName("192.168.1.20"));
        assertEquals("192.168.1.20", ((TrapV1Pdu) relayed.getPdu()).getAgentAddress().toString());
    }

    @Test
    public void v2TrapAddsItsAgentVarbindOnce() throws Exception {
        SnmpMessage msg = new SnmpMessage(Asn1Type.TRAPV2PDU, "public");
        TrapV2Pdu trap = (TrapV2Pdu) msg.getPdu();
        trap.setAgentAddress(new byte[] {10, 0, 0, 1});
        // Adds the agent address as a snmpTrapAddress varbind; the resend must not add it again,
        // since both packets must match.
        trap.includeAgentInVarBinds();
        String first = sent(msg);
        assertEquals(first, sent(msg)); // a resend is the same packet
        TrapV2Pdu got = (TrapV2Pdu) new SnmpMessage(in(bytes(first)), InetAddress.getLoopbackAddress()).getPdu();
        assertEquals("10.0.0.1", got.getAgentAddress().toString());
        assertEquals(new HashSet<>(List.of(new Asn1Oid(SnmpCommunityMib.snmpTrapAddress))),
                     new HashSet<>(List.of(got.getVarBind(0).getOid())));
    }

    @Test
    public void integersUseMinimalTwosComplement() throws Exception {
        Object[][] cases = {
            {0, "02 01 00"}, {127, "02 01 7f"}, {128, "02 02 00 80"}, {255, "02 02 00 ff"},
            {256, "02 02 01 00"}, {32768, "02 03 00 80 00"}, {8388608, "02 04 00 80 00 00"},
            {Integer.MAX_VALUE, "02 04 7f ff ff ff"}, {-1, "02 01 ff"}, {-128, "02 01 80"},
            {-129, "02 02 ff 7f"}, {-32769, "02 03 ff 7f ff"}, {Integer.MIN_VALUE, "02 04 80 00 00 00"}};
        // Each value is encoded, compared to its minimal form and decoded back: a leading 00 is
        // needed when the top bit would read as negative, e.g. 128 gives 00 80, and ff when a
        // negative value's top bit is clear, e.g. -129 gives ff 7f.
        for (Object[] c : cases) {
            int v = (Integer) c[0];
            byte[] b = wire(new Asn1Integer(v));
            assertEquals("value " + v, c[1], hex(b));
            assertEquals(v, new Asn1Integer(in(b)).getInt());
        }
        // A 5-byte content with a leading 00 still decodes, wrapping 2^31 to MIN_VALUE; 6 bytes
        // are refused.
        assertEquals(Integer.MIN_VALUE, new Asn1Integer(in(bytes("02 05 00 80 00 00 00"))).getInt());
        try {
            new Asn1Integer(in(bytes("02 06 00 00 00 00 00 01")));
            fail();
        } catch (Asn1Exception expected) {
            assertEquals("ASN.1 INTEGER decode error: bad length 6", expected.getMessage());
        }
    }

    @Test
    public void unsignedTypesAddASignByteWhenTheTopBitIsSet() throws Exception {
        assertEquals("41 01 00", hex(wire(new Asn1Counter(0))));
        assertEquals("41 01 7f", hex(wire(new Asn1Counter(127))));
        assertEquals("41 02 00 80", hex(wire(new Asn1Counter(128))));
        assertEquals("41 05 00 ff ff ff ff", hex(wire(new Asn1Counter(4294967295L))));
        // -1 as a Gauge becomes 0xffffffff, so it encodes just like Counter 4294967295.
        assertEquals("42 05 00 ff ff ff ff", hex(wire(new Asn1Gauge(-1L)))); // kept to 32 bits
        assertEquals("43 02 12 34", hex(wire(new Asn1TimeTicks(0x1234))));
        assertEquals(4294967295L, new Asn1Counter(in(bytes("41 05 00 ff ff ff ff"))).toValue());
        // Four content bytes with the top bit set still decode as a positive long.
        assertEquals(0xc0010000L, new Asn1Gauge(in(bytes("42 04 c0 01 00 00"))).toValue());
        // A Counter64 built without a value encodes as zero.
        assertEquals("46 01 00", hex(wire(new Asn1Counter64())));
        assertEquals("46 09 00 ff ff ff ff ff ff ff ff",
                     hex(wire(new Asn1Counter64(new BigInteger("18446744073709551615")))));
        try {
            new Asn1Counter(in(bytes("41 06 00 00 00 00 00 01")));
            fail();
        } catch (Asn1Exception expected) {
            assertEquals("ASN.1 Counter decode error: bad length 6", expected.getMessage());
        }
    }

    @Test
    public void oidSubIdentifiersOver127UseBase128Groups() throws Exception {
        // Values sit at base-128 group edges: 128 gives 81 00, 300 gives 82 2c, 16383 fits two
        // groups (ff 7f), 16384 needs three, and 2^32 - 1 needs five (8f ff ff ff 7f); the whole
        // content is 0x1f = 31 bytes.
        long[] oid = {1, 3, 6, 1, 4, 1, 128, 300, 16383, 16384, 2097151, 2097152, 268435456, 4294967295L};
        byte[] b = oidBytes(oid);
        assertEquals("06 1f 2b 06 01 04 01 81 00 82 2c ff 7f 81 80 00 ff ff 7f 81 80 80 00 81 80 80 80 00"
                     + " 8f ff ff ff 7f", hex(b));
        assertArrayEquals(oid, (long[]) new Asn1Oid(in(b)).toValue());
        assertEquals("1.3.6.1.4.1.128.300.16383.16384.2097151.2097152.268435456.4294967295",
                     new Asn1Oid(in(b)).toString());
        try {
            // A single sub-identifier is refused, because the first two are packed into one byte.
            oidBytes(1);
            fail();
        } catch (Asn1Exception expected) {
            assertEquals("ASN.1 OBJECT IDENTIFIER encode error: 1 sub-identifiers", expected.getMessage());
        }
    }

    /** Asn1Oid.decode used to cast the content length to a byte, which broke lengths over 127. */
    @Test
    public void oidsWithLongContentsDecodeFully() throws Exception {
        byte[] c129 = new byte[129]; // 1.3 then 128 sub-identifiers of 1
        Arrays.fill(c129, (byte) 1);
        c129[0] = 0x2b;
        byte[] c305 = new byte[305]; // 1.3 then 152 sub-identifiers of 300 (82 2c)
        c305[0] = 0x2b;
        for (int i = 1; i < 305; i += 2) {
            c305[i] = (byte) 0x82;
            c305[i + 1] = 0x2c;
        }
        // Both OID contents exceed 127 bytes, so tlv writes long-form lengths that the decoder
        // must read; the second value 02 01 05 is the INTEGER 5.
        SnmpPdu pdu = (SnmpPdu) reply(response(tlv(0x30, tlv(6, c129), bytes("05 00")),
                                               tlv(0x30, tlv(6, c305), bytes("02 01 05")))).getPdu();
        assertEquals(2, pdu.getNumVarbinds());
        long[] oid129 = pdu.getVarBindOid(0);
        // 0x2b expands to the two sub-identifiers 1 and 3, so 129 content bytes give 130
        // sub-identifiers and 305 bytes give 2 + 152 = 154.
        assertEquals(130, oid129.length);
        assertEquals(1L, oid129[129]);
        long[] oid305 = pdu.getVarBindOid(1);
        assertEquals(154, oid305.length);
        long[] tail = new long[152];
        Arrays.fill(tail, 300);
        assertArrayEquals(tail, Arrays.copyOfRange(oid305, 2, 154));
        assertEquals(5, pdu.getVarBindValue(1));
        // and both encode back with long-form lengths (81 81, 82 01 31)
        assertEquals(hex(tlv(6, c129)), hex(oidBytes(oid129)));
        assertEquals(hex(tlv(6, c305)), hex(oidBytes(oid305)));
    }
}
