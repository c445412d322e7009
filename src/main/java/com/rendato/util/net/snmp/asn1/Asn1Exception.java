package com.rendato.util.net.snmp.asn1;

import com.rendato.util.resource.ResourceManager;

import java.util.Locale;

/**
 * Exception thrown by classes representing ASN1 data types.
 */

public class Asn1Exception extends Exception
{
    private String messageTag = null;
    private Object[] formatObjs = null;

    /**
     * Constructs an Asn1Exception, identified to client
     * using messageTag; message with replaceable parameters
     * appears in ResourceManager's resources.
     * @param messageTag identifies message to be displayed to client 
     */
    public Asn1Exception(String messageTag)
    {
	// The tag doubles as a resource key; the text is only looked up when getMessage is called.
	this.messageTag = messageTag;
    }
    
    /**
     * Constructs an Asn1Exception, identified to client
     * using messageTag; message with replaceable parameters
     * appears in ResourceManager's resources.
     * @param messageTag identifies message to be displayed to client 
     * @param formatObjs contains strings to replace $X variables in message
     */
    public Asn1Exception(String messageTag, Object[] formatObjs)
    {
	this.messageTag = messageTag;
	this.formatObjs = formatObjs;
    }

    public String getMessage()
    {
	// The message is formatted fresh on each call using the default locale, so the text can differ
	// with the locale.
	return ResourceManager.formatString(messageTag, formatObjs, Locale.getDefault());
    }

    public String getMessageTag()
    {
	return messageTag;
    }
    
    public Object[] getMessageFormatObjs()
    {
	return formatObjs;
    }
}
