package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Superclass for ASN.1 data types.
 */

public abstract class Asn1Object implements Ber, Cloneable
{
    protected byte _type;
    protected int _berl;

    /**
     * Initialize with default value, type.
     */
    protected Asn1Object(byte type)
    {
        _type = type;
        _berl = 0;
    }

    /**
     * Clone this object.
     */
    public Object clone()
    {
        Asn1Object copy;
        try {
            copy = (Asn1Object)super.clone();
            copy._berl = _berl;
            return copy;
        }
        catch (Exception e) {
            // We really wonder if this could possibly EVER happen
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns how many length octets were consumed. Long-form lengths of more than 4 bytes return
     * 0 and leave _berl unchanged.
     */
    private int decodeLength(DataInputStream is)
	throws IOException, Asn1Exception
    {
        int val = is.readByte();
        val &= 0xff;
        int nbytes;
        // bit 8 will be set if there are more bytes to follow
        if ((val & 0x80) > 0) {
            nbytes = val & 0x7f;

	    // since we are limited to 32-bit quantities, lengths greater than
	    // 4 bytes (the maximum length needed to represent an unsigned int)
	    // in ASN can only indicate misbehaviour
	    //
            if (nbytes > 4)
                return 0;
            _berl = 0;
            for (int i = 0; i < nbytes; i++) {
                val = is.readByte();
                val &= 0xff;
                // Four length octets can set the sign bit. That case is caught by the negative
                // check below.
                _berl <<= 8;
                _berl |= val;
            }
            nbytes++;
        }
        // the simplest case
        else {
            _berl = val;
            nbytes = 1;
        }

        if (_berl < 0)
	    throw new Asn1Exception(Asn1Object.class.getName() + ".decBadLength", 
	     new Object[] {new Integer(_berl)});
        
        return nbytes;
    }

    private int encodeLength(DataOutputStream os) throws IOException, Asn1Exception
    {

        if (_berl < 0)
	    throw new Asn1Exception(Asn1Object.class.getName() + ".encBadLength", 
	     new Object[] {new Integer(_berl)});
        
        // Lengths below 128 use the short form, a single octet.
        if (_berl < 128) {
            os.writeByte((byte) _berl);
            return 1;
        }

        // Tricky. First convert _berl to the lowest byte pattern (removing
        // leading 0's). Then write the bytes out one by one.

        int bytesInLength = 0;

        // The length octets are written least significant first, then the count byte. For 300,
        // this writes 0x2C, 0x01, 0x82.
        for (int temp = _berl; temp != 0; temp >>>= 8) {
            bytesInLength++;
            os.writeByte((byte) (temp & 0xff));
        }
        
        // write out the number of length bytes to follow
        os.writeByte((byte) (0x80 | bytesInLength));
        return 1 + bytesInLength;
    }
    
    public int decode(DataInputStream is)
	throws IOException, Asn1Exception
    {
        // readByte sign-extends the tag, and so does _type, so tags of 0x80 and above still
        // compare correctly.
        int tag = is.readByte();
        if (tag != _type)
            throw new Asn1Exception(Asn1Object.class.getName() + ".badType", 
             new Object[] {new Integer(tag), new Integer(_type)});
        return 1 + decodeLength(is);
    }


    public int encode(DataOutputStream os) throws IOException, Asn1Exception
    {
	// The length goes out before the tag, so callers write content, then length, then tag, and
	// reverse the whole buffer.
	int length = encodeLength(os);
        os.writeByte(_type);
        return 1 + length;
    }

    public byte getType()
    {
        return _type;
    }

    public void setType(byte type)
    {
        _type = type;
    }

    public Object toValue()
    {
	return new Object();
    }
    
    public abstract boolean equals(Object object);
}
