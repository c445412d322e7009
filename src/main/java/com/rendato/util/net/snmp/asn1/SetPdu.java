package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * @brief  Set Request Protocol Data Unit.
 *
 */
public class SetPdu extends SnmpPdu {

	// Public Constructors & Destructor

	/**
	 * Constructor
	 */
	public SetPdu() {
		super(Asn1Type.SETPDU);
	}

	/**
	 * Decode from Asn.1 stream.
	 *
	 * @param is
	 * @throws IOException
	 * @throws Asn1Exception
	 */
	public SetPdu(DataInputStream is) throws IOException, Asn1Exception {
		super(Asn1Type.SETPDU);
		// Decoding starts at the PDU tag byte; the stream must be positioned there.
		decode(is);
	}

}
