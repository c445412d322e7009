package com.rendato.util.corba;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_RESPONSE;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.TRANSIENT;
import org.omg.CosNaming.NamingContextPackage.NotFound;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the connection to one CORBA object, bound as "host.Interface" in the
 * naming service (see CORBAHelper). Once polling is started, a daemon thread checks
 * the object every polling interval, finds it again when it was lost, and tells the
 * listeners when the connection is established, polled, lost or in error.
 */
public class CORBAObjectMonitor implements Runnable
{
    private final String host;
    private final Class idlInterfaceClass;
    private final long pollingInterval;
    private final List listeners = new ArrayList();

    private org.omg.CORBA.Object object = null;
    // whether the listeners were last told of a loss
    private boolean lostReported = false;
    private Thread pollThread = null;

    /**
     * @param host the host whose object is monitored (the name's id)
     * @param idlInterfaceClass the IDL interface of the object
     * @param pollingInterval milliseconds between two checks
     */
    public CORBAObjectMonitor(String host, Class idlInterfaceClass, long pollingInterval)
    {
        this.host = host;
        this.idlInterfaceClass = idlInterfaceClass;
        this.pollingInterval = pollingInterval;
    }

    public void addListener(CORBAObjectMonitorListener l)
    {
        synchronized (listeners)
        {
            // A listener added twice is told once.
            if (!listeners.contains(l))
                listeners.add(l);
        }
    }

    private CORBAObjectMonitorListener[] getListeners()
    {
        synchronized (listeners)
        {
            // This is a snapshot, so listeners are told without holding the list lock, and
            // addListener does not wait for them.
            return (CORBAObjectMonitorListener[])listeners.toArray(new CORBAObjectMonitorListener[0]);
        }
    }

    public String getObjectName()
    {
        return host + "." + CORBAHelper.getKind(idlInterfaceClass);
    }

    public long getPollingInterval()
    {
        return pollingInterval;
    }

    /**
     * @return the object, or null while it is not connected
     */
    public synchronized org.omg.CORBA.Object getObject()
    {
        return object;
    }

    /**
     * Returns the object; when there is none and tryToConnect is set, looks it up and
     * tells the listeners. Returns null when it cannot be had.
     */
    public synchronized org.omg.CORBA.Object connect(boolean tryToConnect)
    {
        // An existing object is returned without checking that it still answers; checkConnection
        // does that.
        if (object != null || !tryToConnect)
            return object;
        org.omg.CORBA.Object found;
        try
        {
            CORBAHelper helper = CORBAHelper.getHelperImpl();
            // Starts the ORB if needed. The true argument below makes the object answer before it
            // counts as found.
            helper.init(null, null);
            found = helper.getObjectImplementation(idlInterfaceClass, host, true);
        }
        catch (Throwable e)
        {
            // A failed lookup reports a loss only once. Further failures while polling stay quiet
            // until a connection is accepted.
            reportLoss(e);
            return null;
        }
        // Every listener is told even after one refuses. A single refusal or throw leaves object
        // null, so the next connect(true) looks it up again.
        boolean accepted = true;
        CORBAObjectMonitorListener[] ls = getListeners();
        for (int i = 0; i < ls.length; i++)
        {
            try
            {
                accepted &= ls[i].connectionEstablished(found, getObjectName(), idlInterfaceClass);
            }
            catch (Throwable e)
            {
                accepted = false;
            }
        }
        if (accepted)
        {
            object = found;
            // Re-arms reportLoss for the next loss.
            lostReported = false;
        }
        return object;
    }

    /**
     * @return whether the object is connected and answers
     */
    public synchronized boolean checkConnection()
    {
        if (object == null)
            return false;
        try
        {
            // This remote call runs while this monitor's lock is held, so getObject and connect
            // wait for it.
            if (!object._non_existent())
                return true;
        }
        catch (Throwable e)
        {
            // lost
        }
        // A check that throws counts as a loss, the same as an object that no longer exists.
        connectionLost();
        return false;
    }

    /**
     * Marks the object lost and tells the listeners; the next connect(true) looks it up again.
     */
    public synchronized void connectionLost()
    {
        object = null;
        reportLoss(null);
    }

    private void reportLoss(Throwable e)
    {
        // Only the first loss after an accepted connection is reported. Calling connectionLost
        // again tells no one.
        if (lostReported)
            return;
        lostReported = true;
        CORBAObjectMonitorListener[] ls = getListeners();
        for (int i = 0; i < ls.length; i++)
        {
            try
            {
                // A null cause, an unbound name or a communication failure counts as a loss. Any
                // other throwable is an error.
                if (e == null || e instanceof NotFound || isConnectionLostEx(e))
                    ls[i].connectionLost(getObjectName(), idlInterfaceClass);
                else
                    ls[i].connectionError(getObjectName(), idlInterfaceClass, e);
            }
            catch (Throwable t)
            {
                // tell every listener
            }
        }
    }

    /**
     * @return whether the exception means that the object or its server is gone
     */
    public static boolean isConnectionLostEx(Throwable e)
    {
        // The CORBA system exceptions for an unreachable server or a vanished object.
        return e instanceof COMM_FAILURE || e instanceof TRANSIENT ||
            e instanceof OBJECT_NOT_EXIST || e instanceof NO_RESPONSE;
    }

    public synchronized void startPolling()
    {
        if (pollThread != null)
            return;
        pollThread = new Thread(this, "CORBAObjectMonitor " + getObjectName());
        // A daemon thread, so polling never keeps the JVM alive.
        pollThread.setDaemon(true);
        pollThread.start();
    }

    public synchronized void stopPolling()
    {
        // The interrupt ends a sleep at once. Clearing pollThread makes the thread stop at its
        // next isPolling check.
        if (pollThread != null)
            pollThread.interrupt();
        pollThread = null;
    }

    private synchronized boolean isPolling()
    {
        // A thread polls only while it is the current pollThread, so stopping and then starting
        // never leaves two threads polling.
        return pollThread == Thread.currentThread();
    }

    public void run()
    {
        while (isPolling())
        {
            try
            {
                // The first check comes one interval after polling starts.
                Thread.sleep(pollingInterval);
            }
            catch (InterruptedException e)
            {
                return;
            }
            synchronized (this)
            {
                // Checked again under the lock, since stopPolling may have run between the sleep
                // and here.
                if (!isPolling())
                    return;
                // Listeners are called while this monitor's lock is held.
                if (object == null)
                    connect(true);
                else if (checkConnection())
                {
                    CORBAObjectMonitorListener[] ls = getListeners();
                    for (int i = 0; i < ls.length; i++)
                    {
                        try
                        {
                            ls[i].successfullyPolled(object, getObjectName(), idlInterfaceClass);
                        }
                        catch (Throwable t)
                        {
                            // tell every listener
                        }
                    }
                }
            }
        }
    }
}
