package com.rendato.util.net.snmp.api;

import com.rendato.util.TimerEx;
import com.rendato.util.net.snmp.asn1.Asn1IpAddress;
import com.rendato.util.net.snmp.asn1.Asn1Null;
import com.rendato.util.net.snmp.asn1.Asn1Object;
import com.rendato.util.net.snmp.asn1.Asn1Oid;
import com.rendato.util.net.snmp.asn1.Asn1Type;
import com.rendato.util.net.snmp.asn1.SnmpPdu;
import com.rendato.util.net.snmp.asn1.SnmpVarBind;

/**
 * The Jasn1SnmpRequest class
 */
class Jasn1SnmpRequest extends SnmpRequest
{
    private SnmpTimerTask timerTask = null;	// the timer task associated with
                        // this request
	private byte snmpVersion;	// the snmp version of this request

    /**
	 * Null object assigned to unspecified variables in varbinds.
     */
    private static Asn1Null dummyNull = new Asn1Null();


    /**
     * Get the JASN.1 snmp request type
     */
    private byte getAsn1RequestType(byte type) 
    {
	    // Unknown type codes give 0x00, which is not a valid PDU tag.
	    byte snmpType = 0x00;
	    switch(type) 
		{
		    case GET_REQ:
	    		// Type 1 maps to tag 0xA0, 2 to 0xA1 and 3 to 0xA3.
	    		snmpType = Asn1Type.GETPDU;
	    		break;
	    
	    	case GET_NEXT_REQ:
	    		snmpType = Asn1Type.GETNEXTPDU;
	    		break;

	    	case SET_REQ:
	    		snmpType = Asn1Type.SETPDU;
	    		break;

			default:
	    		break;
	    }

	    return snmpType;

    }

    private void setVersion(byte version)
	{
		// The argument is ignored, so every request carries version 0.
		snmpVersion = 0x00;
	}

    /**
     * Create a new Jasn1SnmpRequest
     */
    Jasn1SnmpRequest(byte version)
    {
	// every reqMessage of the Jasn1SnmpRequest is a SnmpPdu
    SnmpPdu pdu = new SnmpPdu(getAsn1RequestType(GET_REQ));
	// This constructor always builds a type 1 PDU and copies the current request ID into it.
	pdu.setRid(getRequestID());
	reqMessage = pdu;
	setVersion(version);
    }

	/**
	 * An empty request with no PDU, used only as a lookup key by the receiver thread.
	 */
	Jasn1SnmpRequest()
	{
	}

    /**
     * Create a new Jasn1SnmpRequest
	 * @param requestType The type of request.
     */
   Jasn1SnmpRequest(byte version, byte requestType)
    {
        reqMessage = new SnmpPdu(getAsn1RequestType(requestType));
	setVersion(version);
    }

	public Object clone()
	{
		try
		{
			Jasn1SnmpRequest copy = (Jasn1SnmpRequest)super.clone();
			if(copy != null)
			{
				copy.snmpVersion = snmpVersion;
				// The PDU is cloned so the copy and the original do not share varbinds, and the
				// copy gets its own timer task when it is sent.
				copy.reqMessage = ((SnmpPdu)reqMessage).clone();
				copy.timerTask = null;
			}
			return copy;
		}
		catch(Throwable e)
		{
			e.printStackTrace( );
		}
		return null;
	}

    /**
     * Get the Jasn1SnmpRequest's PDU object
     */
    final SnmpPdu getPdu()
    {
	return (SnmpPdu)reqMessage;
    }

    final byte getVersion()
	{
		return snmpVersion;
	}

	public void reInitRequest()
	{
		((SnmpPdu)reqMessage).clearVarBinds();
	}
	
    /**
     * Set the request type
     */
    public void setRequestType(byte type)
    {
        ((SnmpPdu)reqMessage).setType(getAsn1RequestType(type));
    }

	public byte getRequestType()
	{
		int type = ((SnmpPdu)reqMessage).getType( );
		// Any tag other than 0xA0 or 0xA1 reads back as type 3, including the 0x00 given for
		// unknown types.
		return (type == Asn1Type.GETPDU) ? GET_REQ : (type == Asn1Type.GETNEXTPDU) ? GET_NEXT_REQ : SET_REQ;
	}
    /**
     * Add an OID to the list of OIDs in this reqMessage.
     *
     * @param oid	 The specified OID to be added to the list of OIDs.
     */
    public void addOID(long[] oid)
    {
		((SnmpPdu)reqMessage).addVarBind(new SnmpVarBind(new Asn1Oid(oid), dummyNull));
    }

    /**
     * Add an OID and associated value to the list of OIDs in this reqMessage.
     *
     * @param oid	 The specified OID to be added to the list of OIDs.
     * @param value  The value associated with the OID. (Only valid for SetRequest)
     */
    public void addOID(long[] oid, Asn1Object value)
    {
		((SnmpPdu)reqMessage).addVarBind(new SnmpVarBind(new Asn1Oid(oid), value));
    }

    /**
     * Get the number of OIDs in this reqMessage.
     *
     * @return		Number of OIDs in this reqMessage.
     */
    public int size()
    {
		return ((SnmpPdu)reqMessage).getNumVarbinds();
    }

    /**
     * Get the OID specified by index.
     *
     * @param index		Index into the list of OIDs.
     * @return			The object ID at the given index.
     */
    public long[] getRequestOID(int index)
    {
		return ((SnmpPdu)reqMessage).getVarBindOid(index);
    }

    /**
     * Get the error status of this response.
     */
    public int getErrorStatus(Object rspMessage) 
    {
	SnmpPdu pdu = (SnmpPdu)rspMessage;
	return pdu.getErrorStatus();
    }
    
    /**
     * Get the error index of this response.
     *
     * @return	Error index of this response.
     */
    public int getErrorIndex(Object rspMessage) 
    {
	SnmpPdu pdu = (SnmpPdu)rspMessage;
	return pdu.getErrorIndex();
    }
    
    /**
     * Get OID associated with the VarBind.
     *
     * @return		OID of the VarBind.
     */
    public long[] getOID(Object rspMessage, int index)
    {
		SnmpPdu pdu = (SnmpPdu)rspMessage;
		return pdu.getVarBindOid(index);
    }

    /**
     * Get value associated with the VarBind.
     *
     * @return		Value of the VarBind.
     */
    protected Object getVariable(Object rspMessage, int index) 
    {
        SnmpPdu pdu = (SnmpPdu)rspMessage;
        SnmpVarBind vb = pdu.getVarBind(index);
        if (vb == null) return null;
		return vb.getVariable( );
    }

    /**
     * Get the value of the request VarBind at the given index. 
     *
     * @return		Value of the VarBind. Returns null if there isn't one.
     */
    Asn1Object getReqVariable(int index) 
    {
        SnmpPdu pdu = (SnmpPdu)reqMessage;
        if (pdu == null) return null;
        SnmpVarBind vb = pdu.getVarBind(index);
        if (vb == null) return null;
		return vb.getVariable( );
    }

    /**
     * Get the type of the Variable.
     *
     * @return		Type of the Variable.
     */
    protected int getVariableType(Object variable)
    {
        return ((Asn1Object)variable).getType();
    }

    /**
     * Get the value of the Variable. For a null Variable,
	 * returns Java null.
     *
     * @return		Value of the Variable.
     */
    protected Object getVariableValue(Object variable)
    {
		return (variable instanceof Asn1Null) ? null : ((Asn1Object)variable).toValue();
    }

    /**
     * Get the value of the Variable as a string.
     *
     * @return		Value of the Variable.
     */
    protected String getVariableString(Object variable)
    {
        return variable.toString();
    }

	/**
	 * Return the source response IP address as a string.
	 *
	 * @return	The response's IP address as a string. If the 
	 *		source address doesn't exist, then return null.
	 */
    protected String getResponseIPAsString(Object rspMessage)
    {
        SnmpPdu pdu = (SnmpPdu)rspMessage;
        Asn1IpAddress ip = pdu.getSourceAddress();
        return (ip != null) ? ip.toString() : null;
    }

	/**
	 * Return the source response IP address.
	 *
	 * @return	The response IP as a byte array. If the 
	 *		source address doesn't exist, then return null.
	 */
    protected byte[] getResponseIP(Object rspMessage)
    {
        SnmpPdu pdu = (SnmpPdu)rspMessage;
        Asn1IpAddress ip = pdu.getSourceAddress();
        return (ip != null) ? (byte[])ip.toValue() : null;
    }
    
    protected void setResponseValue(Object rspMessage, long[] oid, Object value) 
    {
        SnmpPdu pdu = (SnmpPdu)rspMessage;
        for(int i = 0; i < pdu.getNumVarbinds(); i++)
        {
            SnmpVarBind vb = pdu.getVarBind(i); 
            if(vb != null)
            {
                // Only the first varbind whose OID matches the prefix test gets the value, and
                // later matches are left as they are.
                if(ObjectID.hasPrefix(oid, 
                                  (long[]) vb.getOid().toValue()))
                {
                    vb.setVariable((Asn1Object)value);
                    break;
                }
            }
        }
    }        

    /**
     * Start a timer task for this request.
     *
     * @param snmpIO	    SnmpIO implementation.
     * @param timer	        TimerEx instance
     */
    synchronized void startTimer(Jasn1SnmpAsyncIO snmpIO, TimerEx timer) 
    {
        if (timerTask == null)
        {
            // The timer task is made once and restarted on later sends, so a reused request keeps
            // a single task.
            timerTask = new SnmpTimerTask(this, snmpIO);
        }
        else
        {
            timerTask.restart(this);
        }
        // The task runs first after timeout and then repeats every timeout milliseconds until it
        // is stopped.
        timer.schedule(timerTask, timeout, timeout);
    }

    /**
     * Stop the timer task for this request, if there is one.
     */
    synchronized void stopTimer() 
    {
        if (timerTask != null)
        {
            timerTask.stop ();
        }
    }

}
