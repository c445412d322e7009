package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
* This class represents a Version 1 Trap PDU
* 
*/
public class TrapV1Pdu extends TrapPdu {


    /**
     * Creates a default Trap PDU
     */
    public TrapV1Pdu() {
        // Tag -92 is 0xA4, the context-specific constructed tag [4] given for Trap-PDU below.
        super(Asn1Type.TRAPPDU) ;
    }

    /**
     * Create a Trap PDU from a DataInputStream
     * 
     * @param is The input stream containing the PDU to read.
     */
    public TrapV1Pdu(DataInputStream is) throws IOException, Asn1Exception {
        super(Asn1Type.TRAPPDU) ;
        decode(is) ;
    }

    /**
     * Same deep copy as TrapPdu.clone. The varbind objects are still shared with the original.
     */
    public Object clone() {
        try {
            TrapPdu copy = (TrapPdu)super.clone() ;

            copy.enterprise = (Asn1Oid)enterprise.clone() ;
            copy.agentAddress = (Asn1IpAddress)agentAddress.clone() ;
            copy.genericTrap = (Asn1Integer)genericTrap.clone() ;
            copy.specificTrap = (Asn1Integer)specificTrap.clone() ;
            copy.timeStamp = (Asn1TimeTicks)timeStamp.clone() ;
            copy.varBinds = (SnmpVarBinds)varBinds.clone() ;

            return copy ;
        } catch (Exception e) {
            e.printStackTrace() ;
        }

        return null ;
    }

    /**
     * Decodes a Trap PDU
     * 
     * v1 Trap has the following format:
     * 
     * Trap-PDU ::=
     *      [4]
     *      IMPLICIT SEQUENCE {
     *                            Enterprise:         ENTERPRISE      OBJECT IDENTIFIER
     *                            Agent-Address:      NetworkAddress  IP Address 
     *                            Generic-Trap:       ENUMERATED      INTEGER
     *                            Specific-Trap:      INTEGER
     *                            Time-Stamp:         TimeTicks
     *                            Variable-Bindings:  VarBindList     Sequence Of VarBinds
     *                      }
     * 
     * @param is The InputStream to read the data from
     * @return The number of bytes read from the DataInputStream
     */
    public int decode(DataInputStream is) throws IOException, Asn1Exception {
        // The operands are evaluated left to right, which gives the wire order: the header, then
        // each field as laid out above. The sum is the total number of bytes read.
        return (super.decode(is) +
                enterprise.decode(is) +
                agentAddress.decode(is) +
                genericTrap.decode(is) +
                specificTrap.decode(is) +
                timeStamp.decode(is) +
                varBinds.decode(is)) ;
    }

    /**
     * Encodes the Trap V1 PDU to a DataOutputStream
     * 
     * @param os The output stream to write to.
     * @return The number of bytes written to the OutputStream
     */
    public int encode(DataOutputStream os) throws IOException, Asn1Exception {
        // Fields are encoded in reverse wire order so that _berl holds the content length before
        // super.encode writes the header.
        int length = (varBinds.encode(os) +
                timeStamp.encode(os) +
                specificTrap.encode(os) +
                genericTrap.encode(os) +
                agentAddress.encode(os) +
                enterprise.encode(os)) ;

        _berl = length ;

        length += super.encode(os) ;

        return length ;
    }
}
