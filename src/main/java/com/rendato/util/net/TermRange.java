package com.rendato.util.net;

/**
 * Represents a contiguous range of values or a single value
 * that is included in the range.
 */
public class TermRange
    implements Cloneable
{

    /* Class variables ------------------------------------------------ */
    private long lowRange;
    private long highRange;
    /**
     * The type is stored only to drive toString. Comparisons ignore it, so two ranges with the
     * same bounds but different types are equal.
     */
    private int type;

    /* Class methods -------------------------------------------------- */

    /**
     * Instantiates a new TermRange.
     */
    public TermRange()
    {
        // By default value is defined as a single value in terms of
        // a one low range by one high range
        type = 1;
        lowRange = 0;
        highRange = 0;
    }


    /**
     * Instantiates a new TermRange.
     * 
     * @param lowRange = the low range of the term range.
     * @param highRange = the high range of the term range (inclusive of this number).
     */
    public TermRange( long lowRange, long highRange, int type )
    {
        this.lowRange  = lowRange;
        this.highRange = highRange;
        this.type      = type;
    }


    public long getLowRange()
    {
        return lowRange;
    }    


    public long getHighRange()
    {
        return highRange;
    }    


    /**
     * Clones a TermRange object.
     * 
     * @return an Object representing a reference to the cloned version.
     */
    public Object clone()
    {
        // This builds a new instance directly instead of calling super.clone.
        return new TermRange( lowRange, highRange, type );
    }


    /**
     * Returns the string representation of the TermRange.
     * Type 7 is shown as "?" and type 8 as "*".
     *
     * @return   a string representation of the TermRange.
     */
    public String toString()
    {
        String result = null;

        // Types 7 and 8 are shown as "?" and "*" whatever their bounds are.
        if( type == 7 )
        {
            result = "?";
        }
        else if( type == 8 )
        {
            result = "*";
        }
        else if( lowRange == highRange )
        {
            result = Long.toString( lowRange );
        }
        else
        {
            result = "["+lowRange+"-"+highRange+"]";
        }

        return result;
    }


    /**
     * Takes an long as a parameter that represents a range value. If this 
     * long is within the range of the object, it returns true. Otherwise,  
     * there is not a match and it returns false.
     *
     * @param value  the range value to check against this range
     *
     * @return boolean
     */

    public boolean withinRange( long value )
    {
        // Both bounds are inclusive. If lowRange is greater than highRange, no value is ever
        // within the range.
        if ( (lowRange <= value) && (value <= highRange) )
        {
            return true;
        }
        return false;
    }


    /**
     * Compares this TermRange with another TermRange. Returns true if this
     * range is equivalent to the argument. Note that comparable TermRanges
     * might not be equal.
     *
     * @return boolean which is true if two TermRanges are exactly 
     * the same range of values.
     */
    public boolean equals( Object obj )
    {
        return ( obj instanceof TermRange ) && compare( (TermRange)obj ) == 0;
    }


    /**
     * A hash code that agrees with equals: it depends on the bounds alone.
     */
    public int hashCode()
    {
        return Long.hashCode( lowRange ) * 31 + Long.hashCode( highRange );
    }


    /** 
     * Takes a TermRange object as a parameter and returns true if its
     * range is fully contained by the range of the calling object.
     * 
     * @param other = the TermRange to check
     * @return boolean
     *         true if the TermRange parameter object is within the range 
     *              of the calling instance.
     */
    public boolean withinRange( TermRange other )
    {   
        // Only the two endpoints of the other range are tested. Because this range is contiguous,
        // that is enough to prove containment.
        return withinRange( other.lowRange ) && withinRange( other.highRange );
    }


    /** 
     * Takes a TermRange object as a parameter and compares the range 
     * overlapping considerations of both to determine order. Non comparable 
     * TermRange situations result in an unpredictable order.
     * 
     * @param other = the other TermRange object to be compared to this one.
     * @return int which is
     *     0 = both ranges are identical
     *     1 = this TermRange contains the other, or orders after it
     *    -1 = this TermRange is contained by the other, or orders before it
     */
    public int compare( TermRange other )
    {
        int result = 0;

        if( lowRange != other.lowRange || highRange != other.highRange )
        {
            // Containment ranks first, so a range that contains the other orders after it.
            if( withinRange( other ) )
                result = 1;
            else
                result = ( other.withinRange( this ) )? -1 : ( ( ( !withinRange( other.lowRange ) && !withinRange( other.highRange ) &&
                                                                   highRange >= other.lowRange ) )? -1 : 1 );
        }

        return result;
    }


    /**
     * Compares a long to see if it is within the term range.
     *
     * @param   value  the value to compare with this range.
     * @return  0 if the value is within this range, 1 if the range lies
     *          below the value, -1 otherwise.
     */    
    public int compare( long value )
    {
        int result = 0;

        if( !withinRange( value ) )
        {
            // A value below the range gives -1, and one above gives 1.
            result = ( highRange < value )? 1 : -1;
        }

        return result;
    }
}  /* TermRange */
