/*
 * Contract for ASN.1 objects that read themselves from, and write themselves to, BER data streams;
 * each call returns an int count.
 */
package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * BER decoding and encoding of ASN.1 objects.
 */
public interface Ber {
    public abstract int decode(DataInputStream is) throws IOException, Asn1Exception;

    public abstract int encode(DataOutputStream os) throws IOException, Asn1Exception;
}
