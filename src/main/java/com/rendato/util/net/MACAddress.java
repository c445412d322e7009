package com.rendato.util.net;

import java.net.UnknownHostException;

/**
 * This class represents an Ethernet address using a byte buffer.  The current implementation
 * handles a six-byte address.
 */
public class MACAddress extends OctetStringAddress 
{
    /** For SerialVersionUID */
    static final long serialVersionUID = -5114496713655890331L;

    /** The expected number of terms in a MAC address string */
    public static final int VALID_TERM_COUNT = 6;    
    
    /** The number of bytes in a MAC address term */
    private static final int BYTE_COUNT_PER_TERM = 1;
    
    /** The ASCII radix for a MAC address */
    private static final int MAC_RADIX = 16;
    
    /** The MAC address delimiter */
    private static final char MAC_DELIMITER = ':';
    
    /** A mask used to retrieve the multicast bit */
    private static final byte MULTICAST_TERM_MASK = (byte) 0x01;

    /** A mask used to retrieve the locally administered bit */
    private static final byte LOCAL_ADMIN_TERM_MASK = (byte) 0x02;
    
    /** The byte value as a positive integer */
    private static final int INT_TERM_MASK = 0xFF;
    
    /** The all-zeros address */
    private static final byte[] EMPTY_ADDRESS = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    /** Selects the three manufacturer bytes of an address */
    private static final byte[] MANUFACTURER_MASK = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0x00, (byte) 0x00, (byte) 0x00};
    
    /**
     * Default constructor.
     */
    public MACAddress()
    {
    	// The all-zeros template is copied before it is handed to the unchecked constructor, so the
    	// shared constant is never aliased by an instance.
    	super(copyTerms(EMPTY_ADDRESS), true);
    }
    
    /**
     * Creates a MAC address from a buffer of numeric types.
     * 
     * @param  addrTerms An int buffer.
     * @throws IllegalArgumentException
     */
    public MACAddress(int[] addrTerms) throws IllegalArgumentException
    {    
        super(copyTerms(addrTerms));
    }

    /**
     * Creates a MAC address from a byte array.
     * 
     * @param newTerms A byte buffer.
     * @throws IllegalArgumentException
     */
    public MACAddress(byte[] newTerms) throws IllegalArgumentException
    {
        super(copyTerms(newTerms));
    }
    
    /**
     * Creates a MAC address from a copy of a byte array.
     * 
     * @param  newTerms A byte buffer.
     * @param  noCheck  passed to the superclass unchecked constructor.
     * @throws IllegalArgumentException
     */
    protected MACAddress(byte[] newTerms, boolean noCheck) throws IllegalArgumentException
    {
        // Even on the unchecked path the terms are copied first, which gives every instance built
        // from another MAC (clone, getMulticastAddress and others) its own array to mutate.
        super(copyTerms(newTerms), noCheck);
    }
    
    /**
     * Initializes the MAC address object from a string.
     * 
     * @param stringAddress
     * @throws IllegalArgumentException
     * @throws UnknownHostException
     */
    public MACAddress(String stringAddress)
        throws IllegalArgumentException, UnknownHostException
    {
        super(stringAddress);
    }
    
    /** Constructor
     * 
     * @param stringAddress
     * @param delimiter
     */
    public MACAddress(String stringAddress, char delimiter)
    throws IllegalArgumentException, UnknownHostException 
    {
        // Any single delimiter is normalised to ':' so one parser handles every input; a ':'
        // already present in the string still counts as a separator.
        String addr = stringAddress.replace (delimiter, MAC_DELIMITER);
        terms = this.toByteArray(addr);
    }
    
    /**
     * Returns a deep copy of the address.
     */
    public final Object clone()
    {
    	return new MACAddress(terms, true);
    }

    /**
     * Creates a byte array from a string of the format 0a:0b:0c:0d:0e:0f, where each term is a
     * two-digit hexadecimal value.  
     * 
     * @param  stringAddress
     * @throws UnknownHostException
     */
    protected final byte[] toByteArray(String stringAddress)
        throws UnknownHostException
    {
        // Always six bytes; shorter or longer input is rejected by validateTermCount instead of
        // resizing the array.
        byte[] newTerms = new byte[VALID_TERM_COUNT * BYTE_COUNT_PER_TERM];
        
        // The count starts at 1 because the final term, which has no delimiter after it, is parsed
        // after the loop. For "0a:0b:0c:0d:0e:0f" the loop sees five delimiters and ends with
        // term_cnt == 6.
        int   term_cnt = 1;
        int   char_index = 0;
        int   next_index = 0;
        int   term = 0;
        
        while ((next_index = stringAddress.indexOf(MAC_DELIMITER, char_index)) != -1)
        {
        	// Generate an error if two delimiters are in a row
        	if (char_index == next_index)
                throw new IllegalArgumentException(stringAddress);
            
        	// Extract the hex string and convert it into an int
            term = getTermFromString(stringAddress, 
                                     stringAddress.substring(char_index, next_index), 
                                     MAC_RADIX, BYTE_COUNT_PER_TERM);
        		
            // Validate the term
            validateTerm(term);
            
            // Do not process more than the maximum number of terms
            if (term_cnt > VALID_TERM_COUNT) break;
            
            // The stop at more than six terms comes before this store, so the array index never
            // exceeds 5.
            newTerms[term_cnt - 1] = (byte) term;
            char_index = next_index + 1;
            ++term_cnt;
        }
        
        // Validate the term count
        validateTermCount(term_cnt);
        
        // Get the last term
        term = getTermFromString(stringAddress,
                                 stringAddress.substring(char_index, stringAddress.length()), 
                                 MAC_RADIX, BYTE_COUNT_PER_TERM);

        // Validate the term
        validateTerm(term);

        // Add the last term to the term array
        newTerms[term_cnt - 1] = (byte) term;
        
        // Only the terms between delimiters are checked for empty; an empty final term, as after a
        // trailing ':', is left to getTermFromString.
        return newTerms;        
    }
        
    /**
     * Determines whether or not a MAC address is a broadcast address.
     * 
     * @return true if the address is FF:FF:FF:FF:FF:FF, false otherwise.
     */
    public final boolean isBroadcastAddress()
    {
    	return isAllOnes();
    }
    
    /**
     * Determines whether or not a MAC address is a valid host address.
     * 
     * @return true if the address is neither 00:00:00:00:00:00 nor FF:FF:FF:FF:FF:FF 
     */
    public final boolean isValid()
    {
    	return !isAllZeros() && !isAllOnes();
    }
    
    /**
     * Determines whether or not a MAC address is a multicast address.
     * 
     * @return true if the MAC address is a multicast address, false otherwise.
     */
    public final boolean isMulticastAddress()
    {
        // The multicast flag is the low-order bit of the first byte; for example 01:00:5e:.. is
        // multicast and 00:1a:.. is not.
        return (terms[0] & MULTICAST_TERM_MASK) != 0;
    }

    /**
     * Determines whether or not a MAC address is locally administered address.
     * 
     * @return true if the MAC address is a locally administered, false otherwise.
     */
    public final boolean isLocalAdminAddress()
    {
        return (terms[0] & LOCAL_ADMIN_TERM_MASK) != 0;
    }

    /**
     * Returns the multicast address associated with this host address.
     * 
     * @return The multicast address associated with this host address.
     */
    public final MACAddress getMulticastAddress()
    {
    	MACAddress multicastAddress = new MACAddress(terms, true);
    	// Masking keeps the first three bytes and zeroes the last three; setting bit 0 then marks
    	// the result as multicast. For 00:1a:2b:3c:4d:5e the result is 01:1a:2b:00:00:00.
    	multicastAddress.and (MANUFACTURER_MASK);    	
        multicastAddress.terms[0] |= MULTICAST_TERM_MASK;
        return multicastAddress;
    }

    /**
     * Returns the manufacturer ID for this host address.
     * 
     * @return The manufacturer ID for this host address.
     */
    public final MACAddress getManufacturerID()
    {
    	MACAddress manufacturerID = new MACAddress(terms, true);
    	manufacturerID.and (MANUFACTURER_MASK);    	
    	// The multicast bit is cleared so that the ID is the same whether the source address was
    	// unicast or multicast.
    	manufacturerID.terms[0] &= ~MULTICAST_TERM_MASK;
        return manufacturerID;
    }

    /**
     * Returns the sequence number for this host address.
     * 
     * @return The sequence number for this host address.
     */
    public final MACAddress getSequenceNumber()
    {
    	MACAddress sequenceNumber = new MACAddress(terms, true);
        // The inverse of the manufacturer mask keeps only the last three bytes, so
        // 00:1a:2b:3c:4d:5e gives 00:00:00:3c:4d:5e.
        sequenceNumber.nand (MANUFACTURER_MASK);    	
        return sequenceNumber;
    }
    
    /**
     * Validates the number of address terms.
     * 
     * @param numTerms The number of terms in the address string.
     * @throws IllegalArgumentException If the number of terms does not 
     *                                  equal VALID_TERM_COUNT.
     */
    protected final void validateTermCount(int numTerms)
        throws IllegalArgumentException
    {
        if (numTerms != VALID_TERM_COUNT)
            throw new IllegalArgumentException(IPAddress.class.getName() + ".IllegalTermCount " + numTerms);
    }

    /**
     * Converts the address to a human-readable format.
     * 
     * @return The human-readable address.
     */
    public final String toString()
    {
        StringBuffer buffer = new StringBuffer();
        // Every byte is shown as two lowercase hex digits after masking to 0 to 255, so 0x0A
        // prints as "0a" and not "a" or a negative number.
        String term = Integer.toString (maskTerm(terms[0]), MAC_RADIX);
        if (term.length() == 1)
        	term = "0" + term;
        buffer.append (term);

        for (int index = 1; index < terms.length; index++)
        {
            buffer.append (MAC_DELIMITER);
            term = Integer.toString (maskTerm(terms[index]), MAC_RADIX);
            if (term.length() == 1)
                	term = "0" + term;            
            buffer.append (term);
        }
        
        return buffer.toString();
    }
    /**
     * Tests for an SMB MAC: a nonzero first term and all other terms zero.
     * @return true if mac is smb NIC
     */
    public boolean isSMB()
    {
    	// A first byte of zero means the address is not SMB, so the rest is not scanned.
    	if(terms[0] == 0x00) // quick test
    		return false;
    	else // quick test failed
	    {
	    	for (int index=1; index < terms.length; index++)
	    		if(terms[index] != 0x00)
	    			return false;
	    }
    	// default return 
    	return true;
    }
}
