/*
 * Plain stand-in for the remote ICMP service (another product, a server that commands other
 * machines): one echo per address with InetAddress.isReachable(timeout), one response per
 * address, success or not. The secure domain address is ignored.
 */
package standin;

import com.rendato.spectrum.icmp.corba.SpectrumICMPPOA;
import com.rendato.spectrum.icmp.corba.SpectrumICMPPackage.IcmpErrorCode_e;
import com.rendato.spectrum.icmp.corba.SpectrumICMPPackage.PingResponse;

import java.net.InetAddress;

public class SpectrumICMPStandIn extends SpectrumICMPPOA
{
    /** The packet size and timeout of the last request, for tests. */
    public static volatile int lastPacketSize, lastTimeout;

    public PingResponse[] echoRequestList(String[] addresses, String secDomAddr, int packetSize,
        int timeout)
    {
        lastPacketSize = packetSize;
        lastTimeout = timeout;
        PingResponse[] responses = new PingResponse[addresses.length];
        for (int i = 0; i < addresses.length; i++)
        {
            boolean reached;
            try
            {
                // Unprivileged, isReachable tries TCP port 7 instead of an ICMP echo.
                reached = InetAddress.getByName(addresses[i]).isReachable(timeout);
            }
            catch (Exception e)
            {
                reached = false;   // a bad address or timeout
            }
            responses[i] = new PingResponse(addresses[i],
                reached ? IcmpErrorCode_e.ICMP_SUCCESS : IcmpErrorCode_e.ICMP_TIMEDOUT);
        }
        return responses;
    }
}
