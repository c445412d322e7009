package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * @brief  Abstract base class for any ASN.1 type that has an unsigned integer
 *         value. That is, it can hold value greater than Integer.MAX_VALUE, by
 *         internally using a Java long to store the value.
 *
 */
public abstract class Asn1UnsignedInt extends Asn1Object {

  // Public Constructors & Destructor

    /**
     * 
     * Constructor. Construct by type and value.
     *
     * @param type
     * @param val
     */
    protected Asn1UnsignedInt(byte type, long val) {
        super(type);
        // Keeps only the low 32 bits, e.g. -1L becomes 4294967295 and 0x1_0000_0005L becomes 5.
        _uint = val & 0x00000000ffffffffL; // clear all bits except lower 32
    }

    /**
     * 
     * Constructor. For use in decoding an unsigned int.
     *
     * @param type
     */
    protected Asn1UnsignedInt(byte type) {
        super(type);
        _uint = 0;
    }

    /**
     * 
     * Return a Java Long object representing the value of this ASN.1 type.
     *
     * @return Object
     */
    public Object toValue() {
        return new Long(_uint);
    }

  // Public Methods

    public int decode(DataInputStream is) throws IOException, Asn1Exception {
        int i;
        int length;
        byte intlength;
        length = super.decode(is);
        // Reject long-form lengths and encodings longer than five bytes.
        intlength = (byte) _berl;
        // Five bytes allows a leading 0x00 before a 32-bit value whose top bit is set.
        if(((intlength & 0x80) != 0) || (intlength > 5)) {
            throw new Asn1Exception(Asn1UnsignedInt.class.getName() +
                                    ".decBadLength",
                                    new Object[] {
                                        Asn1Type.toString(_type),
                                        new Integer(_berl)});
        }
        _uint = 0;
        for(i = intlength; i > 0; i--) {
            /*
              sign extends on casting from unsigned byte to signed int.
              If we then cast to unsigned long and shift, we will lose data,
              because highest bit of ui was original high bit of low byte
              of the received signed message, and so after shift it
              will become one of the high bits of longval. Thus we lose data,
              e.g. C0 01 00 00 on the wire is 0xc0010000, but original longval
              is 0xffffffffc0010000 (java stores longs in negative twos
              complement) and C0 01 00 00 becomes 0x00000000c0010000.
              Bottom line: uint32 bytes 01 00 00 get lost.
              To avoid this, mask uint (& 0xff) before casting to long.
            */
            int ui = is.readByte() & 0xff;
            ++length;
            // Big-endian accumulation: bytes 00 C0 01 00 00 give 0xC0010000.
            _uint <<= 8;
            _uint |= ui;
        }

        return length;
    }

    public int encode(DataOutputStream os) throws IOException, Asn1Exception {
        int length;
        long shifted, bits;
        int i;
        // Only reachable if _uint was assigned outside the masking constructor.
        if (_uint < 0) {
            throw new Asn1Exception(Asn1UnsignedInt.class.getName() +
                                    ".badValue",
                                    new Object[] {
                                        Asn1Type.toString(_type),
                                        new Long(_uint)});
        }
        length = 0;
        /*
          Uint32 encodings appear to be of two types:
          xx              (one byte; 0x00 <= xx <= 0x7f for a positive number)
          00 80 00 00 00  (five bytes; top byte of 0x00 signals positive);
            no encoding is allowed with leading 00 unless xx[1] > 0x7f,
            in which case that's the way to encode numbers less than 0x80.
        */
        // count the leading zero bytes of the 32-bit value
        i = 0;
        shifted = _uint;
        // Counts leading zero bytes of the 32-bit value, at most 3 so at least one byte is always
        // written; e.g. 0x1234 gives i = 2 and length = 2.
        while(i < 3 && (shifted & ~0xffffffL) <= 0) {
            i++;
            shifted <<= 8;
        }
        length = 4 - i;
        bits = _uint;
        for(i = length; i > 0; i--) {
            // Bytes are written least significant first because the whole message is built back to
            // front and reversed in SnmpMessage.send.
            os.writeByte((byte) (bits & 0xff));
            bits >>>= 8;
        }
        // encode the high bit of the long into a 0 byte
        // if it actually belonged in the uint
        if((_uint & (0x80 << ((length - 1) << 3))) > 0) {
            os.writeByte(0x00);
            length++;
        }
        // The content length must be set before super.encode writes the length header after the
        // content.
        _berl = length; // in case anybody asks...
        length += super.encode(os);
        return length;
    }

    public String toString() {
        return Long.toString(_uint);
    }

  // Equality

    /**
     * 
     *
     * @param object Asn1UnsignedInt
     * @return boolean true if Asn1UnsignedInt is of same type and runtime
     * value.
     */
    public boolean equals(Object object) {
          return (object != null && (this.getClass().equals(object.getClass()))
                  && (this._uint == ((Asn1UnsignedInt)object)._uint));
    }


  // Private Instance Members

    private long _uint;

}
