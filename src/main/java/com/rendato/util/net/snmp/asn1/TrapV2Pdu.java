package com.rendato.util.net.snmp.asn1;

import com.rendato.util.net.snmp.mibs.mgmt.mib2.system.SystemGroup;
import com.rendato.util.net.snmp.mibs.snmpv2.snmpmodules.SnmpCommunityMib;
import com.rendato.util.net.snmp.mibs.snmpv2.snmpmodules.SnmpV2Mib;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * This class represents a Version 2 Trap PDU
 * 
 */
public class TrapV2Pdu extends TrapPdu {

    protected Asn1Integer rid = null ;
    protected Asn1Integer errorStatus = null ;
    protected Asn1Integer errorIndex = null ;

    /**
     * <code>true</code> if the agent address was found among the varbinds
     * on decode, or was declared to be there.
     */
    protected boolean agentInVarBinds = false ;

    /**
     * The opposite of agentInVarBinds; if agentInVarBinds is <code>false</code>
     * then if addAgentToVarBinds is <code>true</code>, then we insert the
     * agentAddress varbind into the SnmpVarBinds on encode
     */
    protected boolean addAgentToVarBinds = false ;

    /**
     * Create a new, empty Trap V2 PDU
     */
    public TrapV2Pdu() {
        // Tag -89 is 0xA7, the context-specific constructed tag [7]. The request id and the two
        // error fields exist only in this form.
        super(Asn1Type.TRAPV2PDU) ;
        rid = new Asn1Integer() ;
        errorStatus = new Asn1Integer() ;
        errorIndex = new Asn1Integer() ;
    }

    /**
     * Construct a new Trap V2 PDU and read it in from a datastream
     */
    public TrapV2Pdu(DataInputStream is) throws IOException, Asn1Exception {
        super(Asn1Type.TRAPV2PDU) ;
        rid = new Asn1Integer() ;
        errorStatus = new Asn1Integer() ;
        errorIndex = new Asn1Integer() ;

        decode(is) ;
    }

    /**
     * Decodes a version 2 Trap PDU.
     * 
     * The sysUpTime, snmpTrapOID and snmpTrapAddress varbinds are copied
     * out of the varbinds into the timestamp, enterprise and agent address
     * fields of this PDU.
     */
    public int decode(DataInputStream is) throws IOException, Asn1Exception {
        // Reads the header, request id, error status, error index and varbinds in wire order. The
        // fields inherited from TrapPdu are not read from the stream; they are filled from
        // matching varbinds below.
        int result = super.decode(is) +
                rid.decode(is) +
                errorStatus.decode(is) +
                errorIndex.decode(is) +
                varBinds.decode(is) ;

        int numVarBinds = varBinds.getNumVarbinds() ;
        for(int i=0; i<numVarBinds; i++) {
            SnmpVarBind varBind = varBinds.get(i) ;
            Asn1Oid varBindOid = varBind.getOid() ;
            Asn1Object variable = varBind.getVariable() ;
            // After this, the fields refer to the same objects held in the varbinds, not copies. A
            // varbind with a matching OID but the wrong value type leaves the field's previous
            // value in place. If an OID appears more than once, the last one wins.
            if (Arrays.equals(SystemGroup.sysUpTimeOID, (long[])varBindOid.toValue())) {
                // This is the trap timestamp
                if (variable instanceof Asn1TimeTicks)
                    timeStamp = (Asn1TimeTicks)variable ;
            } else if (Arrays.equals(SnmpV2Mib.snmpTrapOid, (long[])varBindOid.toValue())) {
                // This is the trap enterprise
                if (variable instanceof Asn1Oid)
                    enterprise = (Asn1Oid)variable ;
            } else if (Arrays.equals(SnmpCommunityMib.snmpTrapAddress, (long[])varBindOid.toValue())
                    && (variable instanceof Asn1IpAddress)) {
                // This is the trap address
                agentAddress = (Asn1IpAddress)variable ;
                // Set only when an snmpTrapAddress varbind holding an IP address is found. That
                // lets encode avoid appending a second one.
                agentInVarBinds = true ;
            }
        }

        return result ;
    }

    /**
     * On encode, add the agent address to the varbinds as snmpTrapAddress
     * unless it is already there.
     */
    public void includeAgentInVarBinds() {
        addAgentToVarBinds = true ;
    }

    /**
     * Returns <code>true</code> if the agent address is in the varbinds.
     */
    public boolean checkForAgentInVarBinds() {
        return agentInVarBinds ;
    }

    /**
     * Explicitly specify that the agent address is indeed in the list
     * of varbinds for this Trap, so encode does not add it again.
     */
    public void agentIsInVarBinds() {
        agentInVarBinds = true ;
    }

    public int encode(DataOutputStream os) throws IOException, Asn1Exception {
        // The varbind is appended to the live list, so it stays in getVarBinds() after encode.
        // agentInVarBinds is then set, so a later encode does not add it again.
        if (addAgentToVarBinds && !agentInVarBinds) {
            // add the agent to the varbinds as the snmpTrapAddress
            Asn1Oid snmpTrapAddressOid = new Asn1Oid(SnmpCommunityMib.snmpTrapAddress) ;
            SnmpVarBind snmpTrapAddressVarBind = new SnmpVarBind(snmpTrapAddressOid, agentAddress) ;
            varBinds.add(snmpTrapAddressVarBind) ;
            agentInVarBinds = true ;
        }

        // Written in reverse wire order so that _berl is known before the header. The inherited
        // enterprise, agent address and timestamp fields are not written separately; only what is
        // in the varbinds goes out.
        int length = (varBinds.encode(os)  +
                errorIndex.encode(os) +
                errorStatus.encode(os) +
                rid.encode(os)) ;

        _berl = length ;

        length += super.encode(os) ;

        return length ;
    }
}
