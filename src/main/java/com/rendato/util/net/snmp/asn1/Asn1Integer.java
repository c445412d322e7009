package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An ASN.1 Integer Object is an Object which represents a signed
 * integer as a byte array Object of minimal length, with the integer
 * encoded in twos-complement representation.
 * <pre><code>
 * Asn1Integer ::= INTEGER
 * </code></pre>
 */

public class Asn1Integer extends Asn1Object
{
    // Int to hold applicable data for the integer object

    protected int _integer;

    /**
     * Initialize with default values
     */
    public Asn1Integer()
    {
	this(0);
    }

    /**
     * Initialize with an integer value
     */
    public Asn1Integer(int integer)
    {
	super(Asn1Type.INTEGER);
	_integer = integer;
    }

    /**
     * Initialize with DER
     */
    
    public Asn1Integer(DataInputStream is) throws IOException, Asn1Exception
    {
	super(Asn1Type.INTEGER);
	decode(is);
    }

    public int decode(DataInputStream is) throws IOException, Asn1Exception
    {

	int length = super.decode(is);
	// The full length is checked before it is narrowed to a byte.
	byte intlength = (byte) _berl;

	// Since RFC 1157 specifies all agents are for SMI version 1,
	// which only considers 32-bit signed integers, the maximum length for 
	// integers is 5 bytes, which is necessary to reserve one byte for
	// sign (if this is a positive 32-bit number).
	//
	if (_berl < 1 || _berl > 5)
	    throw new Asn1Exception(Asn1Integer.class.getName() + ".decBadLength", 
				    new Object[] {new Integer(_berl)});

	byte value = is.readByte();
	length++;
	// The first byte decides the sign, so a 0xff first byte starts the value at -1 and later bytes
	// shift into it.
	_integer = (value & 0x80) != 0 ? 0xffffff00 : 0;
	// The mask stops the byte's own sign extension from setting the upper bits again when it is
	// ORed in.
	int temp = value & 0xff;
	_integer |= temp;

	intlength--;
	while (intlength > 0) {

	    // get the next 8 bits
	    value = is.readByte();
	    length++;
	    temp = value & 0xff;

	    // shift result and OR the next 8 bits
	    _integer <<= 8;
	    _integer |= temp;
	    intlength--;
	}

	return length;
    }
  
    public int encode(DataOutputStream os) throws IOException
    {
	int i = 0;
	// The method writes least significant byte first, then the length and tag, so output is in
	// reverse order like the other encoders.
	int length = 4;

	// find the most significant byte that we really need to transmit
	// (i.e., throw away 0's and sign extension bytes)
	//
	long temp = _integer;
	if (temp < 0L) {
	    // Each leading 0xff byte whose next byte still has its high bit set is redundant. For -1,
	    // i reaches 3 and only one byte is sent.
	    for (i = 0; i < 3 && ((temp & 0xffffffffff800000L) == 0xffffffffff800000L) ; i++)
		temp <<= 8;
	} else {
	    // Leading zero bytes are skipped, but at most three, so 0 still encodes as a single byte.
	    for (i = 0; i < 3 && ((temp & 0xffffffffff000000L) <= 0) ; i++)
		temp <<= 8;
	    if ((temp & 0xffffffff80000000L) != 0) {
		i--; // Make room for 1 extra sign 0 byte
		temp = (temp >> 8) & 0xffffffffffffffffL;
	    }
	}
	length = 4 - i;

	// Now temp should be set up just fine - handle negative integers
	// properly naturally
	//
	temp = _integer;
	while (i < 4) {
	    os.writeByte((byte) (temp & 0xffL));
	    i++;
	    temp >>>= 8;
	}

	// Don't forget to make room for the sign bit. If there's not room,
	// add an extra 0
	//
	if (_integer > 0 && (_integer & (128 << ((length - 1) << 3))) > 0) {
	    os.writeByte((byte) 0);
	    length++;
	}

	os.writeByte((byte) length);
	os.writeByte(_type);
	return length + 2;
    }

    public String toString()
    {
	return Integer.toString(_integer);
    }

    public Object toValue()
    {
	return new Integer(_integer);
    }

    public int getInt()
    {
	return _integer;
    }

    public void setInt(int integer)
    {
	_integer = integer;
    }
    
    public boolean equals(final Object object)
    {
	return object != null && this.getClass().equals(object.getClass()) && 
	    _integer == ((Asn1Integer) object).getInt();
    }

    public int hashCode()
    {
	return _integer;
    }
}
