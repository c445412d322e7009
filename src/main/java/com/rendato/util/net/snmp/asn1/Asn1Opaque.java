package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The ASN.1 Opaque Object is used to represent arbitrary ASN.1 data
 * types which cannot be represented by other object types.
 * <pre><code>
 * Asn1Opaque ::=
 *    [APPLICATION 4]
 *         IMPLICIT OCTET STRING
 * </code></pre>
 *
 */

public class Asn1Opaque extends Asn1String
{
    /**
     * Construct an application opaque string.
     */
    public Asn1Opaque()
    {
	// Tag 68 is 0x44, the application-class tag for [APPLICATION 4].
	super(Asn1Type.OPAQUE);
    }

    /**
     * Construct an opaque string with the given value.
     *
     * @param s string value
     */
    public Asn1Opaque(final String s)
    {
	super(Asn1Type.OPAQUE, s);
    }
    
    /**
     * Initialize with DER
     */
    public Asn1Opaque(DataInputStream is) throws IOException, Asn1Exception
    {
	// The content bytes are read raw and are not parsed as nested ASN.1.
	super(Asn1Type.OPAQUE);
	decode(is);
    }
}
