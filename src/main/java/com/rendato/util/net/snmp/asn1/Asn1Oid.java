package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Represents an SNMP Object Identifier (OID)
 * <br><br>
 * An OID is represented in ASN.1 as follows:
 * <br>
 * <code>Asn1_OID = join mapping over the OID components</code>
 * <br>
 * The mapping is as follows:
 * The first and second components are joined to make a single byte.
 * (i.e., <code>40*first + second</code>).  The following components
 * are represented as up to five bytes.  The high bit of each byte is
 * set if more bytes follow.  The 7 low-order bits carry the value,
 * most significant group first.

 */

public class Asn1Oid extends Asn1Object
{
    // An array of Java longs (negative values cannot really be represented
    // in ASN.1, so we use the java types directly).  getValue
    // returns one component of this oid.
    //
    protected long[] _oid = null;

    public Asn1Oid()
    {
	super(Asn1Type.OID);
    }

    public Asn1Oid(long[] oid)
    {
	super(Asn1Type.OID);
        _oid = new long[oid.length];
        System.arraycopy(oid, 0, _oid, 0, oid.length);
    }
    
    public Asn1Oid(DataInputStream is) throws IOException, Asn1Exception
    {
	super(Asn1Type.OID);
	decode(is);
    }

    public Object clone()
    {
	Asn1Oid copy;

	try {
	    copy = (Asn1Oid)super.clone();
            if (_oid != null) {
                copy._oid = new long[_oid.length];
                System.arraycopy(_oid, 0, copy._oid, 0, _oid.length);
            }
	    return copy;
	} catch (Exception e) {
	    e.printStackTrace();
	    return null;
	}
    }

    public int decode(DataInputStream is)
	throws IOException, Asn1Exception
    {
	int length = super.decode(is);
	// The content length in bytes, short or long form.
	int olen = _berl;

	// take care of the first two components
	//
	if (olen < 1)
	    throw new Asn1Exception(Asn1Oid.class.getName() + ".decBadLength");

	// If the Object Id is valid, we'll have at least 2 components
	//
	_oid = new long[olen + 1];

	int value = is.readByte();
	length++;
	// The first byte packs the first two components. For 43 this gives 1 and 3.
	_oid[0] = value / 40;
	_oid[1] = value % 40;

	int index = 2;
	for (int i = 1; i < olen ; i++) {
	    value = is.readByte();
	    length++;
	    long temp = 0;

	    // Each byte with its high bit set adds 7 bits and also advances i, so multi-byte
	    // components are counted against olen.
	    while ((value & 0x80) > 0) {
		temp += value & 0x7f;
		temp <<= 7;
		i++;
		value = is.readByte();
		length++;
	    }
	    temp += value;
	    _oid[index++] = temp;
	}

	// we may have extra slots in _oid, so trim if necessary
	//
	if (olen != index - 1) {
	    long[] temp = new long[index];
	    System.arraycopy(_oid, 0, temp, 0, temp.length);
	    _oid = temp;
	}
	return length;
    }

    public int encode(DataOutputStream os) throws IOException, Asn1Exception
    {
	// The content length is computed in advance, so it is known before the reversed bytes are
	// written.
	int length = getOidLength(_oid);
	if (length < 0)
	    throw new Asn1Exception(Asn1Oid.class.getName() + ".encBadLength", 
	     new Object[] {new Integer(_oid.length)});

	// Now write it all out
 	int nbytes;
	// Components are emitted last to first because the output is built in reverse.
	int curid = _oid.length - 1;

	while (curid >= 2) {
	    long tempid = _oid[curid];

	    if (tempid <= 127)
		nbytes = 1;
	    else if (tempid <= 0x3fff)
		nbytes = 2;
	    else if (tempid <= 0x1fffff)
		nbytes = 3;
	    else if (tempid <= 0xfffffff)
		nbytes = 4;
	    else
		nbytes = 5;

	    if (nbytes == 1)
		os.writeByte((byte) tempid);
	    else {
		// The low 7 bits are written first without the continuation bit. Once reversed, this
		// becomes the final byte of the component.
		os.writeByte((byte) ((tempid << 57) >>> 57));
		tempid >>>= 7;
		nbytes--;
		while (nbytes > 0) {
		    // The higher groups carry 0x80. For 300 the bytes written are 0x2C then 0x82, which
		    // read as 82 2C on the wire.
		    os.writeByte((byte) (((tempid << 57) >>> 57) | 0x80));
		    tempid >>>= 7;
		    nbytes--;
		}
	    }
	    curid--;
	}
	// The combined first byte is written last, so it lands first after reversal.
	os.writeByte((byte) (_oid[0] * 40 + _oid[1]));
	_berl = length;
	length += super.encode(os);

	return length;
    }

    private int getOidLength(long[] val)
    {
	// Fewer than two components cannot be encoded, and -1 tells encode to throw.
	if (val.length < 2)
	    return  -1;

	int length = 1;
	int curid = 2;
	while (curid < val.length) {
	    if (val[curid] <= 127)
		length += 1;
	    else if (val[curid] <= 0x3fff)
		length += 2;
	    else if (val[curid] <= 0x1fffff)
		length += 3;
	    else if (val[curid] <= 0xfffffff)
		length += 4;
	    else
		length += 5;
	    curid++;
	}
	return length;

    }

    public long getValue(int x)
    {
 	// An index out of range returns 0 instead of throwing.
 	return (x >= 0 && x < _oid.length ? _oid[x] : 0); 
    }

    public String toString()
    {
	StringBuffer s = new StringBuffer();
	s.append(Long.toString(_oid[0]));
	for (int i = 1 ; i < _oid.length ; i++) {
	    s.append("." + Long.toString(_oid[i]));
	}
	return s.toString();
    }

    public Object toValue()
    {
	return _oid;
    }
    
    public boolean equals(final Object object)
    {
	return object != null && getClass().equals(object.getClass()) && 
	    Arrays.equals(_oid, ((Asn1Oid) object)._oid);
    }

    public int hashCode()
    {
	return Arrays.hashCode(_oid);
    }
}
