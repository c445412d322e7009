/*
 * Holds SNMP object identifiers as long arrays and works on them mostly through static helpers.
 * Instances wrap one array and delegate equals and hashCode to the static versions, so two
 * wrappers over equal terms match as map keys. The other helpers turn arrays into dotted decimal
 * or hex text, parse dotted text, widen int and byte arrays, test prefixes, split off suffixes,
 * append terms and order arrays term by term.
 */
package com.rendato.util.net.snmp.api;

import java.util.StringTokenizer;

/**
 * Class for manipulating SNMP ObjectIDs. An ObjectID is always assumed to be a long unsigned
 * integer array. Most operations are provided as static class functions.
 */
public class ObjectID {
  
  /**
   * Stored as passed, not copied; equals and hashCode read it on each call.
   */
  private long[] oid;
  
  public ObjectID(long[] oid) {
    this.oid = oid;
  }
  
  public int hashCode(){
    return hashCode(oid);
  }
  
  /**
   * False for null and for an object that is not an ObjectID.
   */
  public boolean equals(Object obj){
    return (obj instanceof ObjectID) && equals(oid, ((ObjectID)obj).oid);
  }
  
  public static long[] sysUpTime  = new long[] { 1L, 3L, 6L, 1L, 2L, 1L, 1L, 3L, 0L };
  
  public static boolean equals(long[] oid1, long[] oid2) {
    // Two null arrays are not equal, and arrays of different length are rejected before any term
    // is compared.
    boolean result = oid1 != null && oid2 != null && oid1.length == oid2.length;
    
    if(result) {
      for(int i = 0; i < oid1.length; i++) {
        if(oid1[i] != oid2[i]) {
          result = false;
          break;
        }
      }
    }
    return result;
  }

  private static String toStringInt(long[] oid, boolean hex) {
    // An empty array also produces "null".
    if (oid == null || oid.length == 0) return new String ("null");
    switch (oid.length) {
      case 0: return new String ("empty");
      default: {
        StringBuffer s = new StringBuffer ();
        long l = oid[0];
        // Terms are joined with dots, so {1, 3, 255} gives "1.3.255", or "1.3.ff" in hex.
        s.append (hex ? Long.toHexString (l) : Long.toString (l));
        for (int i=1; i<oid.length; ++i) {
          l = oid[i];
          s.append ("." + (hex ? Long.toHexString (l) : Long.toString (l)));
        }
        return (s.toString ());
      }
    }
  }
  
  public static String toString(long[] oid) {
    return (toStringInt(oid, false));
  }

  public static String toHexString(long[] oid) {
    return (toStringInt(oid, true));
  }
             
  private static long getTermFromString (String termStr) {
    long term = 0x0;
    try {
      // A leading sign is accepted, so "-1" yields the term -1.
      term = Long.parseLong(termStr);
    } 
    catch (NumberFormatException e) {
      throw new IllegalArgumentException ("Bad term");
    }
    return (term);
  }
  
  public static long[] fromIntArray (int[] oid) {
    long[] newOID = new long[oid.length];
    for (int i=0; i!=oid.length; ++i) {
      newOID[i] = oid[i];
    }
    return (newOID);
  }

  public static long[] fromByteArray (byte[] oid) {
    long[] newOID = new long[oid.length];
    for (int i=0; i!=oid.length; ++i) {
      // if negative then convert to unsigned
      int term = 0xFF & oid[i];
      newOID[i] = term;
    }
    return (newOID);
  }

  public static long[] fromString (String oidString) {
    if (oidString == null) throw new IllegalArgumentException ("null input");
    // Empty tokens are skipped, so "1..3" and ".1.3" both parse to {1, 3} and an input with no
    // terms gives an empty array.
    StringTokenizer tokens = new StringTokenizer (oidString, ".");
    long[] oid = new long[tokens.countTokens ()];
    int index = 0;
    while (tokens. hasMoreTokens ()) {
      oid[index++] = getTermFromString (tokens.nextToken ());
    }
    return (oid);
  }
  
  /**
   * Returns the first index where the terms differ, oid2.length when all of oid2 matches the start
   * of oid1, or -1 when oid1 ends first. With oid1 {1,3,6}: oid2 {1,3} gives 2, {1,4} gives 1,
   * {1,3,6,1} gives -1.
   */
  private static int getDifferingIndex(long[] oid1, long[] oid2) {
    if (oid1 == null || oid2 == null) return -1;
    int index = 0;
    for (index=0; index<oid2.length; ++index) {
      if (index >= oid1.length) {
        index = -1;
        break;
      }
      if (oid1[index] != oid2[index]) break;
    }
    return (index);
  }

 
  public static boolean hasPrefix (long[] oid, long[] possiblePrefix) {
    // An empty prefix matches any non-null oid.
    return (getDifferingIndex (oid, possiblePrefix) == possiblePrefix.length);
  }
  
  
  public static long[] getSuffix (long[] oid, long[] prefix) {
    if (oid == null || prefix == null) return (null);
    long[] suffix = null;
    int index = getDifferingIndex (oid, prefix);
    // The match must cover the whole prefix and leave at least one term, so equal arrays give
    // null; {1,3,6,1} with prefix {1,3} gives {6,1}.
    if (index == prefix.length && index < oid.length) {
      suffix = new long[oid.length - index];
      System.arraycopy (oid, index, suffix, 0, suffix.length);
    }
    return (suffix);
  }
  

  public static long[] append (long[] oid, int term) {
    long[] newOID = new long[oid.length + 1];
    System.arraycopy (oid, 0, newOID, 0, oid.length);
    // The int term is widened with its sign, so -1 stays -1.
    newOID[oid.length] = term;
    return (newOID);
  }

  public static long[] append (long[] oid, long term) {
    long[] newOID = new long[oid.length + 1];
    System.arraycopy (oid, 0, newOID, 0, oid.length);
    newOID[oid.length] = term;
    return (newOID);
  }
  
  public static long[] append (long[] oid, long[] oid2) {
    long[] newOID = new long[oid.length + oid2.length];
    System.arraycopy (oid, 0, newOID, 0, oid.length);
    System.arraycopy (oid2, 0, newOID, oid.length, oid2.length);
    return (newOID);
  }
  
  public static long[] append (long[] oid, int[] oid2) {
    long[] newOID = new long[oid.length + oid2.length];
    System.arraycopy (oid, 0, newOID, 0, oid.length);
    // Each int is widened and written after the existing terms.
    for (int i=0, destIndex=oid.length; i!=oid2.length; ++i, ++destIndex) {
      newOID[destIndex] = oid2[i];
    }
    return (newOID);
  }
  
  public static long[] append (long[] oid, byte[] oid2) {
    long[] newOID = new long[oid.length + oid2.length];
    System.arraycopy (oid, 0, newOID, 0, oid.length);
    for (int i=0, destIndex=oid.length; i!=oid2.length; ++i, ++destIndex) {
      // if negative then convert to unsigned
      int term = 0xFF & oid2[i];
      newOID[destIndex] = term;
    }
    return (newOID);
  }

  /*
   * Multiplicative hash over all terms of the OID.
   */
  public static int hashCode (long[] oid) {
    int hashValue = 0;
    if (oid != null) {
      for (int i=0; i<oid.length; ++i) {
        // Null and empty arrays both hash to 0; {1} gives 2654435769, which wraps to -1640531527
        // when cast to int.
        hashValue = (int)((hashValue + oid[i]) * 2654435769L);
      }
    }
    return hashValue;
  }
  
  /*
   * Lexicographic comparison of the terms; a shorter OID sorts before a longer one
   * sharing the same prefix.
   */
  public static int compare(long[] leftOid, long[] rightOid) {
    int compResult = 0;

    int leftCount = 0;
    if (leftOid != null) {
      leftCount = leftOid.length;
    }
    int rightCount = 0;
    if (rightOid != null) {
      rightCount = rightOid.length;
    }
    // A null array counts as length zero, so null and empty compare equal.
    int endCount = (leftCount < rightCount ? leftCount : rightCount);
    
    // Stops at the first differing term or after the shared length: {1,4} against {1,3,6} gives 1
    // at index 1, while {1,3} against {1,3,6} reaches the length check and gives -1.
    for (int i = 0; compResult == 0;) {
      if (i < endCount) {
        if (leftOid[i] < rightOid[i]) {
          compResult = -1;
        } else if (leftOid[i] > rightOid[i]) {
          compResult = 1;
        }
        i++;
      } else {
        if (leftCount < rightCount) {
          compResult = -1;
        } else if (leftCount > rightCount) {
          compResult = 1;
        }
        break;
      }
    }
    
    return compResult;
  }
}
