package com.rendato.util.net.snmp.asn1;

/**
 * Defines interface for a transmittable SNMP packet
 *
 */
public interface Asn1Packet
{
    /**
     * Get internet address for packet in convenient host format string
     *
     * @return dot notation internet address
     */
    public String getAddress();

    /**
     * Get error index for entire packet
     *
     * @return error index if one was set, 0 otherwise
     */
    public int getErrorIndex();

    /**
     * Get overall error status for PDU.
     *
     * @return error status reported by agent
     */
    public int getErrorStatus();
    
    /**
     * Get error reported about specific element in PDU
     *
     * @param i PDU varbind element whose error status is returned
     * @return error on that element, or if PDU itself has error then
     * that error
     */
    public int getErrorStatus(final int i);

    /**
     * Get instantiation for packet in standard ASN1 Object Identifier
     * representation (i.e., long values)
     *
     * @return OID for instantiation
     */
    public long[] getInstance();

    /**
     * Get community string for instance.
     *
     * @return communit string (i.e. password) used for request.
     */
    public String getPassword();
    
    /**
     * Get unique identifier for this PDU for matching request and response
     *
     * @return RID for PDU
     */
    public Integer getRid();

    /**
     * Get string at i's element of varbind list.
     *
     * @return string in ith varbind
     * @param i number of element from which to get string
     */
    public String getString(final int i);
    
    /**
     * Get ASN1 class for i's element of varbind list.
     *
     * @param i number of element from which to get type
     * @return byte type of element
     */
    public byte getType(final int i);

    /**
     * Get object containing the i'th element of varbind list,
     * with class appropriate for type of this element
     * 
     * @param i number of element from which to get value
     * @return object containing information specified in varbind list
     */
    public Object getValue(final int i);
}
