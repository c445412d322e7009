package com.rendato.util.net;

import java.io.Serializable;

/**
 * Defines the generic implementation of an addresses that makes up
 * an OctetString. It consists of any number of 1 or 2 octet terms.
 * The maximum number of bits is limited only by Java language 
 * constraints.
 * 
 * This class also include generic mathematical, logical, and
 * compare methods. If you try to use one of these methods with 
 * incompatible address, such as trying to compare links with IP address, 
 * an IllegalArgumentException is thrown.
 */
public abstract class OctetStringAddress
    implements Cloneable, Serializable, Comparable
{

    /* Class constants ------------------------------------------------ */
    static final long  serialVersionUID = -6386003118174804439L;
    protected static final byte   MAX_BYTE_TERM_VALUE   = (byte)0xff;
    protected static final byte   MIN_BYTE_TERM_VALUE   = 0;
    protected static final int    MAX_BYTE_VALUE        = 255;
    protected static final int    MIN_BYTE_VALUE        = 0;
    protected static final int    MAX_SHORT_VALUE       = 65535;
    protected static final int    MIN_SHORT_VALUE       = 0;
    protected static final int    INT_TERM_MASK         = 0xff;
    protected static final int    BITS_IN_BYTE          = 8;
    protected static final int    BYTES_IN_INT          = 4;
    protected static final int    BYTES_IN_LONG         = 8;
    /**
     * Entry n is the byte whose n most significant bits are set, so it runs from n = 0 (no bits)
     * to n = 8 (all bits). The mask methods index it by a bit count in the range 0 to 8.
     */
    protected static final byte[] BIT_MASK_LIST = { (byte)0x00, (byte)0x80, (byte)0xc0, (byte)0xe0, (byte)0xf0, (byte)0xf8, (byte)0xfc, (byte)0xfe, (byte)0xff };

    /* Class variables ------------------------------------------------ */
    protected byte[] terms;


    /* Class methods -------------------------------------------------- */

    /**
     * The default constructor is hidden to force the use of one of the
     * other constructors that will alloc the proper number of
     * terms for the address.
     */
    protected OctetStringAddress() { }


    /**
     * Instantiates a new OctetStringAddress object from an integer array.
     * Each integer in the array must be in the range [00 - FF].
     * 
     * @param newTerms = the address terms.
     */
    public OctetStringAddress( int[] newTerms )
        throws IllegalArgumentException
    {
        // Verify term count is okay
        validateTermCount( newTerms.length );

        // Set the terms
        terms = copyTerms( newTerms );

    }  /* end constructor( int[] ) */



    /**
     * Instantiates a new OctetStringAddress object from a long array.
     * Each integer in the array must be in the range [00 - FF].
     * 
     * @param newTerms = the address terms.
     */
    public OctetStringAddress( long[] newTerms )
        throws IllegalArgumentException
    {
        // Verify term count is okay
        validateTermCount( newTerms.length );

        // Set the terms
        terms = copyTerms( newTerms );

    }  /* end constructor( long[] ) */



    /**
     * Instantiates a new OctetStringAddress object from a byte array.
     * 
     * @param newTerms = the address terms.
     */
    public OctetStringAddress( byte[] newTerms )
        throws IllegalArgumentException
    {
        // Verify term count is okay
        validateTermCount( newTerms.length );

        // Set the terms
        terms = copyTerms( newTerms );

    }  /* end constructor( byte[] ) */



    /**
     * Instantiates a new OctetStringAddress from a String.
     * 
     * @param stringAddress = the string to be converted.
     */
    public OctetStringAddress( String stringAddress )
        throws java.net.UnknownHostException
    {
        // The term count is whatever the subclass parser returns. validateTermCount is not called
        // on this path.
        terms = toByteArray (stringAddress);
    }



    /**
     * Protected constructor that copies the terms without validating
     * the term count.
     *
     * @param newTerms = the address terms.
     * @param noCheck = unused; only distinguishes this constructor from
     *   the public byte array constructor.
     */
    protected OctetStringAddress( byte[] newTerms, boolean noCheck )
    {
        // The caller must already hold a valid term count, because no check is made here. The
        // bytes are still copied, so the caller's array is never shared with this object.
        terms = copyTerms( newTerms );
    }


    /**
     * Utility  function to copy byte array. This is used internally.
     *
     * @param oldTerms = the address terms to copy.
     */
    protected static final byte[] copyTerms( byte[] oldTerms )
    {
        // The copy is element by element, so later changes to the caller's array never reach this
        // address and the reverse also holds.
        byte[] newTerms = new byte[ oldTerms.length ];
        for ( int index=0; index < oldTerms.length; index++ ) {
            newTerms[index] = oldTerms[index];
        }
        return newTerms;
    }


    /**
     * Utility  function to copy integer array to array of bytes.
     *
     * @param oldTerms = the address terms as an integer array.
     */
    protected static final byte[] copyTerms( int[] oldTerms )
        throws IllegalArgumentException
    {
        byte[] newTerms = new byte[ oldTerms.length ];
        for ( int index=0; index < oldTerms.length; index++ ) {
            // The check runs before the narrowing cast. Without it, 256 would be stored silently
            // as 0 and -1 as 0xff.
            validateTerm( oldTerms[index] );
            newTerms[index] = (byte)oldTerms[index];
        }
        return newTerms;
    }


    /**
     * Utility  function to copy long array to array of bytes.
     *
     * @param oldTerms = the address terms as a long array.
     */
    protected static final byte[] copyTerms( long[] oldTerms )
    throws IllegalArgumentException
    {
        byte[] newTerms = new byte[ oldTerms.length ];
        for ( int index=0; index < oldTerms.length; index++ ) {
            // The check is on the full long, so a value such as 0x100000000L is rejected rather
            // than truncated to 0.
            validateTerm( oldTerms[index] );
            newTerms[index] = (byte)oldTerms[index];
        }
        return newTerms;
    }


    /**
     * Public helper function to copy an array of bytes address terms to an array of
     * integers.
     *
     * @param oldTerms = the address terms as a byte array.
     */
    public static final int[] copyTermsIntArray( byte[] oldTerms )
    {
        int[] newTerms = new int[ oldTerms.length ];
        for ( int index=0; index < oldTerms.length; index++ ) {
            // The mask keeps the values unsigned, so the byte 0xff becomes 255 and not -1.
            newTerms[index] = maskTerm( oldTerms[index] );
        }
        return newTerms;
    }


    /**
     * Gets the number of terms (bytes of octet string data) that make up this
     * address. This method does not get associated subnet mask terms.
     * 
     * @return an integer value representing the number of bytes of the address.
     */
    public int size()
    {
        return terms.length;
    }  /* end of method */


    /**
     * Returns an array of integers representing each term of the address.
     * Each term is masked to an unsigned value, so the byte 0xff is
     * returned as 255.
     *
     * @return an array of integer address terms. 
     */
    public final int[] getAddressIntArray()
    {
        return copyTermsIntArray( terms );
    }


    /**
     * Returns a copy of the bytes representing each term of the address.
     *
     * @return an array of byte address terms. 
     */
    public final byte[] getAddress()
    {
        return copyTerms( terms );
    }


    /**
     * Returns the value of the specified number as an int. This may involve
     * rounding or truncation. This implementation uses the least significant bits
     * of the specified number only.
     * 
     * @return int = an int representation of the least significant bits of the
     *               specified number.
     */
    public final int intValue()
    {
        int returnValue = 0;
        // Only the last four terms fit in an int. For a six-term address, terms 2 to 5 are used
        // and terms 0 and 1 are dropped.
        int minIndex = terms.length - BYTES_IN_INT;

        //Make sure that the minimum index is not negative
        if( minIndex < 0 )
            minIndex=0;

        for (int index = minIndex; index < terms.length; index++)
        {
            // The bytes are packed big-endian. For the terms {10, 0, 0, 1} the result is
            // 0x0A000001. With four terms whose first term is 128 or more, the int comes out
            // negative.
            returnValue <<= BITS_IN_BYTE;
            // Without the mask, a negative byte would sign-extend and set every higher bit of
            // returnValue.
            returnValue  |= maskTerm( terms[index] );
        }

        return( returnValue );

    }  /* end of method */


    /**
     * Returns the value of the specified number as an long. This may involve
     * rounding or truncation. This implementation uses the least significant bits
     * of the specified number only.
     * 
     * @return long = an long representation of the least significant bits of the
     *               specified number.
     */
    public final long longValue()
    {
        long returnValue = 0L;
        // Only the last eight terms fit in a long, so longer addresses keep only their least
        // significant eight bytes.
        int minIndex = terms.length - BYTES_IN_LONG;

        //Make sure that the minimum index is not negative
        if( minIndex < 0 )
            minIndex=0;
        
        for (int index = minIndex; index < terms.length; index++)
        {
            returnValue <<= BITS_IN_BYTE;
            returnValue  |=  (long)maskTerm( terms[index] );
        }

        return( returnValue );

    }  /* end of method */


    /**
     * This abstract method validates that the given number of terms
     * is acceptable for this kind of address.
     *
     * @param  numTerms  the number of terms to validate.
     */
    protected abstract void validateTermCount( int numTerms )
        throws IllegalArgumentException;


    /**
     * This method compares the size of the Address terms with 
     * the specified number of terms.
     *
     * @param  numTerms  an integer to be compared to this address's number of terms.
     */
    protected final void validateEqualTermCount( int numTerms )
        throws IllegalArgumentException
    {
        // The message text carries the expected count first and then the actual count.
        if (terms.length != numTerms)
        {
            throw new IllegalArgumentException(this.getClass().getName() + 
                                               ".IncompatibleTermCount " +
                                               numTerms + " " + terms.length);
        }
    }  /* end of method */


    /**
     * This method validates that an integer value contains a valid value for
     * a single address term position. Valid term values are in the range
     * [00 - FF]
     *
     * @param term = the integer address term to validate
     */
    protected static final void validateTerm( int term )
        throws IllegalArgumentException
    {
        if ((term < MIN_BYTE_VALUE) || (term > MAX_BYTE_VALUE))
        {
            throw new IllegalArgumentException(OctetStringAddress.class.getName() + ".IllegalTermValue " + term);
        }
    }  /* end of method */


    /**
     * This method validates that a long value contains a valid value for
     * a single address term position. Valid term values are in the range
     * [00 - FF]
     *
     * @param term = the long address term to validate
     */
    protected static final void validateTerm( long term )
        throws IllegalArgumentException
    {
        if ((term < MIN_BYTE_VALUE) || (term > MAX_BYTE_VALUE))
        {
            throw new IllegalArgumentException(OctetStringAddress.class.getName() + ".IllegalTermValue " + term);
        }
    }  /* end of method */


    /**
     * This method validates that an integer value contains a valid value for
     * a term of 1 or 2 bytes. Valid term values are in the range
     * [0 - 255] for 1 byte and [0 - 65535] for 2 bytes; any other byte
     * count is invalid.
     */
    protected static final void validateTerm( int term, int bytesPerTerm )
        throws IllegalArgumentException

    {
        // Any bytesPerTerm other than 1 or 2 is rejected, whatever the term value is.
        if ( ((bytesPerTerm == 1) &&
              ((term < MIN_BYTE_VALUE) ||
               (term > MAX_BYTE_VALUE))) ||
             ((bytesPerTerm == 2) &&
              ((term < MIN_SHORT_VALUE) ||
               (term > MAX_SHORT_VALUE))) ||
              ((bytesPerTerm != 1) && (bytesPerTerm != 2))
            )
            {
                // The message is prefixed with the IPAddress class name, even though this method
                // sits in the base class.
                throw new IllegalArgumentException(IPAddress.class.getName() + ".IllegalTermValue " + term);
            }
    }  /* end of method */


    /**
     * This method takes a string representation of an octet string as input
     * plus the number of 1 octet or 2 octet fields per term in the address.
     * It returns an integer representing the octet fields bit values.
     */
    protected final int getTermFromString( String stringAddress,
                                           String stringTerm,
                                           int radix,
                                           int bytesPerTerm )
        throws java.net.UnknownHostException
    {
        int term;
        try
        {
            term = Integer.parseInt (stringTerm, radix);
            // A value that parses but is out of range is turned into the same UnknownHostException
            // as text that does not parse. In both cases the message is the whole address string.
            validateTerm( term, bytesPerTerm );
        } 
        catch (NumberFormatException except)
        {
            throw new java.net.UnknownHostException (stringAddress);
        }
        catch (IllegalArgumentException except)
        {
            throw new java.net.UnknownHostException (stringAddress);
        }
        return term;
    }

    /**
     * This abstract method takes a string representation of an octet 
     * string as input and returns a byte array representing the
     * octet string. 
     */
    protected abstract byte[] toByteArray (String stringAddress)
        throws java.net.UnknownHostException;

    /* Compare Methods -------------------------------------------*/

    /**
     * Generates a hashcode for this address, using an algorithm that
     * combines each term of the address with a golden ratio multiplier.
     *
     * @return a hash code for this address.
     */
    public final int hashCode()
    {
        int hashValue = 0;
        for (int i = 0; i < terms.length; i++)
          hashValue = (hashValue + this.terms[i]) * 0x9e3779b9;

        return( hashValue );

    }  /* end of method */


    /**
     * This method is used at all times to convert a byte into an unsigned
     * integer value.
     * 
     * The mask is        00 00 00 FF.
     * The reasoning is   The mask is used so that when you get a byte that
     *                    that contains the byte value FF, you get the positive
     *                    integer value 255 and not the negative integer
     *                    value -1, which is stored as FF FF FF FF.
     */
    protected final static int maskTerm( byte oldTerm )
    {
        return( INT_TERM_MASK & (int)oldTerm );
    }


    /**
     * This method retrieves the value of a term as an unsigned integer.
     *
     * @param index = the term position from which to retrieve
     *                the value.
     */
    public final int getTerm( int index )
    {
        // An index outside 0 to size()-1 throws ArrayIndexOutOfBoundsException.
        return maskTerm( this.terms[ index ] );
    }


    /**
     * This method sets the value of an address term byte. The
     * previously stored byte is overwritten.
     *
     * @param index = the term position to set.
     * @param newTerm = the integer address to set into the term position.
     */
    public final void setTerm( int index, int newTerm )
        throws IllegalArgumentException
    {
        validateTerm( newTerm );
        // This changes the address in place. hashCode and the ordering in any sorted set or map
        // holding this object change with it.
        terms[ index ] = (byte)newTerm;
        
    }  /* setterm */


    /**
     * Ordering is by length first and then by unsigned terms from the most significant. So a
     * shorter address always sorts before a longer one, whatever its values are. Each term
     * difference lies within -255 to 255, so the subtraction cannot overflow.
     */
    protected int compareTo( byte[] inTerms )
    {
        // Compare the term counts first. If this address is longer the
        // result is positive, if shorter it is negative.
        int result = this.terms.length - inTerms.length;

        // If the terms are the same length, compare the unsigned terms
        // until all terms are equal or a term is unequal.
        int termIndex = 0;
        while ( (result == 0) && (termIndex < this.terms.length) )
        {
            // maskTerm is needed because signed bytes would sort 0x80 to 0xff below 0x00.
            result = maskTerm( this.terms[ termIndex ] )
                   - maskTerm( inTerms[ termIndex ] );
            termIndex++;
        }

        return result;

    }  /* end of method */


    /**
     * Compares this object with the specified object for order.
     */
    public final int compareTo( Object inAddress )
    {
        // A ClassCastException is thrown if the argument is not an OctetStringAddress. Two
        // addresses of different subclasses can still compare as 0.
        return compareTo( ((OctetStringAddress)inAddress).terms );
    }


    /**
     * Tests if this address is equal to the specified one. The result is
     * true if and only if the address specified and this address object are 
     * of the same class and have the same byte strings.
     *
     * @param inAddress - object to compare this Address against.
     * @return true if they are the same addresses. False otherwise.
     */
    public boolean equals( Object inAddress )
    {
        boolean result = true;
        // Determine if objects are of same address class;
        // if they aren't, they can't be the same address.
        if ( inAddress == null || !this.getClass().equals( inAddress.getClass() ) )
        {
            result = false;
        }
        else
        {
            OctetStringAddress compareAddress = (OctetStringAddress)inAddress;
            // This resolves to equals(byte[]), not equals(Object), because the static type of the
            // argument is byte[].
            result = this.equals( compareAddress.terms );
        }

        return result;

    }  /* end of method */


    protected final boolean equals( byte[] inTerms )
    {
        return ( compareTo( inTerms ) == 0 );
    }


    /**
     * This method Tests if this address is equal to the String 
     * specification specified.
     *
     * @param stringAddress containing the address to be compared to.
     */
    public final boolean equals( String stringAddress )
        throws java.net.UnknownHostException
    {
        // Only the terms are compared, so the class of the parsed address is not checked, unlike
        // equals(Object).
        return equals (toByteArray (stringAddress));
    }


    /**
     * This method compares this Address to the parameter address
     * to determine if this Address is less than the other one.
     *
     */
    public final boolean lessThan( OctetStringAddress inAddress )
    {
            return this.compareTo( inAddress.terms ) < 0;
    }


    /**
     * This method compares this Address to the string specification address
     * to determine if this Address is less than the other one.
     *
     */
    public final boolean lessThan( String inAddress )
        throws java.net.UnknownHostException
    {
            return compareTo (toByteArray (inAddress)) < 0;
    }


    /**
     * This method compares this Address to the parameter address
     * to determine if this Address is less than OR equal to the other one.
     *
     */
    public final boolean lessThanOrEqual( OctetStringAddress inAddress )
    {
            return this.compareTo( inAddress.terms ) <= 0;
    }


    /**
     * This method compares this Address to the string specification address
     * to determine if this Address is less than OR equal to the other one.
     *
     */
    public final boolean lessThanOrEqual( String inAddress )
        throws java.net.UnknownHostException
    {
            return compareTo (toByteArray (inAddress)) <= 0;
    }


    /**
     * This method compares this Address to the parameter address
     * to determine if this Address is greater than the other one.
     *
     * @param inAddress - the Address object to compare to this one.
     */
    public final boolean greaterThan( OctetStringAddress inAddress )
    {
            return this.compareTo( inAddress.terms ) > 0;
    }


    /**
     * This method compares this Address to the String specification address
     * to determine if this Address is greater than the other one.
     *
     * @param inAddress - the address string to compare to this one.
     */
    public final boolean greaterThan( String inAddress )
        throws java.net.UnknownHostException
    {
            return compareTo (toByteArray (inAddress)) > 0;
    }


    /**
     * This method compares this Address to the parameter Address
     * to determine if this Address is greater than or equal to the other one.
     *
     * @param inAddress - the Address object to compare to this one.
     */
    public final boolean greaterThanOrEqual( OctetStringAddress inAddress )
    {
            return this.compareTo( inAddress.terms ) >= 0;
    }


    /**
     * This method compares this Address to the String specification address
     * to determine if this Address is greater than or equal to the other one.
     *
     * @param inAddress - the address string to compare to this one.
     */
    public final boolean greaterThanOrEqual( String inAddress )
        throws java.net.UnknownHostException
    {
            return compareTo (toByteArray (inAddress)) >= 0;
    }


    /**
     * Adds the value of the specified number  to this address
     * addressValue.
     * This addition overwrites the value of the current address
     * object. The value specified can be positive or negative in value.
     * NOTE: If the result of the addition is larger than 
     *       the data type supports, the remaining
     *       data is ignored.
     * 
     * @param addend = the addition value.
     */
    public final void add( long addend )
    {
      int i = terms.length - 1;
      while (addend != 0 && i >= 0)
      {
        // addend now holds the term plus any carry. The low 8 bits become the new term, and the
        // shift passes the rest on as a carry. For example, 0xff + 1 = 0x100 stores 0 and carries
        // 1.
        addend += maskTerm(this.terms[ i ]);
        // Both branches store the same low byte, so the cast alone decides the result.
        if (addend  <= MAX_BYTE_VALUE)
          this.terms[ i ] = (byte) addend;
        else
        {
          this.terms[ i ] = (byte) addend;
        }
        // This is an arithmetic shift, so a negative addend stays negative and borrows from the
        // next term. For example, 0 + (-1) = -1 stores 0xff, and -1 >> 8 is still -1.
        addend >>= BITS_IN_BYTE; //move the carry bit
        // The loop stops once the carry is 0 or the most significant term is passed. Any carry
        // left over is dropped, so 255.255 + 1 wraps to 0.0.
        i--;
      }

    }  /* end of method */


    /**
     * Adds the value of the specified number to a clone of this
     * address and returns the clone.
     * This addition does NOT overwrite the value of the current address
     * object.
     * 
     * @param addend = the addition value.
     */
    public final OctetStringAddress addNew( long addend )
    {
        OctetStringAddress newAddress = null;
        try
        {
            // This uses Object.clone. Unless a subclass overrides clone, the terms array is shared
            // with the original, so add on the clone would also change this address.
            newAddress = (OctetStringAddress)clone();
            newAddress.add( addend );
        }
        catch (CloneNotSupportedException except)
        {

        }
        // This returns null if clone throws CloneNotSupportedException.
        return newAddress;

    }  /* end of method */


    /**
     * Increment common case for adding one to this address.
     */
    public final void increment()
    {
        add(1);
    }


    /**
     * Adds ONE to this address value, returning
     * a new Address object. This addition does NOT overwrite the 
     * value of the current address object.
     * 
     * 
     */
    public final OctetStringAddress incrementNew()
    {
        OctetStringAddress newAddress = null;
        try
        {
            newAddress = (OctetStringAddress)clone();
            newAddress.increment();
        }
        catch (CloneNotSupportedException except)
        {

        }
        return newAddress;

    }  /* end of method */


    /**
     * decrement common case for subracting one from this address.
     */
    public final void decrement()
    {
        add(-1);
    }


    /**
     * Subtracts ONE from this address value, returning
     * a new Address object. This does NOT overwrite the 
     * value of the current address object.
     * 
     * 
     */
    public final OctetStringAddress decrementNew()
    {
        OctetStringAddress newAddress = null;
        try
        {
            newAddress = (OctetStringAddress)clone();
            newAddress.decrement();
        }
        catch (CloneNotSupportedException except)
        {

        }
        return newAddress;

    }  /* end of method */



    /**
     * Computes the absolute difference between the values of this
     * address and the other Address.
     * 
     * NOTE: Only the least significant 8 bytes of each address are used.
     * 
     * @param inAddress = the OctetStringAddress object to subtract.
     *
     * @return a long representing the difference between the two addresses.
     * the answer will always be a positive number.
     */
    public final long difference( OctetStringAddress inAddress )
        throws IllegalArgumentException
    {
        long number;  // Variable contains the difference to be returned.

        validateEqualTermCount( inAddress.terms.length );
        // The subtraction can overflow when the two addresses differ by more than Long.MAX_VALUE.
        // Long.MIN_VALUE also stays negative after negation.
        number = this.longValue() - inAddress.longValue();
        number = (number < 0) ? -number : number;

        return number;

    }  /* end of method */


    /**
     * Logically ands the specified term array into this address bit by bit.
     * This overwrites the value of the current address object.
     * Throws an IllegalArgumentException if the term counts differ.
     * 
     * @param inTerms = the terms to and with.
     */
    protected final void and( byte[] inTerms )
        throws IllegalArgumentException
    {
        // Verify that total terms match.
        validateEqualTermCount( inTerms.length );

        // Take each term and do logical and with address term value
        for (int index = 0; index < this.terms.length; index++)
        {
            this.terms[ index ] = (byte)(inTerms[ index ] & this.terms[ index ]);
        }

    }  /* end of method */


    /**
     * Logically ands the specified address into this address bit by bit.
     * This overwrites the value of the current address object.
     * 
     * @param subnetMask = the mask to apply.
     */
    public final void and( OctetStringAddress subnetMask )
        throws IllegalArgumentException
    {
        this.and( subnetMask.terms );

    }  /* end of method */


    /**
     * Logical ands two addresses bit by bit into a new address.
     * If the term counts differ, an IllegalArgumentException is thrown.
     * 
     * @param subnetMask = the mask to apply.
     */
    public final OctetStringAddress andNew( OctetStringAddress subnetMask )
        throws IllegalArgumentException
    {
            // Create the new object that is the clone of the current one.
        OctetStringAddress newAddress = null;
        try
        {
            newAddress = (OctetStringAddress)this.clone();
            newAddress.and( subnetMask );
        }
        catch (CloneNotSupportedException except)
        {
        }
        return newAddress;

    }  /* end of method */


    /**
     * Logical ors two addresses bit by bit.
     * This overwrites the value of the current address object.
     * If the term counts differ, an IllegalArgumentException is thrown.
     * 
     * @param inAddress = the address to or with.
     */
    public final void or( OctetStringAddress inAddress )
        throws IllegalArgumentException
    {
        // Verify that total terms match.
        validateEqualTermCount( inAddress.terms.length );

        // Take each term and do logical or with address term value
        for (int index = 0; index < this.terms.length; index++)
        {
            this.terms[ index ] = (byte)(inAddress.terms[ index ] | this.terms[ index ]);
        }

    }  /* end of method */



    /**
     * Logical ors two addresses bit by bit into a new address.
     * This does NOT overwrite the value of the current address object.
     * 
     * @param inAddress = the address to or with.
     */
    public final OctetStringAddress orNew( OctetStringAddress inAddress )
        throws IllegalArgumentException
    {
        // Create the new object that is the clone of the current one.
        OctetStringAddress newAddress = null;
        try
        {
            newAddress = (OctetStringAddress)this.clone();
            newAddress.or( inAddress );
        }
        catch (CloneNotSupportedException except)
        {
        }
        return newAddress;

    }  /* end of method */



    /**
     * Logically NOT the other address bit by bit, then OR it with
     * the current one. If the term counts differ, an
     * IllegalArgumentException is thrown.
     * 
     */
    public final void nor( OctetStringAddress inAddress )
        throws IllegalArgumentException
    {
        // Verify that total terms match.
        validateEqualTermCount( inAddress.terms.length );

        // First logical NOT address term value,
        // then logical OR that with this address
        for (int index = 0; index < this.terms.length; index++)
        {
            // The bitwise NOT is applied to the sign-extended int, but the cast back to byte keeps
            // only the low 8 bits, which is correct.
            this.terms[ index ] = (byte)(this.terms[ index ] | ~inAddress.terms[ index ]);
        }

    }  /* end of method */


    /**
     * Logically NOT one addresses bit by bit, then OR it with
     * a copy of the current one.
     * This does NOT overwrite the value of the current address
     * object.
     * 
     * 
     */
    public final OctetStringAddress norNew( OctetStringAddress inAddress )
        throws IllegalArgumentException
    {
        // Create the new object that is the clone of the current one.
        OctetStringAddress newAddress = null;
        try
        {
            newAddress = (OctetStringAddress)this.clone();
            newAddress.nor( inAddress );
        }
        catch (CloneNotSupportedException except)
        {
        }

        return newAddress;

    }  /* end of method */


    /**
     * Logically NOT one addresses bit by bit, then AND it with
     * the current one. If the term counts differ, an
     * IllegalArgumentException is thrown.
     * This overwrites the value of the current address
     * object.
     * 
     */
    protected final void nand( byte[] inTerms )
        throws IllegalArgumentException
    {
        // Verify that total terms match.
        validateEqualTermCount( inTerms.length );

        // First logical NOT address term value,
        // then logical AND that with this address
        for (int index = 0; index < this.terms.length; index++)
        {
            this.terms[ index ] = (byte)(this.terms[ index ] & ~inTerms[ index ]);
        }

    }  /* end of method */


    public final void nand( OctetStringAddress inAddress )
        throws IllegalArgumentException
    {
        nand( inAddress.terms );
    }


    /**
     * Logically NOT one addresses bit by bit, then AND it with
     * a copy of the current one.
     * This does NOT overwrite the value of the current address
     * object.
     * 
     * 
     */
    public final OctetStringAddress nandNew( OctetStringAddress inAddress )
        throws IllegalArgumentException
    {
        // Create the new object that is the clone of the current one.
        OctetStringAddress newAddress = null;
        try
        {
            newAddress = (OctetStringAddress)this.clone();
            newAddress.nand( inAddress );
        }
        catch (CloneNotSupportedException except)
        {
        }

        return newAddress;

    }  /* end of method */


    /**
     * Logically NOT bits in the address terms.
     * This overwrites the value of the current address
     * object.
     * 
     */
    public final void not()
    {
        // Logical NOT every address term value,
        for (int index = 0; index < this.terms.length; index++)
        {
            this.terms[ index ] = (byte)~(this.terms[ index ]);
        }

    }  /* end of method */


    /**
     * Calculates the logically NOT bit pattern and creates
     * a new Address based on it.
     * 
     * 
     */
    public final OctetStringAddress notNew()
    {
        // Create the new object that is the clone of the current one.
        OctetStringAddress newAddress = null;
        try
        {
            newAddress = (OctetStringAddress)this.clone();
            newAddress.not();
        }
        catch (CloneNotSupportedException except)
        {
        }

        return newAddress;

    }  /* end of method */


    /**
     * This method calculates whether the mask is a legal
     * contiguous number of binary bits if used as a prefix.
     * 
     * @return boolean = true when the mask is legal, false otherwise.
     */
    public final boolean isMaskContiguous()
    {
        // The following boolean variable determines whether the prefix
        // search has ended (no more bits on).
        boolean endOfPrefix = false;

        // *********************************
        // Begin calculating the prefix
        // *********************************

        // Search for the mask prefix from the most significant term
        // to the least significant term.
        for (int index = 0; index < this.terms.length; index++)
        {
            // This variable is used so the search for the current
            // term's first (most significant) bit on
            // will stop when the right bit is found.
            boolean bitCountFound = false;

            // Look for most significant bit turned on from each
            // term for each bit: up to 8 bits per term.
            for (int bitIndex = BITS_IN_BYTE; ((bitCountFound == false) && (bitIndex >= 0)); bitIndex--)
            {
                // If we have found the end of the prefix (no more bits on),
                // and the next term is not empty, then prefix is invalid.
                if ( (endOfPrefix == true ) && (terms[ index ] != MIN_BYTE_TERM_VALUE) )
                {
                    return( false );
                }

                // If the most significant num term is same as the mask array's
                // corresponding bit, then the loop ends
                // because the prefix is the exact number of preceding bits.
                if ( terms[ index ] == this.BIT_MASK_LIST[ bitIndex ] )
                {
                    bitCountFound = true;

                    // If the binary value of 1 or more bits are off for this term,
                    // this is the place where the prefix search ends.
                    if (bitIndex < BITS_IN_BYTE)
                    {
                        endOfPrefix = true;
                    }
                }
            }

            // If the current mask byte matched none of the contiguous
            // bit patterns, then the prefix is invalid.
            if (bitCountFound == false)
            {
                return( false );
            }
        }

        // If we got to here, then the mask is a legal contiguous binary bit mask.
        return( true );

    }  /* end of method */


    /**
     * This method calculates the contiguous number of binary bits
     * in a prefix of a mask. The byte array must have zero values
     * after the prefix.
     * 
     * @return int = number of preceding ones in binary mask.
     *
     * @exception IllegalStateException whenever it finds the address 
     *  to be illegal (if consecutive ones are not found).
     */
    public final int getMaskPrefixLength()
        throws IllegalStateException
    {
        // The following boolean variable determines whether the prefix
        // search has ended (no more bits on).
        boolean endOfPrefix = false;

        // Number of leading one bits counted so far.
        int numberOfOnes = 0;

        // *********************************
        // Begin calculating the prefix
        // *********************************

        // Search for the mask prefix from the most significant term
        // to the least significant term.
        for (int index = 0; index < this.terms.length; index++)
        {
            // This variable is used so the search for the current
            // term's first (most significant) bit on
            // will stop when the right bit is found.
            boolean bitCountFound = false;

            // Look for most significant bit turned on from each
            // term for each bit: up to 8 bits per term.
            for (int bitIndex = BITS_IN_BYTE; ((bitCountFound == false) && (bitIndex >= 0)); bitIndex--)
            {
                // If we have found the end of the prefix (no more bits on),
                // and the next term is not empty, then prefix is invalid.
                if ( (endOfPrefix == true ) && (terms[ index ] != MIN_BYTE_TERM_VALUE) )
                {
                    throw new IllegalStateException(this.getClass().getName() + 
                                               ".IllegalMask " +
                                               maskTerm(terms[index]));
                }

                // If the most significant num term is same as the mask array's
                // corresponding bit, then the loop ends
                // because the prefix is the exact number of preceding bits.
                if ( terms[ index ] == this.BIT_MASK_LIST[ bitIndex ] )
                {
                    // Add the number of leading bits to the count calculation.
                    numberOfOnes += bitIndex;
                    bitCountFound = true;
                    // If the binary value of 1 or more bits are off for this term,
                    // this is the place where the prefix search ends.
                    if (bitIndex < BITS_IN_BYTE)
                    {
                        endOfPrefix = true;
                    }
                }
            }

            // If the current mask byte matched none of the contiguous
            // bit patterns, then the prefix is invalid.
            if (bitCountFound == false)
            {
                throw new IllegalStateException( this.getClass().getName() +
                                                 ".IllegalMask " +
                                                 maskTerm(terms[index]) + " " + index);
            }
        }

        // If we got to here, then the mask is a legal contiguous binary bit mask.
        return (numberOfOnes);

    }  /* end of method */


    /**
     * This method turns on the most significant bits as specified by
     * the input.
     */
    public final void setMaskPrefix( int numberOfOnes )
    {
        // Turn on the corresponding bits in the
        // mask in the most- significant order.
        // For each mask term, turn on the corresponding bits up to 8.
        for (int index =0; index < this.terms.length; index++)
        {
            // The count is consumed 8 bits per term from the most significant term. For 12 on 3
            // terms the result is 0xff.0xf0.0x00.
            if (numberOfOnes >= BITS_IN_BYTE)
            {
                terms[index] = (byte)MAX_BYTE_TERM_VALUE;
                numberOfOnes -= BITS_IN_BYTE;
            }
            else
            {
                // If numberOfOnes is negative, this index throws ArrayIndexOutOfBoundsException.
                // Bits beyond the address length are ignored.
                terms[index] = this.BIT_MASK_LIST[numberOfOnes];
                numberOfOnes = 0;
            }
        }

    }  /* end of method */


    /**
     * Looks at all the address terms to verify that each byte is a zero.
     * 
     * @return true if the address is zero.
     */
    public final boolean isAllZeros()
    {
        // Look at each byte and when a non zero value occurs, stop the
        // looping by setting boolean to false.
        boolean isAllZeros = true;
        // An address with no terms counts as all zeros. The same applies to all ones below.
        for (int index = 0; ( index < this.terms.length && isAllZeros); index++)
        {
            if (this.terms[ index ] != MIN_BYTE_TERM_VALUE)
            {
                isAllZeros = false;
            }
        }

        // Return result from search.
        return( isAllZeros );

    }  /* end of method */


    /**
     * Looks at all the address terms to verify that each byte is all ones.
     * 
     * @return true if the address is all ones (255's).
     */
    public final boolean isAllOnes()
    {
        // Look at each byte of the address and when a non ones value occurs, 
        // stop the looping by setting boolean to false.
        boolean isAllOnes = true;
        for (int index = 0; ( index < this.terms.length && isAllOnes); index++)
        {
            if (this.terms[ index ] != MAX_BYTE_TERM_VALUE)
            {
                isAllOnes = false;
            }
        }

        // Return result from search.
        return( isAllOnes );

    }  /* end of method */

}
