/*
 * Holds the fields shared by SNMP request and response PDUs: request id, error status, error index
 * and the variable-binding list. decode reads the tag and length through the superclass, then
 * three integers in a fixed order, then the bindings. encode writes those same parts in reverse
 * order, because SnmpMessage.send reverses the finished byte array before sending it. newRid draws
 * ids from one static counter shared by every instance. The getVarBind* helpers return null, or 0
 * for the type, when a binding or its parts are absent.
 */
package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * @brief  Protocol data unit common to most SNMP messages.
 * 
 */
public class SnmpPdu extends BasePdu {

    /**
     * Post-increment: the first call in the process sets and returns 0, the next 1. After
     * Integer.MAX_VALUE the counter wraps to Integer.MIN_VALUE.
     */
    public int newRid() {
        setRid(SnmpPdu._ridCookie++);
        return _rid;
    }
    
    public void setRid(int rid) {
        _rid = rid;
    }

    public Integer getRid() {
        return new Integer(_rid);
    }

    public int getRidInt() {
        return _rid;
    }
    
    // Constructors & Destructor
    public SnmpPdu(byte type) {
        super(type);
        _varbinds = new SnmpVarBinds();
    }
    
    public SnmpPdu(int rid) {
        // Tag 0 matches no Asn1Type constant, so Asn1Type.toString reports this PDU's type as
        // "unknown".
        super((byte)0);
        this._rid = rid;
        _varbinds = new SnmpVarBinds();
    }
    
    // Public Methods

    public Object clone() {
        try {
            // super.clone already copies the int fields. The bindings are cloned separately so the
            // copy does not share a list with the original. Any exception makes clone return null.
            SnmpPdu copy = (SnmpPdu) super.clone();
            copy._rid = _rid;
            copy._errorStatus = _errorStatus;
            copy._errorIndex = _errorIndex;
            copy._varbinds = (SnmpVarBinds) _varbinds.clone();
            return copy;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean equals(Object object) {
        boolean same = false;
        SnmpPdu snmpPdu;

        // Classes must match exactly, so a GetPdu never equals a SetPdu with identical fields. A
        // null argument throws NullPointerException here. The source address is not compared.
        if ((this.getClass().equals(object.getClass()))) {
            snmpPdu = (SnmpPdu) object;
            if (this._rid != snmpPdu._rid) {
                same = false;
            } else if (this._errorStatus != snmpPdu.getErrorStatus()) {
                same = false;
            } else if (this._errorIndex != snmpPdu.getErrorIndex()) {
                same = false;
            } else {
                same = this._varbinds.equals(snmpPdu._varbinds);
            }
        }
        return same;
    }
    
    public int decode(DataInputStream is)
        throws IOException, Asn1Exception {            
        int total; // total # of bytes decoded
        Asn1Integer a1int;
        // The order must mirror encode: request id, then error status, then error index. One
        // Asn1Integer is reused, and each decode overwrites its value.
        total = super.decode(is);
        a1int = new Asn1Integer();
        total += a1int.decode(is);
        _rid = a1int.getInt();
        total += a1int.decode(is);
        _errorStatus = a1int.getInt();
        total += a1int.decode(is);
        _errorIndex = a1int.getInt();
        total += _varbinds.decode(is);
        return total;
    }
    
    /**
     * 
     * Encode SNMP PDU into ASN.1 data stream.
     *
     * @param os
     * @return int
     * @throws IOException
     * @throws Asn1Exception
     */
    public int encode(DataOutputStream os) throws IOException, Asn1Exception {
        Asn1Integer a1int;
        int length;
        a1int = new Asn1Integer();
        // The stream is built back to front, so the bindings go first and the request id last.
        // After send reverses the bytes, the request id comes first on the wire.
        length = _varbinds.encode(os);
        a1int.setInt(_errorIndex);
        length += a1int.encode(os);
        a1int.setInt(_errorStatus);
        length += a1int.encode(os);
        a1int.setInt(_rid);
        length += a1int.encode(os);
        // The content length must be stored before super.encode writes the tag and length header.
        _berl = length; // just in case anybody looks
        length += super.encode(os);
        return length;
    }
    
    public void addVarBind(SnmpVarBind var) {
        _varbinds.add(var);
    }
    
    public int getNumVarbinds() {
        return _varbinds.getNumVarbinds();
    }

    /**
     * 
     * Create a new empty set of variable bindings in this pdu.
     *
     */
    public void clearVarBinds() {
        // Replaces the list instead of emptying it, so a list obtained earlier from getVarBinds
        // keeps its entries.
        _varbinds = new SnmpVarBinds();
    }
    
    public int getErrorIndex() {
        return _errorIndex;
    }
    
    public int getErrorStatus() {
        return _errorStatus;
    }

    public SnmpVarBind getVarBind(int index) {
        return _varbinds.get(index);
    }
    
    /**
     * Returns a set of variable bindings of this message
     * @return SnmpVarBinds
     */
    public SnmpVarBinds getVarBinds() {
    	return _varbinds;
    }
    
    public long[] getVarBindOid(int index) {
        Asn1Oid asn1Oid;
        long[] oid = null;
        SnmpVarBind vb = getVarBind(index);
        if (vb != null) {
            asn1Oid = vb.getOid();
            if (asn1Oid != null) {
                oid = (long[]) asn1Oid.toValue();
            }
        }
        return oid;
    }

    public Object getVarBindValue(int index) {
        Asn1Object var;
        Object obj = null;
        SnmpVarBind vb = getVarBind(index);
        if (vb != null) {
            var = vb.getVariable();
            if (var != null) {
                obj = var.toValue();
            }
        }
        return obj;
    }

    public String getVarBindString(int index) {
        Asn1Object var;
        String str = null;
        SnmpVarBind vb = getVarBind(index);
        if (vb != null) {
            var = vb.getVariable();
            if (var != null) {
                str = var.toString();
            }
        }
        return str;
    }
    
    public byte getVarBindType(int index) {
        // 0 matches no Asn1Type tag, so it signals a missing binding or variable.
        byte type = 0;
        Asn1Object var;
        SnmpVarBind vb = getVarBind(index);
        if (vb != null) {
            var = vb.getVariable();
            if (var != null) {
                type = var.getType();
            }
        }
        return type;
    }


    public void setErrorIndex(int index) {
        _errorIndex = index;
    }    

    public void setErrorStatus(int status) {
        _errorStatus = status;
    }
    
    public String toString() {
        StringBuffer strbuf = new StringBuffer();
        strbuf.append(
            "RID: " + _rid + "\n" +
            "Error Status: " + _errorStatus + "\n" +
            "Error Index: " + _errorIndex + "\n" +
            "Varbinds: " + _varbinds.toString());
        return strbuf.toString();
    }
    
// Protected Members

    protected int _rid;

    // incremented each time newRid() hands out a request id
    private static int _ridCookie = 0;

    /**
     * Both error fields stay 0 until decode or a setter fills them.
     */
    protected int _errorIndex;
    protected int _errorStatus;
    protected SnmpVarBinds _varbinds;
    
}
