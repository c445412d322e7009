/*
 * Represents one SNMP variable binding, a BER SEQUENCE of an OID followed by a typed value. decode
 * reads the sequence header through the parent class, then peeks at each following tag to choose
 * which Asn1 object to create, and lets that object read its own bytes. encode writes the value,
 * then the OID, then the header, whose content length is the sum of those two writes. Both fields
 * stay null until a constructor or decode fills them.
 */
package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An individual varbind
 * 
 * A varbind pairs an OID with the variable bound to it.
 * The OID contained in the varbind acts as the identifier for the
 * varbind.
 *
 */
public class SnmpVarBind extends Asn1Object {

    protected Asn1Oid _oid ;
    protected Asn1Object _variable ;

    /**
     * Leaves both fields null, so encode throws and toString returns null until decode fills them.
     */
    public SnmpVarBind() {
        this(null, null) ;
    }

    public SnmpVarBind(Asn1Oid oid, Asn1Object variable) {
        super(Asn1Type.SEQUENCE) ;
        _oid = oid ;
        _variable = variable ;
    }

    public SnmpVarBind(DataInputStream is) throws IOException, Asn1Exception {
        super(Asn1Type.SEQUENCE) ;
        decode(is) ;
    }

    /**
     * Deep copy: the OID is cloned, and the value is cloned through a cast chosen by its tag. Any
     * exception, including one from a null field, is printed and null is returned.
     */
    public Object clone() {
        try {
            SnmpVarBind copy = (SnmpVarBind)super.clone() ;

            copy._oid = (Asn1Oid)_oid.clone() ;
            switch (_variable.getType()) {
                case Asn1Type.INTEGER:
                    copy._variable = (Asn1Integer)((Asn1Integer)_variable).clone() ;
                    break ;
                case Asn1Type.OCTETSTRING:
                    copy._variable = (Asn1String)((Asn1String)_variable).clone() ;
                    break ;
                case Asn1Type.NULL:
                    copy._variable = (Asn1Null)((Asn1Null)_variable).clone() ;
                    break ;
                case Asn1Type.OID:
                    copy._variable = (Asn1Oid)((Asn1Oid)_variable).clone() ;
                    break ;
                case Asn1Type.DISPLAYSTRING:
                    copy._variable = (Asn1String)((Asn1String)_variable).clone() ;
                    break ;
                case Asn1Type.IPADDRESS:
                    copy._variable = (Asn1IpAddress)((Asn1IpAddress)_variable).clone() ;
                    break ;
                case Asn1Type.COUNTER:
                    copy._variable = (Asn1Counter)((Asn1Counter)_variable).clone() ;
                    break ;
                case Asn1Type.GAUGE:
                    copy._variable = (Asn1Gauge)((Asn1Gauge)_variable).clone() ;
                    break ;
                case Asn1Type.TIMETICKS:
                    copy._variable = (Asn1TimeTicks)((Asn1TimeTicks)_variable).clone() ;
                    break ;
                case Asn1Type.OPAQUE:
                    copy._variable = (Asn1Opaque)((Asn1Opaque)_variable).clone() ;
                    break ;
                case Asn1Type.COUNTER64:
                    copy._variable = (Asn1Counter64)((Asn1Counter64)_variable).clone() ;
                    break ;
                // A tag not listed above leaves the copy with a null value rather than sharing the
                // original's.
                default:
                    copy._variable = null ;
            }

            return copy ;
        } catch (Exception e) {
            e.printStackTrace() ;
        }

        return null ;
    }

    /**
     * Returns the total bytes consumed: the sequence header from super.decode, plus the OID's
     * bytes, plus the value's bytes.
     */
    public int decode(DataInputStream is) throws IOException, Asn1Exception {
        int length = super.decode(is) ;

        Asn1Object oid = decodeType(is) ;
        // The first element must be an OID; any other known tag raises the badVB error with that
        // tag as its argument.
        if (!(oid instanceof Asn1Oid))
            throw new Asn1Exception(SnmpVarBind.class.getName() + ".badVB", new Object[] {new Integer(oid.getType())}) ;
        _oid = (Asn1Oid)oid ;
        length += _oid.decode(is) ;

        // decodeType either returns a fresh object or throws, so the decode call below is made on
        // a real object.
        _variable = decodeType(is) ;
        length += _variable.decode(is) ;

        return length ;
    }

    public int encode(DataOutputStream os) throws IOException, Asn1Exception {
        if ((_oid == null) || (_variable == null ))
            throw new Asn1Exception(SnmpVarBind.class.getName() + ((_oid == null) ? ".noOID" : ".noVar")) ;

        // The value is written before the OID, the reverse of the decode order. Their sum is the
        // content length, stored in _berl before super.encode writes the header.
        int length = (_variable.encode(os) + _oid.encode(os)) ;
        _berl = length ;

        length += super.encode(os) ;
        return length ;
    }

    // Peeks at the next tag without consuming it and creates the matching object
    private Asn1Object decodeType(DataInputStream is)
            throws IOException, Asn1Exception {

        byte tag = 0 ;
        // Marking with a limit of 2 lets one byte be read and then pushed back, so the chosen
        // object's own decode sees its tag again. The underlying stream must support mark and
        // reset, or reset throws an IOException.
        is.mark(2) ;
        tag = is.readByte() ;
        is.reset() ;

        if (tag == Asn1Type.INTEGER)
            return new Asn1Integer() ;
        else if (tag == Asn1Type.OCTETSTRING)
            return new Asn1String() ;
        else if (tag == Asn1Type.NULL)
            return new Asn1Null() ;
        else if (tag == Asn1Type.OID)
            return new Asn1Oid() ;
        else if (tag == Asn1Type.IPADDRESS)
            return new Asn1IpAddress() ;
        else if (tag == Asn1Type.COUNTER)
            return new Asn1Counter() ;
        else if (tag == Asn1Type.GAUGE)
            return new Asn1Gauge() ;
        else if (tag == Asn1Type.TIMETICKS)
            return new Asn1TimeTicks() ;
        else if (tag == Asn1Type.OPAQUE)
            return new Asn1Opaque() ;
        else if (tag == Asn1Type.COUNTER64)
            return new Asn1Counter64() ;
        else if (tag == Asn1Type.DISPLAYSTRING)
            return new Asn1DString() ;

        throw new Asn1Exception(SnmpVarBind.class.getName() + ".badVB", new Object[] {new Integer(tag)}) ;
    }

    public Asn1Oid getOid() {
        return _oid ;
    }

    public Asn1Object getVariable() {
        return _variable ;
    }

    public void setVariable(Asn1Object var) {
        _variable  = var ;
    }

    /**
     * Gives null, not a partial string, when either field is unset.
     */
    public String toString() {
        if ((_oid == null) || (_variable == null))
            return null ;

        return new String(_oid.toString() + ": " + _variable.toString()) ;
    }

    /**
     * Compares two SnmpVarBind objects for equality.
     * 
     * Checks the classes before the cast, then compares OID and variable.
     * 
     * @param object Object to test for equality.
     * @return <code>true</code> if the objects are equal; <code>false</code> otherwise.
     */
    public boolean equals(Object object) {
        boolean results = false;

        // Requires exactly the same class, so a subclass instance never equals a plain
        // SnmpVarBind. Both the OID and the value must then be equal.
        if (getClass().equals(object.getClass())) {
            SnmpVarBind otherVarBind = ((SnmpVarBind)object);

            if (_oid.equals(otherVarBind.getOid()) &&
                    _variable.equals(otherVarBind.getVariable())) {
                results = true;
            }
        }

        return results;
    }
 }
