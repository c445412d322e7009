package com.rendato.util.net.snmp.asn1;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The base class for all ASN.1 data types which contain a string as their
 * primitive element.
 *
 */

public class Asn1String extends Asn1Object
{
    // byte[] to hold string
    
    protected byte[] _ba = null;

    /**
     * Default constructor; constructs OCTET STRING
     */

    public Asn1String()
    {
	this(Asn1Type.OCTETSTRING);
    }

    /**
     * Constructs object with zero length value.
     * This method is protected so that classes derived from
     * this class must use their exposed constructor for explicit
     * type setting.
     */

    protected Asn1String(byte type)
    {
	super(type);
	_ba = new byte[0];
    }

    /**
     * Constructs OCTET STRING with a given string.
     */

    public Asn1String(String string)
    {
	this(Asn1Type.OCTETSTRING, string);
    }

    /**
     * Constructs string of given type with given string
     */

    public Asn1String(byte type, String string)
    {
	super(type);
	// getBytes uses the platform default charset, and toString decodes with the same charset.
	_ba = string.getBytes();
    }

    /**
     * Constructs OCTET STRING with a given byte array.
     */

    public Asn1String(byte[] string)
    {
	super(Asn1Type.OCTETSTRING);
	// The caller's array is stored without copying, so later changes to it show up in this object.
	_ba = string;
    }

    /**
     * Construct with DER
     */

    public Asn1String(DataInputStream is) throws IOException, Asn1Exception
    {
	super(Asn1Type.OCTETSTRING);
	decode(is);
    }

    /**
     * Deep copies this.
     */

    public Object clone()
    {
	Asn1String copy;

	try {
	    copy = (Asn1String)super.clone();
	    // The clone gets its own copy of the bytes, so changes to one do not affect the other.
	    copy._ba = new byte[_ba.length];
	    System.arraycopy(_ba, 0, copy._ba, 0, _ba.length);
	    return copy;
	} catch (Exception e) {
	    e.printStackTrace();
	    return null;
	}
    }

    public int decode(DataInputStream is) throws IOException, Asn1Exception
    {
	int length = super.decode(is);

	int strlen = _berl;
	// read in chunks so that storage grows with the data actually received
	int chunkSize = Math.min(strlen, 4096);
	ByteArrayOutputStream buf = new ByteArrayOutputStream(chunkSize);
	byte[] chunk = new byte[chunkSize];
	int remaining = strlen;
	while (remaining > 0) {
	    int n = Math.min(remaining, chunk.length);
	    // readFully throws EOFException if the stream ends before the declared length is reached.
	    is.readFully(chunk, 0, n);
	    buf.write(chunk, 0, n);
	    remaining -= n;
	}
	_ba = buf.toByteArray();
	return length + strlen;
    }

    public int encode(DataOutputStream os) throws IOException, Asn1Exception
    {
	int length = _ba.length;
	// The bytes are written in reverse, then length and tag through super.encode, so the buffer is
	// reversed before sending.
	for (int i = length - 1 ; i >= 0 ; i--) {
	    os.writeByte(_ba[i]);
	}

	_berl = length;
	length += super.encode(os);

	return length;
    }

    public String toString()
    {
	return new String(_ba, 0, _ba.length);
    }

    public Object toValue()
    {
	return _ba;
    }
    
    public boolean equals(final Object object)
    {
	return object != null && this.getClass().equals(object.getClass()) && 
	    Arrays.equals(_ba, ((Asn1String) object)._ba);
    }
}
