package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * @brief  GetNext Request Protocol Data Unit.
 *
 */
public class GetNextPdu extends SnmpPdu {

	// Public Constructors & Destructor

	/**
	 * Constructor
	 */
	public GetNextPdu() {
		// Creates an empty request with no varbinds; the request id stays 0 until newRid or setRid
		// is called.
		super(Asn1Type.GETNEXTPDU);
	}

	/**
	 * Decode from ASN.1 stream.
	 *
	 * @param is
	 * @throws IOException
	 * @throws Asn1Exception
	 */
	public GetNextPdu(DataInputStream is) throws IOException, Asn1Exception {
		super(Asn1Type.GETNEXTPDU);
		// Runs after the type is set so decoding reads into a fully constructed object.
		decode(is);
	}

}
