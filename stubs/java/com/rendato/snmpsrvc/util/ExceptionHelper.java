/*
 * Stand-in for the remote SNMP service's exception helper (another product), written from what
 * ProxySnmpIO calls: the service's IDL exceptions as SnmpExceptions and messages.
 */
package com.rendato.snmpsrvc.util;

import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.AuthenticationException;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.ServiceRequestException;
import com.rendato.util.net.snmp.api.SnmpException;

public class ExceptionHelper
{
    public static SnmpException makeSnmpException(ServiceRequestException e)
    {
        return new SnmpException(ExceptionHelper.class.getName() + ".requestErr",
            new Object[] { e.reason });
    }

    public static SnmpException makeSnmpException(AuthenticationException e)
    {
        return new SnmpException(ExceptionHelper.class.getName() + ".authErr",
            new Object[] { getMessage(e) });
    }

    public static String getMessage(AuthenticationException e)
    {
        return e.reason;
    }
}
