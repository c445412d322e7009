package com.rendato.util.net.snmp.asn1;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The ASN.1 TimeTicks Object is a non-negative integer which
 * represents the time, in hundredths of a second, since some
 * epoch. When SNMP defines a TimeTicks object, it will typically
 * associate the relevant epoch with the definition of the object
 * (e.g. "sysUptime" or "the time interval over which the data was
 * collected"). This object should not be confused with a date and
 * time value, especially in the presence of agent restarts.
 * <p>
 * It has the same characteristics as the ASN.1 Counter Object.
 * <pre><code>
 * Asn1TimeTicks ::=
 *    [APPLICATION 3]
 *       IMPLICIT INTEGER(0..4294967295)
 * </code></pre>
 *
 */

public class Asn1TimeTicks extends Asn1UnsignedInt
{
    /**
     * Construct a TimeTicks object.
     */
    public Asn1TimeTicks()
    {
	// Tag 67 is 0x43, the application-class tag for [APPLICATION 3].
	super(Asn1Type.TIMETICKS, 0L);
    }

    /**
     * Construct a TimeTicks object from an integer.
     *
     * @param t The time in hundredths of a second.
     */
    public Asn1TimeTicks(long t)
    {
	super(Asn1Type.TIMETICKS, t);
    }
    
    /**
     * Construct a TimeTicks from DER
     */
    public Asn1TimeTicks(DataInputStream is) throws IOException, Asn1Exception
    {
	super(Asn1Type.TIMETICKS);
	decode(is);
    }

    /**
     * Override the parent's method to print to string nicely.
     *
     * @return A string in <code>"d days hh:mm:ss"</code> format
     */
    public String toString()
    {
	StringBuffer strbuf = new StringBuffer();
	// The value is in hundredths of a second. 8640000 is one day, 360000 one hour and 6000 one
	// minute.
	long ticks = ((Long) toValue()).longValue();

	long days = ticks / 8640000L;
	ticks %= 8640000L;

	long hrs = ticks / 360000L;
	ticks %= 360000L;

	long mins = ticks / 6000L;
	ticks %= 6000L;

	// Leftover hundredths are dropped. For 8640150, the output is "1 day 00:00:01".
	long secs = ticks / 100L;

	strbuf.append(days);
	strbuf.append(days == 1 ? " day " : " days ");
	
	if (hrs < 10)
	    strbuf.append(0);
	strbuf.append(hrs);
	strbuf.append(":");

	if (mins < 10)
	    strbuf.append(0);
	strbuf.append(mins);
	strbuf.append(":");

	if (secs < 10)
	    strbuf.append(0);
	strbuf.append(secs);

	return new String(strbuf);
    }
}
