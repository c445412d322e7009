/*
 * Plain stand-in for the remote SNMP service (another product, a server that commands other
 * machines). It does each operation for real against the agent named in the request by handing
 * on to SNMP4J (SNMPv1), and answers asynchronous requests through the client's callback.
 */
package standin;

import com.rendato.snmpsrvc.crh.idl.AsyncResponseCB;
import com.rendato.snmpsrvc.crh.idl.SnmpServPOA;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.AuthenticationException;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.PduError_e;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.RequestErrorCode_e;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.ServiceRequestException;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.SnmpGetRowResp;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.SnmpGetRowRespListHolder;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.SnmpServRequest;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.SnmpSimpleResp;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.SnmpSimpleRespHolder;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.SnmpValue;
import com.rendato.snmpsrvc.crh.idl.SnmpServPackage.VariableBinding;
import org.omg.CORBA.IntHolder;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Opaque;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves the SNMP service's IDL calls by sending each one for real as an SNMPv1 request over
 * SNMP4J's UDP transport to the agent address, port and community named in the request. Every
 * operation first checks that the client ID came from connectServiceClient and was not
 * disconnected. A null response, an IOException or fewer than one try is reported as a timeout.
 * Get-next walks keep, per table key, the column OIDs and the OIDs reached so far, and the key is
 * dropped once no column stays inside its column. Async requests run on daemon threads and answer
 * through the callback. close() stops those threads and the SNMP session.
 */
public class SnmpServStandIn extends SnmpServPOA
{
    private static final byte[] NO_BYTES = new byte[0];
    private static final long[] NO_OID = new long[0];

    private final Snmp snmp;
    private final ExecutorService async = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "SnmpServStandIn async");
        t.setDaemon(true);
        return t;
    });
    private final AtomicInteger nextID = new AtomicInteger(1);
    private final Set clients = ConcurrentHashMap.newKeySet();
    // the security ticket each application connected with, for the tests
    public static final Map tickets = new ConcurrentHashMap();
    // get-next walks by table key: the columns and the OIDs reached so far
    private final Map walks = new ConcurrentHashMap();

    public SnmpServStandIn() throws IOException
    {
        snmp = new Snmp(new DefaultUdpTransportMapping());
        snmp.listen();
    }

    public void close() throws IOException
    {
        async.shutdownNow();
        snmp.close();
    }

    public void connectServiceClient(IntHolder clientID, String securityTicket, String clientHost,
        String appName)
    {
        clientID.value = nextID.getAndIncrement();
        clients.add(clientID.value);
        tickets.put(appName, securityTicket);
    }

    public void disconnectClient(int clientID, String securityTicket)
    {
        clients.remove(clientID);
    }

    private void checkClient(int clientID) throws AuthenticationException
    {
        if (!clients.contains(clientID))
            throw new AuthenticationException("unknown client " + clientID);
    }

    public RequestErrorCode_e getRequest(int clientID, SnmpServRequest request,
        SnmpSimpleRespHolder response) throws AuthenticationException, ServiceRequestException
    {
        checkClient(clientID);
        return simple(PDU.GET, request, response);
    }

    public RequestErrorCode_e setRequest(int clientID, SnmpServRequest request,
        SnmpSimpleRespHolder response) throws AuthenticationException, ServiceRequestException
    {
        checkClient(clientID);
        return simple(PDU.SET, request, response);
    }

    public RequestErrorCode_e getNextRequest(int clientID, SnmpServRequest request,
        SnmpSimpleRespHolder response, IntHolder tableKey)
        throws AuthenticationException, ServiceRequestException
    {
        checkClient(clientID);
        OID[][] walk = (OID[][])walks.get(tableKey.value);
        if (walk == null)
        {
            OID[] columns = oids(request.varBinds);
            walk = new OID[][] { columns, columns.clone() };
            tableKey.value = nextID.getAndIncrement();
        }
        PDU pdu = new PDU();
        pdu.setType(PDU.GETNEXT);
        for (int i = 0; i < walk[1].length; i++)
            pdu.add(new org.snmp4j.smi.VariableBinding(walk[1][i]));
        PDU resp = send(pdu, request);
        response.value = emptyResponse(request);
        if (resp == null)
            return RequestErrorCode_e.SNMP_TIMEDOUT;
        List binds = new ArrayList();
        boolean inTable = false;
        for (int i = 0; resp.getErrorStatus() == 0 && i < walk[0].length; i++)
        {
            OID oid = resp.get(i).getOid();
            if (oid.startsWith(walk[0][i]) && oid.size() > walk[0][i].size())
            {
                inTable = true;
                walk[1][i] = oid;
                binds.add(new VariableBinding(longs(oid), suffix(oid, walk[0][i]),
                    value(resp.get(i).getVariable())));
            }
            else
                binds.add(new VariableBinding(longs(walk[0][i]), NO_OID, value(Null.instance)));
        }
        if (!inTable)
        {
            // past the table's end, or noSuchName past the end of the MIB
            walks.remove(tableKey.value);
            return RequestErrorCode_e.SNMP_ENDOFTABLE;
        }
        walks.put(tableKey.value, walk);
        response.value.varBinds = (VariableBinding[])binds.toArray(new VariableBinding[0]);
        return RequestErrorCode_e.SNMP_SUCCESS;
    }

    public RequestErrorCode_e getRowsRequest(int clientID, SnmpServRequest request,
        SnmpGetRowRespListHolder responses) throws AuthenticationException, ServiceRequestException
    {
        checkClient(clientID);
        TableUtils table = new TableUtils(snmp, new DefaultPDUFactory(PDU.GETNEXT));
        OID[] columns = oids(request.varBinds);
        responses.value = new SnmpGetRowResp[0];
        if (request.tries < 1)
            return RequestErrorCode_e.SNMP_TIMEDOUT;
        List rows = table.getTable(target(request), columns, null, null);
        List result = new ArrayList();
        RequestErrorCode_e status = RequestErrorCode_e.SNMP_SUCCESS;
        for (int r = 0; r < rows.size(); r++)
        {
            TableEvent row = (TableEvent)rows.get(r);
            if (row.isError())
            {
                status = (row.getStatus() == TableEvent.STATUS_TIMEOUT)
                    ? RequestErrorCode_e.SNMP_TIMEDOUT : RequestErrorCode_e.SNMP_FAILURE;
                break;
            }
            org.snmp4j.smi.VariableBinding[] cols = row.getColumns();
            VariableBinding[] binds = new VariableBinding[cols.length];
            for (int i = 0; i < cols.length; i++)
                binds[i] = (cols[i] == null)
                    ? new VariableBinding(longs(columns[i]), NO_OID, value(Null.instance))
                    : new VariableBinding(longs(cols[i].getOid()), longs(row.getIndex()),
                        value(cols[i].getVariable()));
            result.add(new SnmpGetRowResp(RequestErrorCode_e.SNMP_SUCCESS, PduError_e.PDU_NO_ERROR,
                0, binds));
        }
        responses.value = (SnmpGetRowResp[])result.toArray(new SnmpGetRowResp[0]);
        return status;
    }

    public void getRequestAsync(int clientID, SnmpServRequest request, int clientReqID,
        AsyncResponseCB callback) throws AuthenticationException
    {
        answerAsync(PDU.GET, clientID, request, clientReqID, callback);
    }

    public void setRequestAsync(int clientID, SnmpServRequest request, int clientReqID,
        AsyncResponseCB callback) throws AuthenticationException
    {
        answerAsync(PDU.SET, clientID, request, clientReqID, callback);
    }

    public void getNextRequestAsync(int clientID, SnmpServRequest request, int clientReqID,
        AsyncResponseCB callback) throws AuthenticationException
    {
        answerAsync(PDU.GETNEXT, clientID, request, clientReqID, callback);
    }

    private void answerAsync(final int type, int clientID, final SnmpServRequest request,
        final int clientReqID, final AsyncResponseCB callback) throws AuthenticationException
    {
        checkClient(clientID);
        async.execute(() -> {
            SnmpSimpleRespHolder response = new SnmpSimpleRespHolder();
            RequestErrorCode_e status = simple(type, request, response);
            callback.processSimpleResp(clientReqID, status, response.value);
        });
    }

    private RequestErrorCode_e simple(int type, SnmpServRequest request, SnmpSimpleRespHolder response)
    {
        PDU pdu = new PDU();
        pdu.setType(type);
        for (int i = 0; i < request.varBinds.length; i++)
            pdu.add(new org.snmp4j.smi.VariableBinding(new OID(ints(request.varBinds[i].oid)),
                variable(request.varBinds[i].value)));
        PDU resp = send(pdu, request);
        response.value = emptyResponse(request);
        if (resp == null)
            return RequestErrorCode_e.SNMP_TIMEDOUT;
        VariableBinding[] binds = new VariableBinding[resp.size()];
        for (int i = 0; i < binds.length; i++)
            binds[i] = new VariableBinding(longs(resp.get(i).getOid()), NO_OID,
                value(resp.get(i).getVariable()));
        response.value.varBinds = binds;
        response.value.errorIndex = resp.getErrorIndex();
        response.value.error = PduError_e.from_int(Math.min(resp.getErrorStatus(), PduError_e._PDU_GEN_ERR));
        return (resp.getErrorStatus() == 0) ? RequestErrorCode_e.SNMP_SUCCESS : RequestErrorCode_e.SNMP_ERROR;
    }

    private PDU send(PDU pdu, SnmpServRequest request)
    {
        try
        {
            // no tries: nothing is sent
            return (request.tries < 1) ? null : snmp.send(pdu, target(request)).getResponse();
        }
        catch (IOException e)
        {
            return null;
        }
    }

    private CommunityTarget target(SnmpServRequest request)
    {
        try
        {
            CommunityTarget target = new CommunityTarget(
                new UdpAddress(InetAddress.getByAddress(request.ipAddress), request.port),
                new OctetString(request.community));
            target.setVersion(SnmpConstants.version1);
            target.setTimeout(request.timeout);
            target.setRetries(request.tries - 1);
            return target;
        }
        catch (IOException e)
        {
            throw new IllegalArgumentException("bad agent address", e);
        }
    }

    private static SnmpSimpleResp emptyResponse(SnmpServRequest request)
    {
        return new SnmpSimpleResp(request.ipAddress, PduError_e.PDU_NO_ERROR, 0, new VariableBinding[0]);
    }

    private static OID[] oids(VariableBinding[] binds)
    {
        OID[] oids = new OID[binds.length];
        for (int i = 0; i < binds.length; i++)
            oids[i] = new OID(ints(binds[i].oid));
        return oids;
    }

    private static int[] ints(long[] oid)
    {
        int[] result = new int[oid.length];
        for (int i = 0; i < oid.length; i++)
            result[i] = (int)oid[i];
        return result;
    }

    private static long[] longs(OID oid)
    {
        long[] result = new long[oid.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = oid.getUnsigned(i);
        return result;
    }

    private static long[] suffix(OID oid, OID prefix)
    {
        long[] all = longs(oid);
        long[] result = new long[all.length - prefix.size()];
        System.arraycopy(all, prefix.size(), result, 0, result.length);
        return result;
    }

    /** An SNMP4J value as the service's SnmpValue; the ASN.1 tag is SNMP4J's syntax. */
    private static SnmpValue value(Variable v)
    {
        SnmpValue value = new SnmpValue((byte)v.getSyntax(), 0, NO_BYTES, NO_OID);
        if (v instanceof Counter64)
            value.bytes = new BigInteger(Long.toUnsignedString(((Counter64)v).getValue())).toByteArray();
        else if (v instanceof IpAddress)
            value.bytes = ((IpAddress)v).getInetAddress().getAddress();
        else if (v instanceof OctetString)
            value.bytes = ((OctetString)v).getValue();
        else if (v instanceof OID)
            value.oid = longs((OID)v);
        else if (v instanceof Integer32)
            value.number = ((Integer32)v).getValue();
        else if (v instanceof org.snmp4j.smi.UnsignedInteger32)
            value.number = ((org.snmp4j.smi.UnsignedInteger32)v).getValue();
        return value;
    }

    private static Variable variable(SnmpValue value)
    {
        try
        {
            switch (value.asn1Type)
            {
                case 0x02: return new Integer32((int)value.number);
                case 0x04: case 0x08: return new OctetString(value.bytes);
                case 0x06: return new OID(ints(value.oid));
                case 0x40: return new IpAddress(InetAddress.getByAddress(value.bytes));
                case 0x41: return new Counter32(value.number);
                case 0x42: return new Gauge32(value.number);
                case 0x43: return new TimeTicks(value.number);
                case 0x44: return new Opaque(value.bytes);
                case 0x46: return new Counter64(new BigInteger(1, value.bytes).longValue());
                default: return Null.instance;
            }
        }
        catch (IOException e)
        {
            throw new IllegalArgumentException("bad IpAddress value", e);
        }
    }
}
