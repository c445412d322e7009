package com.rendato.util.net;

/**
 * Adds nothing to the octet data of OctetString; only clone and toString differ, so a copy stays a
 * HexOctetString and prints as text when readable, hex otherwise.
 */
public class HexOctetString extends OctetString
{
    /**
     * Default constructor - creates an empty octet string.
     */
    public HexOctetString()
    {
    }

    /**
     * Constructs an octet string with values in terms.  The values must be less
     * than 256.
     *
     * @param newTerms An array of ints that define the octet string.
     */
    public HexOctetString(int[] newTerms) throws IllegalArgumentException
    {
        super(newTerms);
    }

    /**
     * Constructs an octet string with values in terms.
     *
     * @param newTerms An array of bytes that define the octet string.
     */
    public HexOctetString(byte[] newTerms) throws IllegalArgumentException
    {
        super(newTerms);
    }

    /**
     * Constructs an octet string with values in terms.
     *
     * @param newTerms An array of bytes that define the octet string.
     */
    public HexOctetString(byte[] newTerms, boolean noCheck)
		   throws IllegalArgumentException
    {
        super(newTerms, noCheck);
    }


    /**
     * Constructs an octet string with values represented by the given string
     * and radix conversion factor.
     *
     * @param octetsStr Definition for the octet string.
     * @param radix The radix to convert to
     */
    public HexOctetString(String octetsStr, int radix)
					   throws IllegalArgumentException
    {
        super (octetsStr, radix);
    }

    /**
     * Constructs an octet string with values represented by the given string.
     *
     * @param octetsStr Definition for the octet string.
     */
    public HexOctetString(String octetsStr) throws IllegalArgumentException
    {
	super (octetsStr);
    }

    /**
     * Constructs an octet string with values represented by an array of longs.
     *
     * @param newTerms Definition for the octet string.
     */
    public HexOctetString(long[] newTerms) throws IllegalArgumentException
    {
        super(newTerms);
    }

    /**
     * Returns a clone of this object as a new HexOctetString built from the
     * same terms.
     */
    @Override
    public Object clone()
    {
        // Passing true builds the copy through the same two-argument constructor the byte array
        // form with access flag uses; clone returns the subtype rather than a plain OctetString.
        return new HexOctetString(terms, true);
    }

    /**
     * Return string representation for this octet string - if its a printable
     * string it is returned as is, otherwise it is returned in hex.
     */
    @Override
    public String toString()
    {
	// A null result means the terms are not printable, and the method then falls back to hex.
	String ret = getPrintableString(terms);

	// Radix 16 is applied to the whole string, so an empty or unprintable octet string still
	// yields hex text.
	return (ret != null) ? ret : toString(16);
    }
}
