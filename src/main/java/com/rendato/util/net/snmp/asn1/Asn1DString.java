package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The ASN.1 DString Object, a string object carrying type tag 8.
 *
 */

public class Asn1DString extends Asn1String
{
    //Default constructor; initializes to zero length.

    public Asn1DString()
    {
	// Tag 8 applies to every constructor here, including the byte-array one, which stores the
	// caller's array without copying it.
	super(Asn1Type.DISPLAYSTRING);
    }

    //Inititialize with given string.

    public Asn1DString(String string)
    {
	super(Asn1Type.DISPLAYSTRING, string);
    }

    //Inititialize with given byte array.

    public Asn1DString(byte[] string)
    {
	super(Asn1Type.DISPLAYSTRING);
	_ba = string;
    }
    
    //Initialize with DString value

    
    public Asn1DString(DataInputStream is) throws IOException, Asn1Exception
    {
	super(Asn1Type.DISPLAYSTRING);
	decode(is);
    }
}
