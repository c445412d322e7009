package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The ASN.1 Counter Object has similar characteristics as the ASN.1
 * INTEGER Object, which is a non-negative integer between 0 and
 * 2<sup>32</sup> - 1.
 * <p>
 * ASN.1 Counter Objects can only increase in value and roll over when the
 * value exceeds 2<sup>32</sup> - 1.
 * <p> Note: For compatibility with RFC 1155, SNMP agents generally
 * do not support negative Counter values.
 * <pre><code>
 * Asn1Counter ::=
 *    [APPLICATION 1]
 *         IMPLICIT INTEGER (0..4294967295)
 * </code></pre>
 *
 */

public class Asn1Counter extends Asn1UnsignedInt
{
    /**
     * Default constructor; initializes to zeroed counter.
     */
    public Asn1Counter()
    {
	// Tag 65 is the application-class tag 0x41, matching [APPLICATION 1] in the type definition
	// above.
	super(Asn1Type.COUNTER, 0L);
    }

    /**
     * Inititialize with given long counter.
     */
    public Asn1Counter(long c)
    {
	super(Asn1Type.COUNTER, c);
    }
    
    /**
     * Initialize with DER
     */
    public Asn1Counter(DataInputStream is) throws IOException, Asn1Exception
    {
	// Only the tag is fixed here; the value comes from the stream, and a tag mismatch makes decode
	// throw.
	super(Asn1Type.COUNTER);
	decode(is);
    }
}
