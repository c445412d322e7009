package com.rendato.util.net.snmp.mibs.enterprises.cisco.ciscomgmt.ping;

/**
 * Java class to identify the private extension MIB enterprises.cisco.ciscomgmt.ciscoPingMIB.ciscoPingMIBObjects.ciscoPingGroup.ciscoPingTable
 */
public class CiscoPingMib 
{
	//--- constructor - make private so we can't create an instance
    private CiscoPingMib() { }
}
