package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * @brief  GetResponse Protocol Data Unit.
 *
 */
public class GetResponsePdu extends SnmpPdu {

	// Public Constructors & Destructor

	/**
	 * Constructor.
	 */
	public GetResponsePdu() {
		// Creates an empty response; the error status and index stay 0 until set.
		super(Asn1Type.GETRESPONSEPDU);
	}

	/**
	 * Decode from Asn.1 stream.
	 *
	 * @param is
	 * @throws IOException
	 * @throws Asn1Exception
	 */
	public GetResponsePdu(DataInputStream is) throws IOException, Asn1Exception {
		super(Asn1Type.GETRESPONSEPDU);
		// Decoding starts at the PDU tag byte; the stream must be positioned there.
		decode(is);
	}

}
