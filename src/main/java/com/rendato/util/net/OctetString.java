package com.rendato.util.net;

import java.io.UnsupportedEncodingException;

/**
 * This class represents a generic, byte buffer used to obtain integer values.
 */
public class OctetString extends OctetStringAddress
{
    /** The component separator */
    private static final char OCTET_SEPARATOR = '.';
    
    /** The empty-octets value */
    private static final byte[] EMPTY_OCTETS = new byte[0];

    /** The default character used to pad terms that are too small */
    private static final char PADDING_ZERO = '0';

    /** The default minimum length for an address term */
    private static final int DEFAULT_MIN_TERM_LENGTH = 0;
    
    /** A non-delimiter value */
    private static final char NO_DELIM = 0;
    
    /** UTF-8 charset string */
    private static final String  STRING_UTF8 = "UTF-8";

    /** 
     * Default constructor.
     */
    public OctetString()
    {
        super (EMPTY_OCTETS, true);   
    }

    /**
     * Constructor which initializes the object using an array of integer
     * terms.
     * 
     * @param octetTerms The integer terms.
     * @throws IllegalArgumentException
     */
    public OctetString(int[] octetTerms) throws IllegalArgumentException
    {
        super(octetTerms);
    }

    /**
     * Constructor which initializes the object using a byte array.
     * 
     * @param newTerms The byte array.
     * @throws IllegalArgumentException
     */
    public OctetString(byte[] newTerms) throws IllegalArgumentException
    {
        super(newTerms);
    }
  
   /**
     * Constructor which initializes the object using a byte array without 
     * creating a copy.
     * 
     * @param newTerms The byte array.
     * @param noCheck passed to the superclass unchecked constructor
     * @throws IllegalArgumentException
     */
    protected OctetString(byte[] newTerms, boolean noCheck) throws IllegalArgumentException
    {
        super(newTerms, noCheck);
    }
  
    /**
     * Constructor.
     * 
     * @param octetsStr The string of octets.
     * @param radix     The numeric radix encoding of the octets
     * @throws IllegalArgumentException
     */
    public OctetString(String octetsStr, int radix) throws IllegalArgumentException
    {
        // The terms are parsed directly, without the superclass string constructor, so the chosen
        // radix is honoured.
        terms = toByteArray(octetsStr, radix);
    }
    
    /**
     * Constructs an OctetString set to the input string.
     * 
     * @param octetsStr
     * @throws IllegalArgumentException 
     */
    public OctetString(String octetsStr) throws IllegalArgumentException
    {
        this(octetsStr, 16);
    }   

    /**
     * Constructs an OctetString set to the input octet array.
     * 
     * @param octetTerms
     * @throws IllegalArgumentException 
     */
    public OctetString(long[] octetTerms) throws IllegalArgumentException
    {
        super(octetTerms);
    }

    /**
     * Returns a copy of the address.
     */
    public Object clone()
    {
        // The unchecked constructor is used here; it still copies the terms, so the clone does not
        // share its term array with the original.
        return  new OctetString(this.terms,true);
    }
    
    /**
     * Validates the number of address terms.  Any number of octets is accepted.
     * 
     * @param numTerms The number of octets in the octets string
     */
    protected void validateTermCount(int numTerms) throws IllegalArgumentException
    {
    }

    /**
     * Computes a byte array from a dotted hexadecimal octet string.
     * 
     * @param octetsStr The octet string.
     * @throws IllegalArgumentException
     */
    protected byte[] toByteArray(String octetsStr) throws IllegalArgumentException
    {
        return toByteArray(octetsStr, 16);
    }
    
    /**
     * Computes a byte array from a dotted octet string.
     * 
     * @param  octetsStr The octet string.
     * @param  radix     The radix to use
     * @throws IllegalArgumentException
     */
    protected byte[] toByteArray(String octetsStr, int radix) throws IllegalArgumentException
    {    
        try
        {
            int dot; 
            int termCount = 0;
            
            // The first pass counts terms as dots plus one, so the array size is exact. An empty
            // string yields one empty term, which then fails to parse.
            for(dot = octetsStr.indexOf('.'); dot != -1; dot = octetsStr.indexOf('.', dot + 1))
            {    
                ++termCount;
            }
            
            ++termCount;
            
            byte[] octetTerms = new byte[termCount];
            dot = 0;
            
            int nextDot = octetsStr.indexOf('.');
            int index = 0;
            while(nextDot != -1)
            {
                // Each term is parsed in full and then narrowed to a byte, so decimal 256 becomes
                // 0 and 300 becomes 44; values are not range-checked.
                octetTerms[index] = (byte)Integer.parseInt(
                    octetsStr.substring(dot, nextDot), radix);
                ++index;
                dot = nextDot + 1;
                nextDot = octetsStr.indexOf('.', dot);
            }
            octetTerms[index] = (byte)Integer.parseInt(
		octetsStr.substring(dot), radix);
            return octetTerms;                
        }
        catch(Throwable t)
        {
            // Any parse failure, including an empty term between two dots, is reported as one
            // IllegalArgumentException that carries the input.
            throw new IllegalArgumentException(
                "Invalid octet string: " + octetsStr);
        }
        
    }

    /**
     * Converts the octets to a string: the text itself if all characters
     * are printable, otherwise the terms with Base10 (decimal) radix
     * 
     * @return The text, or the address in the form aaa.bbb.ccc.ddd
     */
    public String toString()
    {
        // Bytes that decode to printable text are shown as text; otherwise decimal dotted form is
        // used, so bytes 1, 2 are shown as "1.2".
        String s = getPrintableString(terms) ;
        return (s != null)?s:toString (10);
    }    

    /**
     * Converts the address to a string with radix
     * 
     * @param  radix - The radix to use
     * @param  minTermLength - The minimum length of a term (i.e., minimum number of digits)
     * @param  delim         - The delimiter character
     * 
     * @return The address in the form 
     *         aa:bb:cc
     */
    public String toString(int radix, int minTermLength, char delim)
    {
        StringBuffer buffer = new StringBuffer();
        
        for (int i = 0; i < terms.length; ++i)
        {
        	// NO_DELIM (char 0) suppresses the separator, for example to produce "0a0b" with radix
        	// 16 and minimum length 2.
        	if (i > 0 && delim != NO_DELIM)
            {
        		buffer.append (delim);
            }
        	
            String term = Integer.toString(maskTerm(terms[i]), radix);
            
            // Zeros are padded on the left up to minTermLength; a term already that long or longer
            // is never truncated.
            for (int index = term.length(); index < minTermLength; ++index)
            {
            	buffer.append (PADDING_ZERO);
            }

            buffer.append (term);
        }
        
        return buffer.toString();
    }
    
    /**
     * Converts an OctetString to a string with the given radix
     * 
     * @param  radix - The radix to use
     * 
     * @return The address in the form 
     *         aa.bb.cc.dd
     */
    public String toString(int radix)
    {
        return toString(radix, DEFAULT_MIN_TERM_LENGTH, OCTET_SEPARATOR);
    }

    /**
     * Compare OctetStrings. If the strings contain only printable
     * characters, they will be compared as strings. Otherwise the
     * comparison will be byte by byte
     */
    protected int compareTo(byte[] inTerms)
    {
        int comparison = 0;
        String iStr = getPrintableString(this.terms);
        String oStr = getPrintableString(inTerms);
        
        // A byte comparison is used when either side is not printable; comparing the text ignoring
        // case only when both are printable keeps equal-looking names equal.
        if (iStr == null || oStr == null)
           comparison = super.compareTo(inTerms);
        else
           comparison = iStr.compareToIgnoreCase(oStr);
        
        return comparison;
    }
    
    /**
    * Test whether a character is printable
    * @param c
    * @return boolean
    */
    public static boolean isPrintableChar(char c)
   {     
      // Printable covers 0x20 to 0x7f, which includes DEL, plus any Unicode letter or digit, so
      // decoded non-ASCII letters count as printable.
      return (( c >= 0x20 && c <= 0x7f ) || Character.isLetterOrDigit(c));
   }  
    
    /**
     * Test a sequence of bytes for printable Chars
     * @param value
     * @return String with printable chars or null
     */
    protected static String getPrintableString(byte[] value)
    {
       String s = "";
       
       try
       {
          // UTF-8 is a standard charset, so the fallback below is reached only if that lookup
          // fails.
          s = new String(value,STRING_UTF8); 
       }
       catch (UnsupportedEncodingException ex)
       {
          s = new String(value,0);
       }
       
       boolean printable = true;
       
       for (int i = 0; printable && i < s.length(); i++)
          printable = isPrintableChar(s.charAt(i));
       
       // An empty array decodes to "" and is reported as printable, so an empty OctetString prints
       // as an empty string.
       return (printable)?s:null;
    }
    
    public static final boolean allPrintableChars(byte[] value)
    {
       boolean allPrintable = true;
       
       if (getPrintableString(value) == null)
           allPrintable = false;
       
       return allPrintable;
    }
    
}
