/*
 * Models the ASN.1 NULL value, which has no content. Decoding checks the tag and length through
 * the superclass and accepts only a zero length; encoding writes the length byte and then the type
 * byte, the same content-first, tag-last order used by the superclass encoder.
 */
package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The ASN.1 NULL Object is a means of representing null data values.
 * <pre><code>
 * Asn1Null :: NULL
 * </code></pre>
 *
 */

public class Asn1Null extends Asn1Object
{
    private static final Integer ZERO = new Integer(0);
    private static final String NULL_STR = "null";

    /**
     * Default constructor.
     */
    public Asn1Null()
    {
	super(Asn1Type.NULL);
    }

    /**
     * Intialize with inputstream containing ASN.1 Null
     */
    public Asn1Null(DataInputStream is) throws IOException, Asn1Exception
    {
	super(Asn1Type.NULL);
	decode(is);
    }

    public int decode(DataInputStream is) throws IOException, Asn1Exception
    {
	int nbytes;
	nbytes = super.decode(is);
	// The superclass has already set _berl from the length field; no content bytes are read here,
	// so any nonzero length is rejected.
	if (_berl != 0)
	    throw new Asn1Exception(Asn1Null.class.getName() + ".decBadLength", 
	     new Object[] {new Integer(_berl)});
	return nbytes;
    }

    public int encode(DataOutputStream os) throws IOException
    {
	os.writeByte((byte) 0);
	os.writeByte(_type);
	return 2;
    }

    public String toString()
    {
	return NULL_STR;
    }

    public Object toValue()
    {
	return ZERO;
    }
    
    public boolean equals(Object object)
    {
	// There is no content to compare, so any two instances of the same class are equal.
	return object != null && getClass().equals(object.getClass());
    }
}
