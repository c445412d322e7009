package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * @brief  Get Request Protocol Data Unit.
 *
 */
public class GetPdu extends SnmpPdu {

	// Public Constructors & Destructor

	/**
	 * Constructor
	 */
	public GetPdu() {
		super(Asn1Type.GETPDU);
	}

	/**
	 * Decode from Asn.1 stream.
	 *
	 * @param is
	 * @throws IOException
	 * @throws Asn1Exception
	 */
	public GetPdu(DataInputStream is) throws IOException, Asn1Exception {
		super(Asn1Type.GETPDU);
		// Decoding starts at the PDU tag byte; the stream must be positioned there.
		decode(is);
	}

}
