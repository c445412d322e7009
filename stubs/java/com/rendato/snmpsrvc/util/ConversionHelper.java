/*
 * Stand-in for the remote SNMP service's conversion helper (another product), written from what
 * ProxySnmpIO calls: turns request values into the service's IDL variable bindings and the
 * service's values back into the matching Asn1Object.
 */
package com.rendato.snmpsrvc.util;

import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.SnmpValue;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.VariableBinding;
import com.rendato.util.net.snmp.asn1.Asn1Counter;
import com.rendato.util.net.snmp.asn1.Asn1Counter64;
import com.rendato.util.net.snmp.asn1.Asn1DString;
import com.rendato.util.net.snmp.asn1.Asn1Gauge;
import com.rendato.util.net.snmp.asn1.Asn1Integer;
import com.rendato.util.net.snmp.asn1.Asn1IpAddress;
import com.rendato.util.net.snmp.asn1.Asn1Null;
import com.rendato.util.net.snmp.asn1.Asn1Object;
import com.rendato.util.net.snmp.asn1.Asn1Oid;
import com.rendato.util.net.snmp.asn1.Asn1String;
import com.rendato.util.net.snmp.asn1.Asn1TimeTicks;
import com.rendato.util.net.snmp.asn1.Asn1Type;

import java.math.BigInteger;

public class ConversionHelper
{
    private static final byte[] NO_BYTES = new byte[0];
    private static final long[] NO_OID = new long[0];

    /**
     * @param value the request value as Asn1Object.toValue() gives it: Integer or Long for
     *              numbers, BigInteger for Counter64, byte[] for strings and addresses,
     *              long[] for object identifiers; null for none
     */
    public static VariableBinding makeVariableBinding(long[] oid, long[] instance, byte asn1Type,
        Object value)
    {
        SnmpValue snmpValue = new SnmpValue(asn1Type, 0, NO_BYTES, NO_OID);
        if (value instanceof BigInteger)
            snmpValue.bytes = ((BigInteger)value).toByteArray();
        else if (value instanceof Number)
            snmpValue.number = ((Number)value).longValue();
        else if (value instanceof byte[])
            snmpValue.bytes = (byte[])value;
        else if (value instanceof long[])
            snmpValue.oid = (long[])value;
        return new VariableBinding(oid != null ? oid : NO_OID, instance != null ? instance : NO_OID,
            snmpValue);
    }

    /**
     * @return the Asn1Object of the value's type; an ASN.1 NULL for a type SNMPv1 lacks
     */
    public static Asn1Object makeAsn1Object(SnmpValue value)
    {
        switch (value.asn1Type)
        {
            case Asn1Type.INTEGER:
                return new Asn1Integer((int)value.number);
            case Asn1Type.OCTETSTRING:
                return new Asn1String(value.bytes);
            case Asn1Type.DISPLAYSTRING:
                return new Asn1DString(value.bytes);
            case Asn1Type.OPAQUE:
                Asn1String opaque = new Asn1String(value.bytes);
                opaque.setType(Asn1Type.OPAQUE);
                return opaque;
            case Asn1Type.OID:
                return new Asn1Oid(value.oid);
            case Asn1Type.IPADDRESS:
                return new Asn1IpAddress(value.bytes);
            case Asn1Type.COUNTER:
                return new Asn1Counter(value.number);
            case Asn1Type.GAUGE:
                return new Asn1Gauge(value.number);
            case Asn1Type.TIMETICKS:
                return new Asn1TimeTicks(value.number);
            case Asn1Type.COUNTER64:
                return new Asn1Counter64(new BigInteger(1, value.bytes));
            default:
                return new Asn1Null();
        }
    }
}
