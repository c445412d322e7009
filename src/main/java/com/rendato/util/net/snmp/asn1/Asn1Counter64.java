package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;

/**
 * The ASN.1 Counter64 Object has similar characteristics as the ASN.1
 * Counter Object, which is a non-negative integer between 0 and
 * 2<sup>64</sup> - 1.    
 * <p>
 * ASN.1 Counter64 Objects can only increase in value and roll over
 * when the value exceeds 2<sup>64</sup> - 1.
 * <p> Note: For compatibility with RFC 1155, SNMP agents generally
 * do not support negative Counter values.
 * <pre><code>
 * Asn1Counter64 ::=
 *    [APPLICATION 6]
 *         IMPLICIT INTEGER (0..18446744073709551615)
 * </code></pre>
 *
 */

public class Asn1Counter64 extends Asn1Object
{
    // BigInteger value
    protected BigInteger _bi;

    /**
     * Default constructor; initializes to zeroed counter.
     */
    public Asn1Counter64()
    {
	super(Asn1Type.COUNTER64);
	_bi = BigInteger.ZERO;
    }

    /**
     * Inititialize with given BigInteger counter.
     */
    public Asn1Counter64(BigInteger bi)
    {
	super(Asn1Type.COUNTER64);
	_bi = bi;
    }
    
    /**
     * Initialize with DER
     */
    public Asn1Counter64(DataInputStream is) throws IOException, Asn1Exception
    {
	// Tag 70 is 0x46, the application-class tag for [APPLICATION 6].
	super(Asn1Type.COUNTER64);
	decode(is);
    }
    
    public int decode(DataInputStream is) throws IOException, Asn1Exception
    {
	int length = super.decode(is);
	// The full length is checked before it is narrowed to a byte.
	byte intlength = (byte) _berl;

	// at most 9 content bytes (8 value bytes plus a sign byte)
	if (_berl > 9)
	    throw new Asn1Exception(Asn1Counter64.class.getName() + ".decBadLength", 
				    new Object[] {new Integer(_berl)});

	byte[] ba = new byte[intlength];
	for (int i = 0 ; i < intlength ; i++) {
	    ba[i] = is.readByte();
	    length++;
	}

	// BigInteger reads the bytes as two's complement, so a nine-byte value with a leading zero
	// byte yields the full unsigned 64-bit range.
	_bi = new BigInteger(ba);
	return length;
    }

    public int encode(DataOutputStream os) throws IOException, Asn1Exception
    {
        int length = 0;

	// For 2^64 - 1 this gives nine bytes, a zero sign byte followed by eight 0xff bytes, which is
	// still within the limit.
	byte[] ba = _bi.toByteArray();

	// at most 9 content bytes (8 value bytes plus a sign byte)
	if (ba.length > 9)
	    throw new Asn1Exception(Asn1Counter64.class.getName() + ".encBadLength",
	     new Object[] {new Integer(ba.length)});

	// Bytes are written last to first, and the length and tag are written after them, so the
	// stream is built in reverse and must be reversed before sending.
	for (int i = ba.length - 1; i >= 0; i--) {
	    os.writeByte(ba[i]);
	    length++;
	}

	// The content length has to be set before super.encode, because super.encode writes the length
	// octets from it.
	_berl = length;
	length += super.encode(os);

	return length;
    }

    public String toString()
    {
	return _bi.toString();
    }

    public Object toValue()
    {
	return _bi;
    }
    
    public boolean equals(Object asn1Object)
    {
	return asn1Object != null && this.getClass().equals(asn1Object.getClass()) && 
	    _bi.equals(((Asn1Counter64)asn1Object)._bi);
    }
}
