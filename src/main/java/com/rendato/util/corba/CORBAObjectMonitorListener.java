package com.rendato.util.corba;

/**
 * Told by a CORBAObjectMonitor how the connection to its object goes.
 */
public interface CORBAObjectMonitorListener
{
    /**
     * The object was found; returns false when the listener could not use it.
     */
    boolean connectionEstablished(org.omg.CORBA.Object object, String objectName, Class idlInterfaceClass);

    /**
     * Called after each interval in which the connected object answered.
     */
    void successfullyPolled(org.omg.CORBA.Object object, String objectName, Class idlInterfaceClass);

    void connectionLost(String objectName, Class idlInterfaceClass);

    /**
     * The lookup or check failed for a reason other than a lost connection or an unbound name.
     */
    void connectionError(String objectName, Class idlInterfaceClass, Throwable e);
}
