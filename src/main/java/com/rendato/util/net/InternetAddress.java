package com.rendato.util.net;

import com.rendato.spectrum.global.CsPackedInputStream;
import com.rendato.spectrum.global.CsPackedOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * This is a value object class supporting serialization.  It has a notion of
 * type.
 *
 */
public class InternetAddress extends IPAddress
{
    /** prepare for being stored */
    static final long serialVersionUID = 6684967906177224670L;

    /** No value set */
    public static final int UNKNOWN_CODE = 0;

    /** Address resolution successfully performed */
    public static final int SUCCESS = 1;
    
    /** Input string includes an invalid character */
    public static final int INVALID_CHAR = 2;

    /** Input string include too few terms */
    public static final int TOO_FEW_TERMS = 3;

    /** Input string includes too many terms */
    public static final int TOO_MANY_TERMS = 4;

    /** A term or character was larger than the allowable */
    public static final int ILLEGAL_VALUE = 5;
    
    /** The packed buffer had a bad length or value */
    public static final int INVALID_BUFFER = 6;

    /** The address specified was not one of the standard formats */
    public static final int FORMAT_ERROR = 7;       
    
    /** The address specified was the loopback address */
    public static final int LOOPBACK_ADDR = 8;
    
    /** The address specified was the unspecified address */
    public static final int UNSPECIFIED_ADDR = 9;    
    
    /** Unknown type */
    public static final int UNKNOWN_TYPE = 0;

    /** This address is an IPv4 address */
    public static final int IPV4 = 1;

    /** This address is an IPv6 address */
    public static final int IPV6 = 2;

    /** This address is an IPv4 zero configuration address */
    public static final int IPV4Z = 3;
    
    /** This address is an IPv6 zero configuration address */
    public static final int IPV6Z = 4;
    
    /** This address is a DNS name */
    public static final int DNS = 5;
    
    /** The internet IP version (IPv4, IPv6, IPv4Z, IPv6Z, DNS, Unknown) */
    private int ipVersion = UNKNOWN_TYPE;

    /** The error code */
    private int error = 0;

    /** The zone or scope value */    
    private long zone = 0;
    
    /**
     * Default constructor.
     */
    public InternetAddress()
    {
        super();
        initEmptyAddress(); 
    }

    /**
     * Initializes an internet address from a string.
     * 
     * @param iaddr     The IPv4/v6 address string
     * @throws IOException
     */    
    public InternetAddress(String iaddr) throws IOException
    {
        // A null or empty string is parsed as the all-zero IPv4 form so the superclass always gets
        // a parseable value; the empty state is applied afterwards.
        super(
            iaddr != null && iaddr.length() != 0 ?
            iaddr : "0.0.0.0");
        // The version must be set before the error code because both read the terms the superclass
        // just parsed; any non-4 version is recorded as IPV6, never as a zero-configuration or DNS
        // type.
        initIPVersion();
        initErrorCode();
        if(iaddr == null || iaddr.length() == 0)
            initEmptyAddress();
    }

    /**
     * Initializes an internet address from a byte buffer. 
     * 
     * @param buf   The serialized data
     * @throws IOException
     */
    public InternetAddress(byte[] buf) throws IOException
    {
        unpack(buf);
    }
    
    /**
     * Initializes an internet address from a packed stream.  
     * 
     * @param is    The packed input stream
     * @throws IOException
     */
    public InternetAddress(CsPackedInputStream is) throws IOException
    {
        unpack(is);        
    }   
    
    /**
     * Initializes an internet address from another internet address.
     * 
     * @param obj   The to-be copied internet address
     * @throws IOException
     */
    public InternetAddress(InternetAddress obj) throws IOException
    {
        // The copy goes through a full pack and unpack round trip, so the zone is truncated to 32
        // bits and the type and error to one byte each, exactly as on the wire.
        this(obj.pack());                
    }
    
    /**
     * Set the error code based on whether the address is unspecified or loopback
     */
    private void initErrorCode()
    {
        // Unspecified is tested before loopback, so an address matching both reports
        // UNSPECIFIED_ADDR.
        if(isUnspecified())
            error = UNSPECIFIED_ADDR;
        else if(isLoopbackAddress())
            error = LOOPBACK_ADDR;
        else
            error = SUCCESS;
    }
    
    /**
     * Set the IP version
     * 
     */
    private void initIPVersion()
    {
        if(getVersion() == IPV4_VERSION)
            ipVersion = IPV4;
        else
            ipVersion = IPV6;
    }
    
    /**
     * Set the data fields to empty value
     * 
     */
    private void initEmptyAddress()
    {
        // A zero-length term array marks the empty address; pack then writes a length byte of 0
        // and no address bytes.
        terms = new byte[0];
        ipVersion = UNKNOWN_TYPE;
        error = UNKNOWN_CODE;
    }
    
    /**
     * Clones an internet address
     * 
     */
    public Object clone() 
    { 
        Object o = null;
        try
        {
            // Any failure during the copy is printed and null is returned, so callers of clone may
            // receive null.
            o = new InternetAddress(this);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
        return o; 
    }   
    
    /**
     * Gets the internet address zone value
     * 
     * @return value representing the zone value  
     */
    public long getZone() 
    {
        return zone;
    }

    /**
     * Sets the internet address zone value.
     * 
     * @param value the new zone value
     */
    public void setZone(long value) 
    {
        zone = value;
    }

    /** 
     * Gets the internet protocol version.
     * 
     * @return the internet address type (e.g., IPV4, IPV6, etc.)
     */
    public int getIPVersion()
    {
        return ipVersion;
    }
    
    /**
     * Sets the internet protocol version of this address.
     * 
     * @param v the value to set
     */
    public void setIPVersion(int v) 
    {
        ipVersion = v;
    }

    /**
     * Gets the error code from the installation of the object.
     * 
     * @return the internal error code
     */
    public int getError()
    {
        return error;
    }
    
    public void setError(int num)
    {
        error = num;
    }

    /**
     * This method reads a serialized-form of an object from a byte buffer.
     * 
     * @param buf the byte buffer to read
     * @throws IOException
     */
    public void unpack(byte[] buf) throws IOException 
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(buf);
        CsPackedInputStream is = new CsPackedInputStream(bais);
        unpack(is);
    }

    /**
     * Reads a serialized form of an object from a packed input stream.
     * 
     * @param is the input stream 
     * @throws IOException
     */
    public void unpack(CsPackedInputStream is) throws IOException 
    {
        // Wire layout: one length byte, that many address bytes, a four-byte zone, one type byte
        // and one error byte. The length is unsigned, so 0 to 255 bytes may follow.
        int length = is.readUnsignedByte();
        int[] address = new int[length];
        for (int i = 0; i < length; i++)
        {
            address[i] = is.readUnsignedByte();
        }       
        // The terms are rebuilt through IPAddress so that its own validation of the byte count
        // applies to data read from the stream.
        this.terms = new IPAddress(address).getAddress();
        setZone(is.readUnsignedInt());
        setIPVersion(is.readUnsignedByte());
        setError(is.readUnsignedByte());
    }

    /**
     * Serializes the internet address component to a byte array.
     * 
     * @return data a byte array
     * @throws IOException
     */
    public byte[] pack() throws IOException 
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        CsPackedOutputStream os = new CsPackedOutputStream(bos);
        pack(os);
        return bos.toByteArray();      
    }

    /**
     * Serializes the internet address component to a packed output stream.
     * 
     * @param os the stream to write to
     * @throws IOException
     */
    public void pack(CsPackedOutputStream os) throws IOException
    {
        byte[] address = getAddress();
        // The length is written as a single byte, so the address must not exceed 255 bytes to
        // survive unpack.
        os.writeByte(address.length);
        for (byte b : address)
        {
            os.writeByte(b);
        }
        // The zone is narrowed to an int on write and read back unsigned, so values from 0 to
        // 4294967295 round-trip; larger values lose their high bits.
        os.writeInt((int)getZone());
        os.writeByte(getIPVersion());
        os.writeByte(getError());                
        // The flush ensures that pack() sees every buffered byte in the byte array stream before
        // it returns.
        os.flush();            
    }

    /**
     * Converts an internet address into a IPAddress object.  This
     * result only has the address terms.
     * 
     * @throws IOException
     */
    public static IPAddress convertToIPAddress(InternetAddress iaddr) 
        throws IOException
    {
        // Only the terms are carried over; zone, type and error are dropped.
        return new IPAddress(iaddr.terms);
    }

    /**
     * Converts an IPAddress into an InternetAddress object.  The given
     * address initializes the new address, but other data (such as error, type, 
     * etc.) must be set by the caller.
     * 
     * @throws IOException
     */
    public static InternetAddress convertToInternetAddress(IPAddress ipaddr)
        throws IOException
    {
        // The address goes through its string form, so type and error are recomputed by parsing
        // rather than copied.
        return new InternetAddress(ipaddr.toString());
    }
}
