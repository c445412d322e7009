package com.rendato.util.net.snmp.asn1;

import java.net.InetAddress;

/**
 * @brief  Abstract base classes for protocol data units of SNMP messages.
 *
 */
public abstract class BasePdu extends Asn1Object {

	// Constructors
    BasePdu(byte type) {
        super(type);
    }

	// Properties and Public Methods
    public void setSourceAddress(Asn1IpAddress src) {
        this.srcAddress = src;
    }

    public void setSourceAddress(InetAddress src) {
    	// Throws NullPointerException when src is null.
    	this.srcAddress = new Asn1IpAddress(src.getAddress());
    }
    public Asn1IpAddress getSourceAddress() {
    	return srcAddress;
    }
    
	// Instance Members
    protected Asn1IpAddress srcAddress = null;

}
