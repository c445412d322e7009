/*
 * Stand-in launcher for the remote services the library calls over CORBA (other products):
 * starts an ORB listening on 127.0.0.1:PORT with an in-process naming service, and binds the
 * stand-in services there under "HOST.Interface".
 *
 * Run: java standin.StandInLauncher PORT [HOST]   (HOST: the short, lower-cased local host name)
 * Clients pass -Dorg.omg.CORBA.ORBInitRef.NameService=corbaloc::127.0.0.1:PORT/NameService
 */
package standin;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;
import com.sun.corba.ee.spi.transport.Acceptor;
import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import java.net.InetAddress;
import java.util.Properties;

public class StandInLauncher
{
    private final ORB orb;
    private final SnmpServStandIn snmpServ;

    public StandInLauncher(int port, String host) throws Exception
    {
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
        Properties props = new Properties();
        props.setProperty("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        props.setProperty("com.sun.corba.ee.ORBServerPort", String.valueOf(port));
        orb = ORB.init(new String[0], props);
        new TransientNameService((com.sun.corba.ee.spi.orb.ORB)orb, "NameService");
        POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        NamingContextExt naming = NamingContextExtHelper.narrow(
            orb.resolve_initial_references("NameService"));
        snmpServ = new SnmpServStandIn();
        naming.rebind(new NameComponent[] { new NameComponent(host, "SnmpServ") },
            poa.servant_to_reference(snmpServ));
        naming.rebind(new NameComponent[] { new NameComponent(host, "SpectrumICMP") },
            poa.servant_to_reference(new SpectrumICMPStandIn()));
    }

    /** The short, lower-cased local host name, as the library computes it. */
    public static String localHostName() throws Exception
    {
        String name = InetAddress.getByName(InetAddress.getLocalHost().getHostAddress()).getHostName();
        int index = name.indexOf('.');
        return (index >= 0 && !name.matches("[0-9.]+") ? name.substring(0, index) : name).toLowerCase();
    }

    public void stop() throws Exception
    {
        // ORB.destroy leaves the listening socket open (glassfish-corba), so callers would hang.
        for (Acceptor acceptor : ((com.sun.corba.ee.spi.orb.ORB)orb).getTransportManager().getAcceptors())
            acceptor.close();
        orb.shutdown(true);
        orb.destroy();
        snmpServ.close();
    }

    public static void main(String[] args) throws Exception
    {
        new StandInLauncher(Integer.parseInt(args[0]), args.length > 1 ? args[1] : localHostName());
        System.out.println("Stand-in services on 127.0.0.1:" + args[0]);
        Thread.currentThread().join();
    }
}
