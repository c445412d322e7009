package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The ASN.1 Gauge Object, a non-negative integer between 0 and
 * 2<sup>32</sup> - 1.
 * <pre><code>
 * Asn1Gauge ::=
 *    [APPLICATION 2]
 *         IMPLICIT INTEGER (0..4294967295)
 * </code></pre>
 */

public class Asn1Gauge extends Asn1UnsignedInt
{
    /**
     * Initialize with default values.
     */
    public Asn1Gauge()
    {
	// Tag 66 is 0x42, the application-class tag for [APPLICATION 2].
	super(Asn1Type.GAUGE, 0L);
    }

    /**
     * Inititialize with given gauge long.
     */
    public Asn1Gauge(long g)
    {
	super(Asn1Type.GAUGE, g);
    }
  
    /**
     * Initialize with DER
     */
    public Asn1Gauge(DataInputStream is) throws IOException, Asn1Exception
    {
	// The value is read from the stream, and decode throws if the next tag is not 66.
	super(Asn1Type.GAUGE);
	decode(is);
    }
}
