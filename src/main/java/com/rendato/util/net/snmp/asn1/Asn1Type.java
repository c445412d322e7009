/*
 * Defines the one-byte BER tags for ASN.1 universal types, SNMP application types, varbind
 * exception values and SNMP PDU types, and converts between those tags and names. TYPE_MAP, filled
 * once in the static block, links each tag to an upper-case name. getString reads that map
 * forwards, and getTypeByte scans it in reverse, ignoring case. toString is separate from the map:
 * a switch returns mixed-case display labels and falls back to "unknown". The two naming schemes
 * differ, so a label from toString is not always accepted by getTypeByte: "OID" gives -1, while
 * "Octet String" gives 0x04.
 */
package com.rendato.util.net.snmp.asn1;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @brief  Interface of SNMPv2 ASN.1 types
 * 
 */
public final class Asn1Type {

  // Public Enums

    /**
     * 
     * Byte constants for ASN.1 types
     * 
     **/
    public static final byte BOOLEAN = 0x01;
    public static final byte INTEGER = 0x02;
    public static final byte BITSTRING = 0x03;
    public static final byte OCTETSTRING = 0x04;
    public static final byte NULL = 0x05;
    public static final byte OID = 0x06;
    /**
     * 0x30 and 0x31 are the universal tags 16 and 17 with the constructed bit 0x20 set, as BER
     * marks SEQUENCE and SET.
     */
    public static final byte SEQUENCE = 0x30;
    public static final byte SET = 0x31;

    /**
     * These application-class tags are 0x40 plus the type number, so COUNTER is application 1 and
     * UINTEGER32 is application 7.
     */
    public static final byte IPADDRESS = 0x40;
    public static final byte COUNTER   = 0x41;
    public static final byte GAUGE     = 0x42;
    public static final byte TIMETICKS = 0x43;
    public static final byte OPAQUE    = 0x44;
    public static final byte NSAPADDRESS = 0x45;
    public static final byte COUNTER64 = 0x46;
    public static final byte UINTEGER32 = 0x47;
    
    // Non-IETF Types
    public static final byte DISPLAYSTRING = 0x08;

    /**
     * These context-class values (0x80 plus a number) need a byte cast because they exceed
     * Byte.MAX_VALUE; stored as signed bytes, they are negative.
     */
    public static final byte NOSUCHOBJECT = (byte) 0x80;
    public static final byte NOSUCHINSTANCE = (byte) 0x81;
    public static final byte ENDOFMIBVIEW = (byte) 0x82;
    // PDU Types

    public static final byte GETPDU = (byte) 0xa0;
    public static final byte GETNEXTPDU = (byte) 0xa1;
    public static final byte GETRESPONSEPDU = (byte) 0xa2;
    public static final byte SETPDU = (byte) 0xa3;
    public static final byte TRAPPDU = (byte) 0xa4;
    public static final byte GETBULKPDU = (byte) 0xa5;
    public static final byte INFORMREQUESTPDU = (byte) 0xa6;
    public static final byte TRAPV2PDU = (byte) 0xa7;

    /**
     * getString and getTypeByte both read this map, so an entry added or changed here alters both
     * directions of the lookup.
     */
    public static final Map<Byte, String> TYPE_MAP = new HashMap<Byte, String>();

    // statically initialize the map
    static {
        // Every constant has a distinct value, so no put overwrites another entry, and the map
        // ends up holding the same 28 tags that the toString switch lists.
        TYPE_MAP.put(Byte.valueOf(BOOLEAN), "BOOLEAN");
        TYPE_MAP.put(Byte.valueOf(INTEGER), "INTEGER");
        TYPE_MAP.put(Byte.valueOf(BITSTRING), "BIT STRING");
        TYPE_MAP.put(Byte.valueOf(OCTETSTRING), "OCTET STRING");
        TYPE_MAP.put(Byte.valueOf(NULL), "NULL");
        TYPE_MAP.put(Byte.valueOf(OID), "OBJECT IDENTIFIER");
        TYPE_MAP.put(Byte.valueOf(SEQUENCE), "SEQUENCE");
        TYPE_MAP.put(Byte.valueOf(SET), "SET");
        TYPE_MAP.put(Byte.valueOf(IPADDRESS), "IPADDRESS");
        TYPE_MAP.put(Byte.valueOf(COUNTER), "COUNTER");
        TYPE_MAP.put(Byte.valueOf(GAUGE), "GAUGE");
        TYPE_MAP.put(Byte.valueOf(TIMETICKS), "TIMETICKS");
        TYPE_MAP.put(Byte.valueOf(OPAQUE), "OPAQUE");
        TYPE_MAP.put(Byte.valueOf(NSAPADDRESS), "NSAPADDRESS");
        TYPE_MAP.put(Byte.valueOf(COUNTER64), "COUNTER64");
        TYPE_MAP.put(Byte.valueOf(UINTEGER32), "UINTEGER32");
        TYPE_MAP.put(Byte.valueOf(DISPLAYSTRING), "DISPLAYSTRING");
        TYPE_MAP.put(Byte.valueOf(NOSUCHOBJECT), "NOSUCHOBJECT");
        TYPE_MAP.put(Byte.valueOf(NOSUCHINSTANCE), "NOSUCHINSTANCE");
        TYPE_MAP.put(Byte.valueOf(ENDOFMIBVIEW), "ENDOFMIBVIEW");
        TYPE_MAP.put(Byte.valueOf(GETPDU), "GETPDU");
        TYPE_MAP.put(Byte.valueOf(GETNEXTPDU), "GETNEXTPDU");
        TYPE_MAP.put(Byte.valueOf(GETRESPONSEPDU), "GETRESPONSEPDU");
        TYPE_MAP.put(Byte.valueOf(SETPDU), "SETPDU");
        TYPE_MAP.put(Byte.valueOf(TRAPPDU), "TRAPPDU");
        TYPE_MAP.put(Byte.valueOf(GETBULKPDU), "GETBULKPDU");
        TYPE_MAP.put(Byte.valueOf(INFORMREQUESTPDU), "INFORMREQUESTPDU");
        TYPE_MAP.put(Byte.valueOf(TRAPV2PDU), "TRAPV2PDU");
    }


  // Public Static Members

    public static String toString(byte type) {
        // The case labels are compile-time byte constants, so a negative signed value such as
        // (byte) 0xa4 still matches TRAPPDU and returns "SNMPv1 Trap PDU". getString gives
        // "TRAPPDU" for the same tag, while an unlisted tag such as 0x07 returns "unknown".
        switch (type) {
            case BOOLEAN:
                return new String("Boolean");
            case INTEGER:
                return new String("Integer");
            case BITSTRING:
                return new String("Bit String");
            case OCTETSTRING:
                return new String("Octet String");
            case DISPLAYSTRING:
                return new String("DisplayString");
            case NULL:
                return new String("Null");
            case SEQUENCE:
                return new String("Sequence");
            case SET:
                return new String("Set");
            case UINTEGER32: 
                return new String("UInteger32");
            case COUNTER64:
                return new String("Counter64");
            case IPADDRESS:
                return new String("IP Address");
            case COUNTER:
                return new String("Counter");
            case GAUGE:
                return new String("Gauge");
            case TIMETICKS:
                return new String("TimeTicks");
            case OPAQUE:
              return new String("Opaque");
            case OID:
                return new String("OID");
            case NSAPADDRESS:
                return new String("NSAP Address");
            case NOSUCHOBJECT:
                return new String("NoSuchObject");
            case NOSUCHINSTANCE:
                return new String("NoSuchInstance");
            case ENDOFMIBVIEW:
                return new String("EndOfMibView");
            case GETPDU:
                return new String("Get PDU");
            case GETNEXTPDU:
                return new String("GetNext PDU");
            case GETRESPONSEPDU:
                return new String("GetResponse PDU");
            case SETPDU:
                return new String("Set PDU");
            case TRAPPDU:
                return new String("SNMPv1 Trap PDU");
            case TRAPV2PDU:
                return new String("SNMPv2 Trap PDU");
            case GETBULKPDU:
                return new String("GetBulk PDU");
            case INFORMREQUESTPDU:
                return new String("InformRequest PDU");
            default:
                return new String("unknown");
        }
    }

    public static String getString(byte type) {
       // Returns null, not "unknown", for any tag missing from the map, for example 0x07.
       return TYPE_MAP.get(Byte.valueOf(type));
    }
    
    /**
     * Get the byte value for the case insensitive
     * string representing the type;
     * 
     * @param typeName
     * @return byte representation, or -1 if not found
     */
    public static byte getTypeByte(String typeName) {
       // -1 is (byte) 0xff, which no constant here uses, so callers can tell a failed lookup from
       // a real tag. A null name skips the scan and returns it directly.
       byte result = -1;
       
       if (typeName != null) {
          // Linear scan over the map entries. The stored names are distinct even ignoring case, so
          // HashMap iteration order cannot change which tag is found. For example, "octet string"
          // yields 0x04.
          Iterator<Map.Entry<Byte, String>> it = TYPE_MAP.entrySet().iterator();
          while (it.hasNext()) {
             Map.Entry<Byte, String> entry = it.next();
             String value = entry.getValue();
             // Entries with a null name are skipped rather than compared, so only a real name can
             // match.
             if (value != null && value.equalsIgnoreCase(typeName)) {
                result = entry.getKey().byteValue();
                break;
             }
          }
       }   
       return result;
    }

}
