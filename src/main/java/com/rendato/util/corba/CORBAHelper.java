package com.rendato.util.corba;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.Servant;

import java.util.Properties;

/**
 * Owns one ORB and its root POA. Services are found through the ORB's naming
 * service (org.omg.CORBA.ORBInitRef.NameService), bound under one name
 * component: id = host, kind = the IDL interface's simple name ("host.Interface").
 */
public class CORBAHelper
{
    private static CORBAHelper helperImpl = null;

    private ORB orb = null;
    private POA rootPOA = null;

    /**
     * @return the helper shared by this JVM
     */
    public static synchronized CORBAHelper getHelperImpl()
    {
        if (helperImpl == null)
            helperImpl = new CORBAHelper();
        return helperImpl;
    }

    /**
     * Starts the ORB and activates the root POA; later calls do nothing.
     */
    public synchronized void init(String[] args, Properties props)
    {
        if (orb != null)
            return;
        // Null args and props give the ORB's defaults.
        ORB newOrb = ORB.init(args, props);
        try
        {
            rootPOA = POAHelper.narrow(newOrb.resolve_initial_references("RootPOA"));
            rootPOA.the_POAManager().activate();
        }
        catch (Exception e)
        {
            // The new ORB is destroyed and orb stays null, so a later init starts over.
            newOrb.destroy();
            throw new RuntimeException("CORBAHelper: cannot start the root POA: " + e, e);
        }
        // Set last: a non-null orb marks the helper as started with an active root POA.
        orb = newOrb;
    }

    private synchronized ORB getORB()
    {
        // Starts the ORB with defaults if init was not called first. A failed start throws from
        // here.
        init(null, null);
        return orb;
    }

    public org.omg.CORBA.Object servant_to_reference(Servant servant)
    {
        try
        {
            // Called for its start-up only; rootPOA is set once it returns.
            getORB();
            return rootPOA.servant_to_reference(servant);
        }
        catch (Exception e)
        {
            throw new RuntimeException("CORBAHelper: no reference for " + servant + ": " + e, e);
        }
    }

    /**
     * Activates a servant in the root POA; a servant that is already active is left as it is.
     */
    public void activateObject(Servant servant)
    {
        try
        {
            getORB();
            rootPOA.activate_object(servant);
        }
        catch (ServantAlreadyActive e)
        {
            // already active
        }
        catch (Exception e)
        {
            throw new RuntimeException("CORBAHelper: cannot activate " + servant + ": " + e, e);
        }
    }

    public void deactivateObject(Servant servant)
    {
        try
        {
            getORB();
            // servant_to_id throws for a servant that is not active, which ends in the catch below
            // together with every other failure.
            rootPOA.deactivate_object(rootPOA.servant_to_id(servant));
        }
        catch (Exception e)
        {
            // not active
        }
    }

    /**
     * Resolves the object bound as "host.Interface" in the naming service.
     *
     * @param idlInterface the IDL interface class of the object
     * @param host the host whose object is wanted (the name's id)
     * @param checkExists also checks that the object answers
     * @throws Exception when no object is bound, or it does not answer
     */
    public org.omg.CORBA.Object getObjectImplementation(Class idlInterface, String host,
        boolean checkExists) throws Exception
    {
        NamingContextExt naming = NamingContextExtHelper.narrow(
            getORB().resolve_initial_references("NameService"));
        // The name has one component: id = host, kind = the interface's simple name. For example,
        // host "alpha" and class a.b.Printer give "alpha.Printer".
        org.omg.CORBA.Object obj = naming.resolve(new NameComponent[] {
            new NameComponent(host, getKind(idlInterface)) });
        // _non_existent is a remote call, and it may throw a system exception when the server
        // cannot be reached.
        if (checkExists && obj._non_existent())
            throw new org.omg.CORBA.OBJECT_NOT_EXIST(host + "." + getKind(idlInterface));
        return obj;
    }

    static String getKind(Class idlInterface)
    {
        // For example, "a.b.Printer" gives "Printer". A class in no package keeps its whole name.
        String name = idlInterface.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
