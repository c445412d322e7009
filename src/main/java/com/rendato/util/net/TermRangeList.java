package com.rendato.util.net;

/**
 * Represents a list of terms, each of which is either a single value
 * or a TermRange. A term list is matched one to one against the terms
 * of an address; i.e. the first term of the list is only compared to
 * the first term of the address.
 */
public class TermRangeList
{

    /* Class variables ------------------------------------------------ */
    private TermRange[] termRanges; 
    /**
     * A single value is stored directly in terms. Long.MIN_VALUE marks a slot whose TermRange is
     * held in termRanges, so Long.MIN_VALUE itself cannot be stored as a single value.
     */
    private long[] terms;
    private int rangeIndex;

    /* Class constants ------------------------------------------------ */
    public static final int FIXED = 0;
    public static final int UNLIMITED = 1;

    private int type = FIXED;
    /* Class methods -------------------------------------------------- */

    /**
     * Creates a list with enough space for a certain number of terms.
     * 
     * @param size is the number of terms within the list.
     */
    public TermRangeList( int size )
    {
        // Initialize the entry.
        termRanges = new TermRange[size];
        terms      = new long[size];
        rangeIndex = 0;
    }


    /**
     * Adds the next term to the list. A single value is stored directly;
     * a range is stored as a TermRange with Long.MIN_VALUE as marker.
     *
     * @param lowRange    the low end of the range.
     * @param highRange   the high end of the range.
     * @param type        the type of the range.
     */
    public void addRange( long lowRange, long highRange, int type )
    {
        // An equal low and high is stored as a plain value, so any type passed with it is lost.
        // Calling this more than size times throws ArrayIndexOutOfBoundsException.
        if ( lowRange == highRange )
        {
              terms[ rangeIndex ] = lowRange;
        }
        else
        {
            terms[ rangeIndex ] = Long.MIN_VALUE;
            termRanges[ rangeIndex ] = new TermRange( lowRange, highRange, type );
        }
        rangeIndex++;
    }


    public void setRangeListType( int type )
    {
        this.type = type;
    }   


    // METHODS ==========================================

    /**
     * Returns representation of this rangelist of TermRanges as an xxx.xxx.xxx.xxx Notation
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        for( int i = 0; i < terms.length; ++i )
        {
            if( i != 0 )
                buf.append( '.' );

            // A slot that was never filled prints as 0.
            if( terms[ i ] == Long.MIN_VALUE )
                buf.append( termRanges[ i ] );
            else 
                buf.append( terms[ i ] );
        }

        return buf.toString();
    }

    
    public int getNumTerms()
    {
        // This is the capacity given to the constructor, not the number of terms added so far.
        return termRanges.length;
    }

    
    public boolean compare( long[] termList )
    {
        boolean withinRangeFlag = false;

        // A FIXED list needs exactly as many terms as the address. An UNLIMITED list matches on
        // its leading terms and ignores the rest. Any other type never matches.
        if( ( type == FIXED      && termList.length == terms.length ) ||
            ( type == UNLIMITED  && termList.length >= terms.length ) )
        {
            withinRangeFlag = true;

            for( int i = 0; withinRangeFlag && i < terms.length; ++i )
            {   
                // A term fails when it differs from the stored value, unless the slot is a range
                // and the value lies within that range.
                if( terms[ i ] != termList[ i ] && 
                    (
                     terms[ i ] != Long.MIN_VALUE || 
                     !termRanges[ i ].withinRange( termList[ i ] ) 
                    ) 
                  )
                    withinRangeFlag = false;
            }
        }

        return withinRangeFlag;
    }


    public int compare( TermRangeList other )
    {
        // The list with fewer terms orders first. This is the reverse of the sign convention in
        // OctetStringAddress.compareTo.
        int result = terms.length == other.terms.length ? 0 :
                     other.terms.length > terms.length ? 1 : -1;

        if( result == 0 )
        {
            boolean isRange = false;
            boolean otherIsRange = false;
            int temp;

            for( int i = 0; i < terms.length; ++i )
            {
                isRange = terms[ i ] == Long.MIN_VALUE;
                otherIsRange = other.terms[ i ] == Long.MIN_VALUE;

                if( !isRange && !otherIsRange )
                {
                    if( terms[ i ] != other.terms[ i ] )
                    {
                        // Plain values return at the first difference. A range result, by
                        // contrast, is overwritten by later terms, so the last range comparison
                        // wins.
                        result = other.terms[ i ] - terms[ i ] > 0 ? 1 : -1;
                        return result;
                    }
                }
                else if( isRange && !otherIsRange )
                {
                    // A range against a plain value never gives 0, so a list with a range never
                    // equals one without a range.
                    result = termRanges[ i ].compare( other.terms[ i ] ) >= 0 ? 1 : -1;
                }
                else if( !isRange && otherIsRange )
                {
                    result = other.termRanges[ i ].compare( terms[ i ] ) >= 0 ? -1 : 1;
                }
                else
                {
                    if( (temp = termRanges[ i ].compare( other.termRanges[ i ] )) != 0 )
                    {
                        result = temp;
                    }
                }
            }
        }
        return result;
    }


    /**
     * Compares this TermRangeList with another TermRangeList.
     *
     * @return boolean which is true if the two lists compare as equal.
     */
    public boolean equals( Object obj )
    {
        // A non-TermRangeList argument throws ClassCastException. hashCode is not overridden to
        // match.
        return compare( (TermRangeList)obj ) == 0;
    }

}  /* TermRangeList */
