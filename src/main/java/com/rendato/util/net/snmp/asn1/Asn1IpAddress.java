package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * An ASN.1 IP Address Object represents an internet address as a
 * four-byte number. Though the ASN.1 Type System represents IP
 * Addresses as an OCTET STRING of length four, this object class
 * provides the human-readable dotted form through toString.
 * <pre><code>
 * Asn1IpAddress ::= [APPLICATION 0] IMPLICIT OCTET STRING (SIZE(4))
 * </code></pre>
 */

public class Asn1IpAddress extends Asn1Object
{
    // buffer to hold applicable data for the network address object

    protected byte[] _addr = null;

    /**
     * Initialize with default values
     */
    public Asn1IpAddress()
    {
	super(Asn1Type.IPADDRESS);
	// With no address given, the value defaults to 127.0.0.1.
	_addr = new byte[] {(byte) 127, (byte) 0, (byte) 0, (byte) 1};

    }

    /**
     * Initialize with a byte value
     */
    public Asn1IpAddress(final byte[] addr)
    {
	super(Asn1Type.IPADDRESS);
	if (addr.length != 4) {
	    _addr = new byte[] {(byte) 127, (byte) 0, (byte) 0, (byte) 1};
	} else
	    _addr = addr;
    }

    public Asn1IpAddress(DataInputStream is) throws IOException, Asn1Exception
    {
	super(Asn1Type.IPADDRESS);
	// The buffer must exist before decode, because decode fills it in place.
	_addr = new byte[4];
	decode(is);
    }

    public Object clone()
    {
	Asn1IpAddress copy;

	try {
	    copy = (Asn1IpAddress) super.clone();
	    // The copy gets its own address array, which decode fills in place.
	    copy._addr = _addr.clone();
	    return copy;
	} catch (Exception e) {
	    e.printStackTrace();
	    return null;
	}
    }

    public int decode(DataInputStream is) throws IOException, Asn1Exception
    {
	int length = super.decode(is);
	// Any content length other than exactly 4 is rejected before any address bytes are read.
	if (_berl != 4)
	    throw new Asn1Exception(Asn1IpAddress.class.getName() + ".decBadLength", 
	     new Object[] {new Integer(_berl)});
	_addr[0] = (byte) is.readUnsignedByte();
	_addr[1] = (byte) is.readUnsignedByte();
	_addr[2] = (byte) is.readUnsignedByte();
	_addr[3] = (byte) is.readUnsignedByte();
	length += 4;
	return length;
    }

    public int encode(DataOutputStream os) throws IOException, Asn1Exception
    {
	if (_addr == null)
	    throw new Asn1Exception(Asn1IpAddress.class.getName() + ".badIP");

	// The address bytes are written in reverse, then the length and tag, so the output must be
	// reversed to get wire order.
	os.writeByte(_addr[3]);
	os.writeByte(_addr[2]);
	os.writeByte(_addr[1]);
	os.writeByte(_addr[0]);
	os.writeByte((byte) 4);
	os.writeByte(_type);

	return 6;
    }

    public String toString()
    {
	String saddr = new String();
	saddr = saddr + (0xff & _addr[0]);
	saddr = saddr + '.';
	saddr = saddr + (0xff & _addr[1]);
	saddr = saddr + '.';
	saddr = saddr + (0xff & _addr[2]);
	saddr = saddr + '.';
	saddr = saddr + (0xff & _addr[3]);
	return saddr;

    }

    public Object toValue()
    {
	return _addr;
    }
    
    public boolean equals(final Object object)
    {
	return object != null && getClass().equals(object.getClass()) && 
	    Arrays.equals(_addr, ((Asn1IpAddress) object)._addr);
    }
}
