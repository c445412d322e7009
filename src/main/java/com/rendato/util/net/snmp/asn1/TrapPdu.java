/*
 * Holds the fields shared by trap PDUs: an enterprise OID, an agent IP address, generic and
 * specific trap numbers, a time stamp and a varbind list. The class itself only delegates decode
 * and encode to BasePdu. TrapV1Pdu and TrapV2Pdu read and write these fields around that call. The
 * remaining methods clone, compare and print the fields, or get and replace them.
 */
package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This class represents PDUs that are sent as traps.
 * 
 */
public abstract class TrapPdu extends BasePdu {

    /**
     * Each field starts null, but the constructor replaces all six with empty objects. The methods
     * below can then dereference them unless a setter is given null.
     */
    protected Asn1Oid enterprise = null ;
    protected Asn1IpAddress agentAddress = null ;
    protected Asn1Integer genericTrap = null ;
    protected Asn1Integer specificTrap = null ;
    protected Asn1TimeTicks timeStamp = null ;
    protected SnmpVarBinds varBinds = null ;

    /**
     * Create a new TrapPdu object
     * @param type The type of the object
     */
    public TrapPdu(byte type) {
        super(type) ;

        enterprise = new Asn1Oid() ;
        agentAddress = new Asn1IpAddress() ;
        genericTrap = new Asn1Integer() ;
        specificTrap = new Asn1Integer() ;
        timeStamp = new Asn1TimeTicks() ;
        varBinds = new SnmpVarBinds() ;
    }

    /**
     * Reads only what BasePdu.decode reads; subclasses add the trap fields to the count.
     */
    public int decode(DataInputStream is) throws IOException, Asn1Exception {
        return super.decode(is) ;
    }

    public Object clone() {
        try {
            TrapPdu copy = (TrapPdu)super.clone() ;

            // Each field is cloned separately, so the copy's Asn1 objects are independent. The
            // varbind list is new, but through SnmpVarBinds.clone it still shares its SnmpVarBind
            // elements. Any exception is printed and null is returned.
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

    public int encode(DataOutputStream os) throws IOException, Asn1Exception {
        return super.encode(os) ;
    }

    public void addVarBind(SnmpVarBind var) {
        varBinds.add(var) ;
    }

    public void clearVarBinds() {
        // Replaces the list rather than emptying it. A list obtained earlier from getVarBinds
        // keeps its varbinds and is no longer part of this PDU.
        varBinds = new SnmpVarBinds() ;
    }

    public Asn1Oid getEnterprise() {
        return enterprise ;
    }

    public void setEnterprise(Asn1Oid newEnterprise) {
        enterprise = newEnterprise ;
    }

    public Asn1IpAddress getAgentAddress() {
        return agentAddress ;
    }

    public void setAgentAddress(Asn1IpAddress newAddress) {
        agentAddress = newAddress ;
    }

    /**
     * Wraps the raw address bytes in a new Asn1IpAddress; checking the array length is left to
     * that class.
     */
    public void setAgentAddress(byte[] newAddress) {
        agentAddress = new Asn1IpAddress(newAddress) ;
    }

    public Asn1Integer getGenericTrap() {
        return genericTrap ;
    }

    public void setGenericTrap(Asn1Integer newGenericTrap) {
        genericTrap = newGenericTrap ;
    }

    /**
     * Builds a new Asn1Integer instead of changing the current one, so an object returned earlier
     * by the getter keeps its old value. The int and long setters below do the same.
     */
    public void setGenericTrap(int newGenericTrap) {
        genericTrap = new Asn1Integer(newGenericTrap) ;
    }

    public Asn1Integer getSpecificTrap() {
        return specificTrap ;
    }    

    public void setSpecificTrap(Asn1Integer newSpecificTrap) {
        specificTrap = newSpecificTrap ;
    }

    public void setSpecificTrap(int newSpecificTrap) {
        specificTrap = new Asn1Integer(newSpecificTrap) ;
    }

    public Asn1TimeTicks getTimeStamp() {
        return timeStamp ;
    }

    public void setTimeStamp(Asn1TimeTicks newTimeStamp) {
        timeStamp = newTimeStamp ;
    }

    public void setTimeStamp(long newTimeStamp) {
        timeStamp = new Asn1TimeTicks(newTimeStamp) ;
    }

    /**
     * Returns null for an out-of-range index, as SnmpVarBinds.get does.
     */
    public SnmpVarBind getVarBind(int index) {
        return varBinds.get(index) ;
    }

    public SnmpVarBinds getVarBinds() {
        return varBinds ;
    }

    public String toString() {
        StringBuffer strbuf = new StringBuffer() ;

        strbuf.append("Enterprise   : " + enterprise.toString() + "\n") ;
        strbuf.append("Agent Address: " + agentAddress.toString() + "\n") ;
        strbuf.append("Generic      : " + genericTrap.toString() + "\n") ;
        strbuf.append("Specific     : " + specificTrap.toString() + "\n") ;
        strbuf.append("Time Stamp   : " + timeStamp.toString() + "\n") ;
        // The varbinds start on the line after their label, one per line, as SnmpVarBinds.toString
        // lays them out.
        strbuf.append("Var Binds    : " + "\n" + varBinds.toString() + "\n") ;

        return strbuf.toString() ;
    }

    /**
     * Compare two TrapPdu objects for equality.
     * @param object Object to check
     * @return <code>true</code> if the objects are equal; <code>false</code> otherwise
     */
    public boolean equals(Object object) {
        boolean equalsResult = false;

        // Needs exactly the same class, then all six fields equal. The varbind lists compare in
        // order, so the same varbinds in another order make the PDUs unequal.
        if (getClass().equals(object.getClass())) {
            TrapPdu otherTrapPdu = (TrapPdu)object;

            if (enterprise.equals(otherTrapPdu.getEnterprise()) &&
                    agentAddress.equals(otherTrapPdu.getAgentAddress()) &&
                    genericTrap.equals(otherTrapPdu.getGenericTrap()) &&
                    specificTrap.equals(otherTrapPdu.getSpecificTrap()) &&
                    timeStamp.equals(otherTrapPdu.getTimeStamp()) &&
                    varBinds.equals(otherTrapPdu.getVarBinds())) { 
                equalsResult = true;
            }
        }

        return equalsResult;
    }

}
