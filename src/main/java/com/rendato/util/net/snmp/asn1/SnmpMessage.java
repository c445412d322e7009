package com.rendato.util.net.snmp.asn1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * @brief  Outer sequence wrapper for SNMP ASN.1 message.
 *
 * This sequence wrapper contains the version (1/2c/3), the
 * SNMP community string, and one of the protocol data units
 * as follows:
 *        Message = Sequence {
 *            version        INTEGER {version-1(0), version-2c(1), version-3(2)},
 *            community      OCTET STRING,
 *            data           ANY -- e.g., PDUs
 *        }
 *
 */
public class SnmpMessage extends Asn1Object {

	// Public Constructors & Destructor

	/**
	 * 
	 * @param type
	 */
	public SnmpMessage(byte type) {
		super(Asn1Type.SEQUENCE);
		_version = new Asn1Integer();
		_community = new Asn1String("public");
		_length = 0;
		// An unsupported type leaves _pdu null with no error, and encode then fails on it.
		createPdu(type);
	}

	/**
	 * @param type
	 * @param community
	 */
	public SnmpMessage(byte type, String community) {
		super(Asn1Type.SEQUENCE);
		_version = new Asn1Integer();
		_community = new Asn1String(community);
		_length = 0;
		createPdu(type);
	}

	/**
	 * @param pdu
	 * @param community
	 */
	public SnmpMessage(BasePdu pdu, String community) {
		super(Asn1Type.SEQUENCE);
		_version = new Asn1Integer();
		_community = new Asn1String(community);
		_length = 0;
		// The PDU is kept by reference, not copied; later changes to it show in this message.
		_pdu = pdu;
	}

	/**
	 * Decode from Asn.1 stream.
	 *
	 * @param is
	 * @throws IOException, Asn1Exception
	 */
	SnmpMessage(DataInputStream is) throws IOException, Asn1Exception {
		super(Asn1Type.SEQUENCE);
		decode(is);
	}

	/**
	 * Decode from Asn.1 stream and initialize the source IP address.
	 * @param is
	 * @throws IOException, Asn1Exception
	 */
	public SnmpMessage(DataInputStream is, InetAddress srcAddress)
	throws IOException, Asn1Exception {
		super(Asn1Type.SEQUENCE);
		decode(is);

		// Throws NullPointerException when srcAddress is null.
		this._pdu.setSourceAddress(srcAddress);

		// Replace a loopback agent address with the packet's source address
		if (this._pdu.getType() == Asn1Type.TRAPPDU || this._pdu.getType() == Asn1Type.TRAPV2PDU) {
			// Both trap PDUs that createPdu makes are TrapPdus.
			TrapPdu trapPdu = (TrapPdu) this._pdu;
			byte[] agentAddress = (byte[]) ((trapPdu.getAgentAddress()).toValue());

			if (Arrays.equals(agentAddress, loopBackAddr)) {
				trapPdu.setAgentAddress(srcAddress.getAddress());
			}
		}
	}

	// Public Methods

	/**
	 * Return a new cloned object.
	 *
	 * @return Object
	 */
	public Object clone() {
		try {
			SnmpMessage copy = (SnmpMessage) super.clone();
			copy._version = (Asn1Integer) _version.clone();
			copy._community = (Asn1String) _community.clone();
			copy._pdu = (BasePdu) _pdu.clone();
			return copy;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Decode SNMP message from Asn.1 input stream.
	 *
	 * @param is
	 * @return int
	 * @throws IOException
	 * @throws Asn1Exception
	 */
	public int decode(DataInputStream is) throws IOException, Asn1Exception {
		int length;
		length = super.decode(is);
		_version = new Asn1Integer();
		length += _version.decode(is);
		_community = new Asn1String();
		length += _community.decode(is);
		// Peek at the PDU tag without consuming it.
		is.mark(2);
		byte tag = is.readByte();
		is.reset();
		if (!createPdu(tag))
			throw new Asn1Exception(SnmpMessage.class.getName()
					+ ".badPDUType",
					new Object[] { new Integer(tag) });
		// The PDU decodes its own tag, which is why the peek above did not consume it.
		length += _pdu.decode(is);
		_length = length;
		return length;
	}

	/**
	 * Decode an SNMP datagram packet.
	 *
	 * @param rpkt
	 * @throws IOException
	 * @throws Asn1Exception
	 */
	public static SnmpMessage decodeReply(DatagramPacket rpkt)
	throws IOException, Asn1Exception {
		SnmpMessage msg;
		DataInputStream mstream;
		// The whole buffer is read, not just getLength() bytes; trailing buffer bytes past the
		// message are ignored by decode.
		mstream = new DataInputStream(new ByteArrayInputStream(rpkt.getData()));
		msg = new SnmpMessage (mstream, rpkt.getAddress());
		// Only responses are accepted here; a trap or request packet raises badPDU.
		if (msg._pdu.getType() != Asn1Type.GETRESPONSEPDU) {
			throw new Asn1Exception(SnmpMessage.class.getName() + ".badPDU",
					new Object[] { Asn1Type.toString(msg._pdu.getType()) });
		}
		return msg;
	}

	/**
	 * Encode SNMP message into ASN.1 data stream.
	 *
	 * @param os
	 * @throws IOException
	 * @throws Asn1Exception
	 */
	public int encode(DataOutputStream os) throws IOException, Asn1Exception {
		int length;
		// Fields are encoded in reverse order, PDU first, because the output is built back to
		// front and reversed in send.
		length = _pdu.encode(os);
		length += _community.encode(os);
		length += _version.encode(os);
		_berl = length; // just in case anybody looks at it
		// Writes the sequence length and tag after the contents, which become the front after
		// reversal.
		length += super.encode(os);
		_length = length; // remember the snmp message length
		return length;
	}

	public int send(InetAddress addr, DatagramSocket socket, int port)
	throws IOException, Asn1Exception {
		ByteArrayOutputStream bstream;
		byte[] b;
		DataOutputStream dstream;
		int j;
		bstream = new ByteArrayOutputStream();
		dstream = new DataOutputStream(bstream);
		this.encode(dstream);
		b = bstream.toByteArray();
		// the encoding is written back to front, so reverse it
		j = b.length - 1;
		// Swaps ends toward the middle; an odd-length middle byte stays in place.
		for(int i = 0; i < j; i++,j--) {
			byte temp;
			temp = b[i];
			b[i] = b[j];
			b[j] = temp;
		}
		DatagramPacket pkt = new DatagramPacket(b, b.length, addr, port);
		socket.send(pkt);
		// The count adds a fixed 42 bytes of header overhead to the payload size; it is not the
		// payload length.
		return b.length + 42; // header overhead
	}
	/**
	 * Return the total length of the SNMP message.
	 *
	 * @return int
	 */
	public int getLength() {
		return _length;
	}

	/**
	 * Return the SNMP protocol data unit of this message.
	 *
	 * @return BasePdu
	 */
	public BasePdu getPdu() {
		return _pdu;
	}

	/**
	 * Return string describing this object.
	 *
	 * @return String
	 */
	public String toString() {
		StringBuffer string = new StringBuffer();

		if (_version != null)
			string.append("Version: " + _version.toString() + "\n");
		else
			string.append("Version: null\n");
		if (_community != null)
			string.append("SNMP Community String: " + _community.toString()
					+ "\n");
		else
			string.append("SNMP Community String: null\n");
		if (_pdu != null)
			string.append("SNMP PDU:\n" + _pdu.toString());
		else
			string.append("SNMP PDU: null");

		return string.toString();
	}

	/**
	 * Returns the version of this SNMP message
	 * @return Asn1Integer
	 */
	public Asn1Integer getVersion() {
		return _version;
	}

	/**
	 * Returns the community String of this SNMP message
	 * @return Asn1String
	 */
	public Asn1String getCommunity() {
		return _community;
	}

	/**
	 * Override Object.equals
	 * @return true if this Object is equals to the obj argument; false otherwise.
	 */
	public boolean equals(Object object) {
		SnmpMessage otherSnmpMessage;
		boolean results = false;

		// Throws NullPointerException when object is null.
		if(this.getClass().equals(object.getClass())) {
			otherSnmpMessage = (SnmpMessage)object;

			// _length is only set by encode or decode, so two equal messages built but never
			// encoded or decoded both compare with 0 here.
			if((_length == otherSnmpMessage.getLength() &&
					_version.equals(otherSnmpMessage.getVersion()) &&
					_community.equals(otherSnmpMessage.getCommunity()) &&
					_pdu.equals(otherSnmpMessage.getPdu())))
				results = true;
		}

		return results;
	}

	// Private Methods

	/**
	 * Create an empty PDU of the given type.
	 *
	 * @param type
	 * @return boolean false if the type is not supported
	 */
	private boolean createPdu(byte type) {
		switch(type) {
		case Asn1Type.GETPDU:
			_pdu = new GetPdu();
			return true;
		case Asn1Type.GETNEXTPDU:
			_pdu = new GetNextPdu();
			return true;
		case Asn1Type.SETPDU:
			_pdu = new SetPdu();
			return true;
		case Asn1Type.GETRESPONSEPDU:
			_pdu = new GetResponsePdu();
			return true;
		case Asn1Type.TRAPPDU:
			_pdu = new TrapV1Pdu();
			return true;
		case Asn1Type.TRAPV2PDU:
			_pdu = new TrapV2Pdu();
			return true;
		default:
			_pdu = null;
			return false;
		}
	}

	// Members

	protected Asn1Integer _version = null;
	protected Asn1String _community = null;
	protected BasePdu _pdu = null;
	protected int _length = 0;

	/**
	 * Trap agent addresses equal to this value are replaced by the packet source in the decoding
	 * constructor.
	 */
	static final byte[] loopBackAddr = {127, 0, 0, 1};
}
