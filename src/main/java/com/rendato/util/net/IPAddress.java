package com.rendato.util.net;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * An IP Address class designed for easy IP address manipulation and
 * storage.
 *
 * The <code>IPAddress</code> class holds an IP version 4 (32 bits) or
 * IP version 6 (128 bits) address stored as a byte array.
 * IP addresses can be initialized from an int[] array, a byte[]
 * array (which is the format used by java.net.InetAddress),
 * a long[] array, an int, a String, or an InetAddress object.
 */

public class IPAddress extends OctetStringAddress {

  static final long serialVersionUID = -6386003118174804439L;

  /**
   * The wildcard character "*", used as a place-holder for a term
   * in an IP address.
   */

  public static final String WILDCARD = "*";

  /**
   * The internal natural mask for class A networks.
   */

  private static final byte[] CLASS_A_NATURAL_MASK = {
    (byte) 255, (byte) 0, (byte) 0, (byte) 0};

  /**
   * The internal natural mask for class B networks.
   */

  private static final byte[] CLASS_B_NATURAL_MASK = {
    (byte) 255, (byte) 255, (byte) 0, (byte) 0};

  /**
   * The internal natural mask for class C networks.
   */

  private static final byte[] CLASS_C_NATURAL_MASK = {
    (byte) 255, (byte) 255, (byte) 255, (byte) 0};

  /**
   * The internal prefix for the private class A network.
   */

  private static final byte[] PRIVATE_CLASS_A_NETWORK = {
    (byte) 10, (byte) 0, (byte) 0, (byte) 0};

  /**
   * The internal prefix for the private class B networks.
   */

  private static final byte[] PRIVATE_CLASS_B_NETWORK = {
    (byte) 172, (byte) 16, (byte) 0, (byte) 0};

  /**
   * The internal prefix for the private class C networks.
   */

  private static final byte[] PRIVATE_CLASS_C_NETWORK = {
    (byte) 192, (byte) 168, (byte) 0, (byte) 0};

  /**
   * The internal value of the first term of a local IPv6 address.
   */

  private static final byte IPV6_LOCAL_TERM0 = (byte) 0xfe;

  /**
   * The internal value of the first bits of the second term of a local or
   * link-local IPv6 address.
   */

  private static final byte IPV6_LOCAL_MASK1 = (byte) 0xc0;

  /**
   * The internal value of the second term of a link local IPv6 address,
   * masked by IPV6_LOCAL_MASK1 for the first two bits of the second term.
   */

  private static final byte IPV6_LINK_LOCAL_TERM1 = (byte) 0x80;

  /**
   * The internal value of the second term of a site local IPv6 address,
   * masked by IPV6_LOCAL_MASK1 for the first two bits of the second term.
   */

  private static final byte IPV6_SITE_LOCAL_TERM1 = (byte) 0xc0;

  /**
   * The internal prefix for the reserved class D network.
   */

  private static final byte[] RESERVED_CLASS_D_NETWORK = {
    (byte) 224, (byte) 0, (byte) 0, (byte) 0};

  /**
   * The internal value of the all local class D network.
   */

  private static final byte[] ALL_LOCAL_CLASS_D_NETWORK = {
    (byte) 224, (byte) 0, (byte) 0, (byte) 1};

  /**
   * The internal value of the Local broadcast address.
   */

  private static final byte[] LOCAL_BROADCAST_ADDRESS = {
    (byte) 255, (byte) 255, (byte) 255, (byte) 255};

  /**
   * The internal value of the unspecified IPv4 address.
   */

  private static final byte[] IPV4_UNSPECIFIED_ADDRESS = {
    (byte) 0, (byte) 0, (byte) 0, (byte) 0};

  /**
   * The internal value of the unspecified IPv6 address.
   */

  private static final byte[] IPV6_UNSPECIFIED_ADDRESS = {
    (byte) 0, (byte) 0, (byte) 0, (byte) 0,
    (byte) 0, (byte) 0, (byte) 0, (byte) 0,
    (byte) 0, (byte) 0, (byte) 0, (byte) 0,
    (byte) 0, (byte) 0, (byte) 0, (byte) 0};

  /**
   * The internal value of the 127/8 address prefix.
   */

  private static final byte IPV4_LOOPBACK_PREFIX = (byte) 127;

  /**
   * The internal value of the IPv6 loopback address.
   */

  private static final byte[] IPV6_LOOPBACK_ADDRESS = {
    (byte) 0, (byte) 0, (byte) 0, (byte) 0,
    (byte) 0, (byte) 0, (byte) 0, (byte) 0,
    (byte) 0, (byte) 0, (byte) 0, (byte) 0,
    (byte) 0, (byte) 0, (byte) 0, (byte) 1};

  /**
   * The IPv4 version.
   */

  public static final int IPV4_VERSION = 4;

  /**
   * The IPv6 version.
   */

  public static final int IPV6_VERSION = 6;

  /**
   * The internal number of terms in an IPv4 address.
   */

  private static final int IPV4_TERM_COUNT = 4;

  /**
   * The internal number of terms in an IPv6 address.
   */

  private static final int IPV6_TERM_COUNT = 16;

  /**
   * The internal radix used in IPv4 addresses.
   */

  private static final int IPV4_RADIX = 10;

  /**
   * The internal radix used in IPv6 addresses.
   */

  private static final int IPV6_RADIX = 16;

  /**
   * The delimiter character used in IPv4 addresses.
   */

  private static final char IPV4_DELIMITER = '.';

  /**
   * The delimiter character used in IPv6 addresses.
   */

  private static final char IPV6_DELIMITER = ':';

  /**
   * The maximum value of an eight-bit IPv4 term.
   */

  private static final int MAX_V4_TERM_VALUE = 255;

  /**
   * The minimum value of an eight-bit IPv4 term.
   */

  private static final int MIN_V4_TERM_VALUE = 0;

  /**
   * The maximum value of a sixteen-bit IPv6 term.
   */

  private static final int MAX_V6_TERM_VALUE = 65535;

  /**
   * The minimum value of a sixteen-bit IPv6 term.
   */

  private static final int MIN_V6_TERM_VALUE = 0;

  /**
   * An unknown IP address class.
   */

  public static final int CLASS_U = 0;

  /**
   * An IP address class A.
   */

  public static final int CLASS_A = 127;

  /**
   * An IP address class B.
   */

  public static final int CLASS_B = 191;

  /**
   * An IP address class C.
   */

  public static final int CLASS_C = 223;

  /**
   * An IP address class D.
   */

  public static final int CLASS_D = 239;

  /**
   * An IP address class E.
   */

  public static final int CLASS_E = 255;

  /**
   * Construct a new IPv4 address initialized to be 0.0.0.0.
   * The address is initialized to have 4 bytes.
   */

  public IPAddress() {
    // The constant is copied so that later in-place changes, such as setTerm or setNetworkAddress,
    // cannot alter the shared all-zero array.
    super(copyTerms(IPV4_UNSPECIFIED_ADDRESS), true);
  }

  /**
   * Construct a new IPv4 address from a 32-bit int.
   *
   * @param newTerms The value to set the address to.
   */

  public IPAddress(int newTerms) {
    super(IPAddress.toByteArray(newTerms));
  }

  /**
   * A private method to convert from an int value to a
   * byte[] array.
   *
   * @param newTerms The int value.
   *
   * @return The byte[] array value of newTerms.
   */

  private static final byte[] toByteArray(int newTerms) {
    byte[] terms = new byte[IPV4_TERM_COUNT];
    for(int index = terms.length - 1; index >= 0; --index) {
      // The lowest byte of the int goes last, so 0xc0a80001 becomes 192, 168, 0, 1. Sign extension
      // from the shift never reaches a stored byte, because only four bytes are taken.
      terms[index] = (byte) newTerms;
      newTerms >>= BITS_IN_BYTE;
    }
    return terms;
  }

  /**
   * Construct a new IPv4 address initialized to be the address
   * represented by the four bytes <code>newTerm0</code>,
   * <code>newTerm1</code>, <code>newTerm2</code>, and
   * <code>newTerm3</code>.  Each argument should be a value
   * between 0 and 255.
   *
   * @param newTerm0 The first term of the new address.
   *
   * @param newTerm1 The second term of the new address.
   *
   * @param newTerm2 The third term of the new address.
   *
   * @param newTerm3 The fourth term of the new address.
   *
   * @exception IllegalArgumentException if a term is not valid.
   */

  public IPAddress(int newTerm0, int newTerm1, int newTerm2,
                   int newTerm3) throws IllegalArgumentException {
    super(IPAddress.toByteArray(newTerm0, newTerm1, newTerm2, newTerm3));
  }

  /**
   * A private method to convert from four int values to a
   * byte[] array.
   *
   * @param newTerm0 The first int value.
   *
   * @param newTerm1 The second int value.
   *
   * @param newTerm2 The third int value.
   *
   * @param newTerm3 The fourth int value.
   *
   * @exception IllegalArgumentException if a term is not valid.
   *
   * @return A byte[] array of the given values.
   */

  private static final byte[] toByteArray(int newTerm0, int newTerm1,
                                          int newTerm2, int newTerm3)
    throws IllegalArgumentException {
    byte[] terms = new byte[IPV4_TERM_COUNT];
    // Each term is checked before the cast to byte, since the cast alone would silently wrap a
    // value like 256 to 0.
    validateTerm(newTerm0);
    terms[0] = (byte) newTerm0;
    validateTerm(newTerm1);
    terms[1] = (byte) newTerm1;
    validateTerm(newTerm2);
    terms[2] = (byte) newTerm2;
    validateTerm(newTerm3);
    terms[3] = (byte) newTerm3;
    return terms;
  }

  /**
   * Construct a new IP address (IPv4 for a four element
   * array, IPv6 for a 16 element array) from an int[]
   * array.
   *
   * @param newTerms An int[] array of the terms.
   *
   * @exception IllegalArgumentException if the terms are not valid.
   */

  public IPAddress(int[] newTerms) throws IllegalArgumentException {
    super(newTerms);
  }

  /**
   * Construct a new IP address (IPv4 for a four element
   * array, IPv6 for a 16 element array) from a byte[]
   * array.
   *
   * @param newTerms A byte[] array of the terms.
   *
   * @exception IllegalArgumentException if the terms are not valid.
   */

  public IPAddress(byte[] newTerms) throws IllegalArgumentException {
    super(newTerms);
  }

  /**
   * Construct a new IP address from a long[] array.
   *
   * @param newTerms A long[] array of the terms.
   *
   * @exception IllegalArgumentException if the terms are not valid.
   */

  public IPAddress(long[] newTerms) throws IllegalArgumentException {
    super(newTerms);
  }

  /**
   * Construct a new IP address from a String value, either
   * in the dotted-decimal IPv4 format or in the colon IPv6 format.
   * Anything up to and including a "/" (slash) character is ignored.
   *
   * @param stringAddress A String representation of an IP address.
   *
   * @exception UnknownHostException if the address is invalid.
   */

  public IPAddress(String stringAddress) throws UnknownHostException {
    super(stringAddress);
  }

  /**
   * Construct a new IP address from an
   * InetAddress object.
   *
   * @param inAddress An IPAddress in an InetAddress wrapper.
   *
   */

  public IPAddress(InetAddress inAddress) {
    // InetAddress supplies the network-order bytes, four for IPv4 or sixteen for IPv6, which are
    // stored without reinterpretation.
    super(copyTerms(inAddress.getAddress()));
  }

  /**
   * Construct a new IP address from an
   * IPAddress object.
   *
   * @param inAddress An IPAddress.
   *
   */

  public IPAddress(IPAddress inAddress) {
    super(inAddress.getAddress());
  }

  /**
   * Private constructor to create an IPAddress without
   * checking the terms for validity and just setting them.
   * Warning: use with care.
   *
   * @param newTerms The term array.
   *
   * @param dummy A dummy boolean to make the method signature differ.
   */

  private IPAddress(byte[] newTerms, boolean dummy) {
    // The boolean only makes this signature different from the checked byte[] constructor. The
    // terms are stored without validation.
    super(newTerms, dummy);
  }

  /**
   * Return a copy of this object.
   *
   * @return A copy of this object.
   */

  public Object clone() {
    return new IPAddress(terms, true);
  }

  /**
   * The host address stored in this object in an InetAddress wrapper,
   * for use with older java.net classes.
   *
   * @return An InetAddress of this IPAddress.
   *
   * @exception UnknownHostException if the address is invalid
   * or unknown or not convertible to an IP address according to a name service.
   */

  public final InetAddress getInetAddress() throws UnknownHostException {
    // A literal address string is passed, so the lookup parses it rather than resolving a host
    // name.
    return InetAddress.getByName(getHostAddress());
  }

  /**
   * Checks that the number of terms is four or 16.
   *
   * @param numTerms The number of terms.
   *
   * @exception IllegalArgumentException if the number of terms is
   * positive and not four or 16.
   */

  public final void validateTermCount(int numTerms) throws IllegalArgumentException {
    // A count of zero or less passes. Only positive counts other than 4 and 16 are rejected.
    if(numTerms > 0 && numTerms != IPV4_TERM_COUNT && numTerms != IPV6_TERM_COUNT) {
      throw new IllegalArgumentException(IPAddress.class.getName() + ".IllegalTermCount " + numTerms);
    }
  }

  /**
   * Converts a string IP address to a byte[] array:  IPv6 if the
   * string contains a ':', IPv4 otherwise.  Compressed zero fields
   * ("::") and trailing dotted-decimal terms in IPv6 addresses
   * are accepted.  The term count must be four for IPv4 and 16 for
   * IPv6.
   *
   * @param stringAddress The String address to convert.
   *
   * @return The byte[] array.
   *
   * @exception UnknownHostException if the address is invalid.
   */

  protected final byte[] toByteArray(String stringAddress) throws UnknownHostException {

    // keep only the part after an optional slash

    int slashIndex = stringAddress.indexOf('/');
    if(slashIndex != -1) {
      stringAddress = stringAddress.substring(slashIndex + 1);
    }

    // A single ':' anywhere makes this a 16-byte IPv6 address. Without one, the buffer is sized
    // for four IPv4 bytes.
    int termMax = IPV6_TERM_COUNT;
    int nextIndex = stringAddress.indexOf(IPV6_DELIMITER);
    if(nextIndex == -1) {
      termMax = IPV4_TERM_COUNT;
    }
    byte[] newTerms = new byte[termMax];
    int radix = IPV6_RADIX;
    // Each hex group fills two bytes. The dotted section below switches this to one byte per
    // decimal term.
    int byteCount = 2;
    int termCount = 0;
    int charIndex = 0;
    // This is the byte index where the "::" gap begins, or -1 if there is none. A second "::" is
    // rejected, since the gap could then not be placed.
    int compressIndex = -1;

    // process IPv6 terms first

    while((nextIndex != -1) && (termCount < termMax)) {

      // An empty field between two colons marks the compressed zero run.
      if(charIndex == nextIndex) {

        // second compressed zero term

        if(compressIndex != -1)
          throw new UnknownHostException(stringAddress);

        // remember where the compressed zeros start

        compressIndex = termCount;
        if(charIndex == 0) {

          // the second character must be the delimiter

          if(stringAddress.charAt(1) != IPV6_DELIMITER)
            throw new UnknownHostException(stringAddress);
          // For a leading "::", both indices step past the first colon. The second colon is then
          // treated as the empty field, so the gap starts at byte 0.
          ++charIndex;
          ++nextIndex;
        }
      } else {

        // get two bytes out of buffer

        String nextString = stringAddress.substring(charIndex, nextIndex);
        int term = getTermFromString(stringAddress, nextString, radix, byteCount);
        // The high byte goes first, so the group "0a05" is stored as 0x0a, 0x05.
        newTerms[termCount] = (byte) (term >> BITS_IN_BYTE);
        ++termCount;
        newTerms[termCount] = (byte) term;
        ++termCount;
      }
      // The loop also stops once termMax bytes are filled. Any text left over is caught by the
      // checks after the last term.
      charIndex = nextIndex + 1;
      nextIndex = stringAddress.indexOf(IPV6_DELIMITER, charIndex);
    }

    // then IPv4 decimal numbers

    nextIndex = stringAddress.indexOf(IPV4_DELIMITER, charIndex);
    if(nextIndex != -1) {
      radix = IPV4_RADIX;
      byteCount = 1;
    }

    // Each dotted term fills exactly one byte, and getTermFromString is given byteCount 1 to limit
    // its range.
    while((nextIndex != -1) && (termCount < termMax)) {

      // empty terms are not allowed

      if(charIndex == nextIndex)
        throw new UnknownHostException(stringAddress);

      // get the next byte and check that it is within range

      String nextString = stringAddress.substring(charIndex, nextIndex);
      int nextValue = getTermFromString(stringAddress, nextString, radix, byteCount);
      newTerms[termCount] = (byte) nextValue;

      charIndex = nextIndex + 1;
      ++termCount;
      nextIndex = stringAddress.indexOf(IPV4_DELIMITER, charIndex);
    }

    // read the last term

    if((termCount < termMax) && (charIndex < stringAddress.length())) {

      // check that the last term is within range

      String nextString = stringAddress.substring(charIndex);
      int term = getTermFromString(stringAddress, nextString, radix, byteCount);

      // an IPv6 term fills two bytes

      if(radix == IPV6_RADIX) {
        // A final hex group still fills two bytes. A final decimal term fills one.
        newTerms[termCount] = (byte) (term >> BITS_IN_BYTE);
        ++termCount;
      }
      newTerms[termCount] = (byte) term;
      ++termCount;

    } else if((charIndex < stringAddress.length()) ||
              (charIndex == stringAddress.length()) && (compressIndex != termCount))

      // an IPv4 or IPv6 address cannot have terms left over, nor end in a
      // delimiter unless that delimiter is the compressed zero field

      throw new UnknownHostException(stringAddress);

    // expand the compressed zero field

    if(compressIndex != -1) {
      // restCount is the number of zero bytes the gap must supply. For "1::2", four bytes are
      // parsed, the gap starts at 2, and restCount is 12.
      int restCount = termMax - termCount;
      // A "::" in a string that already supplies all 16 bytes would stand for nothing, so it is
      // rejected.
      if(restCount == 0)
        throw new UnknownHostException(stringAddress);
      // The tail is copied from the end backwards so that it is not overwritten before it is
      // moved. For "1::2", bytes 2..3 move to 14..15, and bytes 2..13 are then zeroed.
      for(int index = termMax - 1; index >= restCount + compressIndex; --index)
        newTerms[index] = newTerms[index - restCount];
      for(int index = compressIndex; index < compressIndex + restCount; ++index)
        newTerms[index] = 0;
      termCount = termMax;
    }

    try {
      // This rejects short addresses such as "1.2.3" (three bytes) or "1:2:3" (six bytes). Any
      // error surfaces as UnknownHostException.
      validateTermCount(termCount);
    } catch(IllegalArgumentException except) {
      throw new UnknownHostException(stringAddress);
    }
    return newTerms;
  }

  /**
   * Returns a standard String representation of this IPv4 address.
   *
   * @return A standard String representation of this IPv4 address.
   */

  private final String getIPv4HostAddress() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(maskTerm(terms[0]));
    for(int index = 1; index < terms.length; ++index) {
      buffer.append(IPV4_DELIMITER);
      buffer.append(maskTerm(terms[index]));
    }
    return buffer.toString();
  }

  /**
   * Returns a standard String representation of this IPv6 address.
   *
   * @return A standard String representation of this IPv6 address.
   */

  private final String getIPv6HostAddress() {
    StringBuffer buffer = new StringBuffer();

    // find longest run of zeros

    int currentCompressIndex = -1;
    int currentCompressLength = 0;

    int maxCompressIndex = -1;
    int maxCompressLength = 0;

    // Zero runs are counted in 16-bit groups, not bytes. A group counts as zero only when both of
    // its bytes are zero.
    for(int index = 0; index < terms.length; index += 2) {
      if(terms[index] == 0 && terms[index + 1] == 0) {
        if(currentCompressIndex == -1) {
          // The run length is counted in groups, while the index is a byte position.
          currentCompressIndex = index;
          currentCompressLength = 1;
        } else
          ++currentCompressLength;
      } else {

        // record longest run of two-byte zeros

        if(currentCompressIndex != -1 && currentCompressLength > maxCompressLength) {
          maxCompressLength = currentCompressLength;
          maxCompressIndex = currentCompressIndex;
        }
        currentCompressIndex = -1;
        currentCompressLength = 0;
      }
    }

    // record final, or only continous run of two-byte zeros

    if(currentCompressIndex != -1 && currentCompressLength > maxCompressLength) {
      maxCompressLength = currentCompressLength;
      maxCompressIndex = currentCompressIndex;
    }

    // compressEndIndex is the byte index just past the compressed run. For a run starting at byte
    // 4 with 3 groups, it is 4 + 3 + 3 = 10. The default, terms.length + 1, never matches the
    // trailing-colon check below.
    int compressEndIndex = terms.length + 1;
    if(maxCompressIndex != -1)
      compressEndIndex = maxCompressIndex + maxCompressLength + maxCompressLength;

    // construct string output

    for(int index = 0; index < terms.length; index += 2) {

      // double delimiter for zeroes

      if(index == maxCompressIndex) {
        // Only one colon is written here. The next group writes its own leading colon, which
        // together form "::". A run at byte 0 therefore yields "::1".
        buffer.append(IPV6_DELIMITER);
      } else if((maxCompressIndex == -1) || (index < maxCompressIndex) || (index >= compressEndIndex)) {
        // Groups inside the compressed run produce no output at all.
        if(index > 0)
          buffer.append(IPV6_DELIMITER);

        // concatenate two bytes

        int nextTerm = maskTerm(terms[index + 1]);
        // A zero high byte is omitted. A nonzero one is followed by the low byte padded to two hex
        // digits, so 0x0a05 prints as "a05" and 0x0005 as "5".
        if(terms[index] != 0) {
          buffer.append(Integer.toString(maskTerm(terms[index]), IPV6_RADIX));

          // insert a zero to maintain two byte format

          if(nextTerm < IPV6_RADIX)
            buffer.append('0');
        }
        buffer.append(Integer.toString(nextTerm, IPV6_RADIX));
      }
    }

    // double delimiter for zeroes

    if(terms.length == compressEndIndex)
      buffer.append(IPV6_DELIMITER);

    return buffer.toString();
  }

  /**
   * Returns a standard String representation of this IP address,
   * either IPv4 or IPv6.
   *
   * @return A standard String representation of this IP address.
   */

  public final String getHostAddress() {

    // agnostically return String host address

    String result;
    if(getVersion() == IPV4_VERSION) {
      result = getIPv4HostAddress();
    } else {
      result = getIPv6HostAddress();
    }
    return result;
  }

  /**
   * Returns a standard String representation of this IP address,
   * either IPv4 or IPv6.
   *
   * @return A String representation of this IP address.
   */

  public final String toString() {
    return getHostAddress();
  }

  /**
   * Increment the node portion of this address, keeping the result
   * within the given subnet.
   *
   * @param subnet The subnet.
   *
   * @param subnetMask The subnet mask.
   */

  public final void increment(IPAddress subnet, IPAddress subnetMask) {

    // set all network bits so the increment only changes the node bits

    setNetworkAddress(subnetMask, subnetMask);

    increment();

    // set new value to be set within subnet

    setNetworkAddress(subnet, subnetMask);
  }

  /**
   * The version (IPV4 or IPV6).
   *
   * @return The version.
   */

  public final int getVersion() {
    // The version is derived from the array length alone. Any length other than four is treated as
    // IPv6.
    if(terms.length == IPV4_TERM_COUNT)
      return IPV4_VERSION;
    else
      return IPV6_VERSION;
  }

  /**
   * The IP address class.
   *
   * @return The IP address class.
   */

  public final int getIPClass() {
    // The class comes from the first byte alone, using the constants as inclusive upper bounds.
    // For example, 134 gives CLASS_B and 224..239 gives CLASS_D. Every byte value is at most 255,
    // so CLASS_U is never returned. IPv6 addresses are classified by their first byte in the same
    // way.
    int firstTerm = maskTerm(terms[0]);
    if(firstTerm <= CLASS_A)
      return CLASS_A;
    else if (firstTerm <= CLASS_B)
      return CLASS_B;
    else if (firstTerm <= CLASS_C)
      return CLASS_C;
    else if (firstTerm <= CLASS_D)
      return CLASS_D;
    else if (firstTerm <= CLASS_E)
      return CLASS_E;
    else
      return CLASS_U;
  }

  /**
   * Whether the class matches the IP address class.
   *
   * @param testIPClass The class to test against.
   *
   * @return Whether the class matches the IP address class.
   */

  public final boolean isIPClass(int testIPClass) {
    return getIPClass() == testIPClass;
  }

  /**
   * The IPv6 embedded IPv4 address, either as a compatible or a
   * mapped address (according to the supportsIPv6 flag), from the
   * current IPv4 address.
   *
   * @param supportsIPv6 Whether or not to embed as a compatible
   * or a mapped address.
   *
   * @exception IllegalStateException if the address is not IPv4.
   *
   * @return The embedded IPv6 address.
   */

  public final IPAddress embedIPv4Address(boolean supportsIPv6)
    throws IllegalStateException {
    // Only four-byte addresses can be embedded, because the copy below reads exactly four source
    // bytes.
    if(getVersion() != IPV4_VERSION)
      throw new IllegalStateException(getClass().getName() +
                                       ".IllegalVersion " + getVersion());
    byte[] newTerms = new byte[IPV6_TERM_COUNT];
    // Bytes 0..9 are zero. Bytes 10..11 are ff for a mapped address (::ffff:a.b.c.d) or 00 for a
    // compatible one (::a.b.c.d). The IPv4 bytes fill 12..15.
    for(int index = 0; index < 10; ++index)
      newTerms[index] = (byte) 0;

    // mapped addresses use ::ffff:, compatible addresses use ::

    byte embeddedValue = (byte) 255;
    if(supportsIPv6)
      embeddedValue = (byte) 0;

    for(int index = 10; index < 12; ++index)
      newTerms[index] = embeddedValue;
    for(int index = 12; index < IPV6_TERM_COUNT; ++index)
      newTerms[index] = terms[index - 12];
    return new IPAddress(newTerms, true);
  }

  /**
   * The natural IP mask of this address.
   *
   * @exception IllegalStateException if the address is not
   * class A, B, or C.
   *
   * @return The natural mask of this IP address.
   */

  public final IPAddress getNaturalMask()
    throws IllegalStateException {
    // The shared mask arrays are passed to the unchecked constructor.
    byte[] newTerms = null;
    switch(getIPClass()) {
    case CLASS_A:
      newTerms = CLASS_A_NATURAL_MASK;
      break;
    case CLASS_B:
      newTerms = CLASS_B_NATURAL_MASK;
      break;
    case CLASS_C:
      newTerms = CLASS_C_NATURAL_MASK;
      break;
    default:
      throw new IllegalStateException(getClass().getName() + ".IllegalIPClass " + getIPClass());
    }
    return new IPAddress(newTerms, true);
  }

  /**
   * The natural IPv4 network address.
   *
   * @exception IllegalStateException if the address is not
   * class A, B, or C.
   *
   * @return The natural network address.
   */

  public final IPAddress getNaturalNetworkAddress()
    throws IllegalStateException {
    byte[] newTerms = copyTerms(terms);
    switch(getIPClass()) {
    case CLASS_A:
      newTerms[1] = 0;
    case CLASS_B:
      newTerms[2] = 0;
    case CLASS_C:
      break;
    default:
      throw new IllegalStateException(getClass().getName() + ".IllegalIPClass " + getIPClass());
    }
    newTerms[3] = 0;
    return new IPAddress(newTerms, true);
  }

  /**
   * The network address in reference to the specified mask.
   *
   * @param subnetMask The mask.
   *
   * @exception IllegalArgumentException if the mask is not valid
   * for this address.
   *
   * @return The network address with the given subnet mask.
   */

  public final IPAddress getNetworkAddress(IPAddress subnetMask)
    throws IllegalArgumentException {
    return (IPAddress) andNew(subnetMask);
  }

  /**
   * The natural IPv4 node address.
   *
   * @exception IllegalStateException if the address is not
   * class A, B, or C.
   *
   * @return The natural node address.
   */

  public final IPAddress getNaturalNodeAddress()
    throws IllegalStateException {
    byte[] newTerms = copyTerms(terms);
    switch(getIPClass()) {
    case CLASS_A:
      break;
    case CLASS_C:
      newTerms[2] = 0;
    case CLASS_B:
      newTerms[1] = 0;
      break;
    default:
      throw new IllegalStateException(getClass().getName() + ".IllegalIPClass " + getIPClass());
    }
    newTerms[0] = 0;
    return new IPAddress(newTerms, true);
  }

  /**
   * The node address in reference to the specified mask.
   *
   * @param subnetMask The mask.
   *
   * @exception IllegalArgumentException if the mask is not valid
   * for this address.
   *
   * @return The node address with the given subnet mask.
   */

  public final IPAddress getNodeAddress(IPAddress subnetMask)
    throws IllegalArgumentException {
    return (IPAddress) nandNew(subnetMask);
  }

  /**
   * Set the network portion of this address in reference to the
   * specified mask.
   *
   * @param subnet The subnet.
   *
   * @param subnetMask The mask.  Masked bits of this address are
   * cleared before the subnet bits are set.
   *
   * @exception IllegalArgumentException if the lengths of the address
   * objects are not the same.
   */

  public final void setNetworkAddress(IPAddress subnet, IPAddress subnetMask)
    throws IllegalArgumentException {

    // force simple case

    validateEqualTermCount(subnet.terms.length);
    // Both operands must have this address's length. IPv4 and IPv6 values cannot be mixed.
    validateEqualTermCount(subnetMask.terms.length);

    // Bits under the mask are cleared and then ORed with the subnet. Subnet bits outside the mask
    // therefore also end up set in this address.
    for(int index = 0; index < terms.length; ++index)
      terms[index] = (byte) ((terms[index] & ~subnetMask.terms[index]) |
                             subnet.terms[index]);
  }

  /**
   * Return if this address is within the specified subnet.
   *
   * @param subnet The subnet.
   *
   * @param subnetMask The mask.
   *
   * @exception IllegalArgumentException if both terms are not the same size.
   *
   * @return True if this address is in the subnet with the mask.
   */

  public final boolean isInSubnet(IPAddress subnet, IPAddress subnetMask)
    throws IllegalArgumentException {

    // force simple case

    validateEqualTermCount(subnet.terms.length);
    validateEqualTermCount(subnetMask.terms.length);

    boolean isContained = true;
    for(int index = 0; isContained && (index < terms.length); ++index) {
      // The comparison is made on bytes, so the AND result is cast back to byte before it is
      // compared with the signed subnet byte.
      if(subnet.terms[index] != (byte) (terms[index] & subnetMask.terms[index]))
        isContained = false;
    }
    return isContained;
  }

  /**
   * Return if an address is within the specified subnet.
   *
   * @param ipAddr The address to test.
   *
   * @param subnet The subnet.
   *
   * @param subnetMask The mask.
   *
   * @return True if the address is in the subnet with the mask.
   */

  public static final boolean isInSubnet(int[] ipAddr, IPAddress subnet,
                                         IPAddress subnetMask) {

    // force equal length terms

    if((subnet.terms.length != ipAddr.length) ||
       (subnetMask.terms.length != ipAddr.length)) {
      // Unlike the instance method, a length mismatch gives false here instead of throwing.
      return false;
    }

    // search for inequality
    for(int index = 0; index < ipAddr.length; ++index) {
      // Each int is ANDed and truncated to a byte. Only the low eight bits of each element take
      // part.
      if(subnet.terms[index] != (byte) (ipAddr[index] & subnetMask.terms[index]))
        return false;
    }
    return true;
  }

  /**
   * Whether this address is an IPv4 loopback address.
   *
   * @return True if this object is an IPv4 loopback address.
   */

  private final boolean isLoopbackAddressV4() {
    // Any first byte of 127 counts, covering the whole 127/8 block.
    return terms[0] == IPV4_LOOPBACK_PREFIX;
  }

  /**
   * Whether this address is the IPv6 loopback address.
   *
   * @return True if this object is the IPv6 loopback address.
   */

  private final boolean isLoopbackAddressV6() {
    // This compares all 16 bytes with ::1.
    return equals(IPV6_LOOPBACK_ADDRESS);
  }

  /**
   * Whether another IPAddress object equals this one.
   *
   * @param in The object to test against.
   *
   * @return True if the objects are equal.
   */

  public boolean equals(Object in) {
    boolean isEqual = false;
    if(in instanceof IPAddress) {
      IPAddress inIP = (IPAddress) in;
      // Equality depends only on the stored bytes. A four-byte and a sixteen-byte address are
      // never equal.
      isEqual = equals(inIP.terms);
    }
    return isEqual;
  }

  /**
   * Whether this address is the loopback address.
   *
   * @return True if this object is the loopback address.
   */

  public final boolean isLoopbackAddress() {
    if(getVersion() == IPV4_VERSION)
      return isLoopbackAddressV4();
    else
      return isLoopbackAddressV6();
  }

  /**
   * Whether this address is in one of the IPv4 local address spaces:
   * 10.0.0.0 10.255.255.255
   * 172.16.0.0 172.16.255.255
   * 192.168.0.0 192.168.255.255
   *
   * @return True if this object is one of the IPv4 local address spaces.
   */

  private final boolean isLocalAddressV4() {
    // && binds tighter than ||, so each network's comparisons are grouped on their own line. A
    // first byte of 10 alone is enough for the first test.
    return (terms[0] == PRIVATE_CLASS_A_NETWORK[0]) ||
           (terms[0] == PRIVATE_CLASS_B_NETWORK[0]) && 
           (terms[1] == PRIVATE_CLASS_B_NETWORK[1]) ||
           (terms[0] == PRIVATE_CLASS_C_NETWORK[0]) && 
           (terms[1] == PRIVATE_CLASS_C_NETWORK[1]);
  }

  /**
   * Whether this address is in one of the IPv6 local address spaces.
   *
   * @return True if this object is one of the IPv6 local address spaces.
   */

  private final boolean isLocalAddressV6() {
    // The top two bits of the second byte, under 0xfe in the first byte, tell the IPv6 local forms
    // apart. Bits 10 mean link-local (fe80::/10) and bits 11 mean site-local (fec0::/10).
    byte term1Masked = (byte) (terms[1] & IPV6_LOCAL_MASK1);
    return (terms[0] == IPV6_LOCAL_TERM0) &&
           ((term1Masked == IPV6_LINK_LOCAL_TERM1) || (term1Masked == IPV6_SITE_LOCAL_TERM1));
  }

  /**
   * Whether this address is in one of the local address spaces.
   *
   * @return True if this object is one of the local address spaces.
   */

  public final boolean isLocalAddress() {
    if(getVersion() == IPV4_VERSION)
      return isLocalAddressV4();
    else
      return isLocalAddressV6();
  }

  /**
   * Whether this address is a multicast address (is class D).
   *
   * @return True if this object is a multicast address.
   */

  private final boolean isMulticastAddressV4() {
    return getIPClass() == CLASS_D;
  }

  /**
   * Whether this address is an IPv6 multicast address.
   *
   * @return True if this object is a multicast address.
   */

  private final boolean isMulticastAddressV6() {
    // In IPv6, any address whose first byte is 0xff is multicast.
    return terms[0] == (byte) 255;
  }

  /**
   * Whether this address is a multicast address.
   *
   * @return True if this object is a multicast address.
   */

  public final boolean isMulticastAddress() {
    if(getVersion() == IPV4_VERSION)
      return isMulticastAddressV4();
    else
      return isMulticastAddressV6();
  }

  /**
   * Whether this address is unspecified, or 0.0.0.0 (IPv4) or ::
   * (IPv6).
   *
   * @return True if this object is unspecified.
   */

  public final boolean isUnspecified() {
    return isAllZeros();
  }

  /**
   * Run test code.  Without arguments default values are used for the
   * IP address, mask and subnet; the command line arguments, in order,
   * replace them.
   *
   * @param args The String command line arguments, representing:
   *
   * <code>node</code> The IP address to use for testing.
   * <code>mask</code> The mask to use for testing.
   * <code>subnet</code> The subnet to use for testing.
   */

  public static void main(String[] args) {
    try {
      // test ctors

      IPAddress node = new IPAddress(134, 141, 34, 99);
      if(args.length > 0) {
        node = new IPAddress(args[0]);
        System.out.println("node: " + node);
      }

      IPAddress mask = new IPAddress(255, 255, 255, 0);
      if(args.length > 1) {
        mask = new IPAddress(args[1]);
        System.out.println("mask: " + mask);
      }

      IPAddress subnet = new IPAddress(134, 141, 34, 0);
      if(args.length > 2) {
        subnet = new IPAddress(args[2]);
        System.out.println("subnet: " + subnet);
      }

      System.out.println("IPAddress: " + new IPAddress());
      System.out.println("IPAddress: " + new IPAddress(0xc0a80001));
      System.out.println("IPAddress: " + new IPAddress(192, 168, 0 , 1));

      int[] newIntTerms = {192, 168, 0 , 1};
      System.out.println("IPAddress: " + new IPAddress(newIntTerms));

      byte[] newByteTerms = {(byte) 192, (byte) 168, (byte) 0 , (byte) 1};
      System.out.println("IPAddress: " + new IPAddress(newByteTerms));

      System.out.println("IPAddress: " + new IPAddress("192.168.0.1"));

      System.out.println("IPAddress: " + new IPAddress(InetAddress.getByName("192.168.0.1")));

      System.out.println("IPAddress: " + new IPAddress(node));

      // test accessors

      System.out.println("clone: " + node.clone());

      newIntTerms = node.getAddressIntArray();
      for(int index = 0; index < newIntTerms.length; ++index)
        System.out.println("int[" + index + "]: " + newIntTerms[index]);

      newByteTerms = node.getAddress();
      for(int index = 0; index < newByteTerms.length; ++index)
        System.out.println("byte[" + index + "]: " + newByteTerms[index] +
						   " " + maskTerm(newByteTerms[index]));

      System.out.println("InetAddress: " + node.getInetAddress());
      System.out.println("int value: " + node.intValue() + " 0x" + Integer.toHexString(node.intValue()));
      System.out.println("long value: " + node.longValue() + " 0x" + Long.toHexString(node.longValue()));

      System.out.println("host address: " + node.getHostAddress());
      System.out.println("string value: " + node.toString());
      System.out.println("hash code: " + node.hashCode());

      System.out.println("first term: " + node.getTerm(0));
      System.out.println("second term: " + node.getTerm(1));
      System.out.println("third term: " + node.getTerm(2));
      System.out.println("fourth term: " + node.getTerm(3));

      int oldTerm = node.getTerm(3);
      node.setTerm(3, 255);
      System.out.println("setTerm: " + node.getTerm(3));
      node.setTerm(3, oldTerm);

      System.out.println("addNew: " + node.addNew(32L));
      System.out.println("addNew: " + node.addNew(-32L));
      IPAddress incAddress = (IPAddress) node.incrementNew();
      System.out.println("incrementNew: " + incAddress);
      System.out.println("compareTo: " + node.compareTo(incAddress));
      System.out.println("equals: " + node.equals(incAddress));
      System.out.println("equals: " + node.equals(incAddress.toString()));
      System.out.println("lessThan: " + node.lessThan(incAddress));
      System.out.println("lessThan: " + node.lessThan(incAddress.toString()));
      System.out.println("lessThanOrEqual: " + node.lessThanOrEqual(incAddress));
      System.out.println("lessThanOrEqual: " + node.lessThanOrEqual(incAddress.toString()));
      System.out.println("greaterThan: " + node.greaterThan(incAddress));
      System.out.println("greaterThan: " + node.greaterThan(incAddress.toString()));
      System.out.println("greaterThanOrEqual: " + node.greaterThanOrEqual(incAddress));
      System.out.println("greaterThanOrEqual: " + node.greaterThanOrEqual(incAddress.toString()));
      IPAddress decAddress = (IPAddress) node.decrementNew();
      System.out.println("decrementNew: " + decAddress);
      System.out.println("compareTo: " + node.compareTo(decAddress));
      System.out.println("equals: " + node.equals(decAddress));
      System.out.println("equals: " + node.equals(decAddress.toString()));
      System.out.println("lessThan: " + node.lessThan(decAddress));
      System.out.println("lessThan: " + node.lessThan(decAddress.toString()));
      System.out.println("lessThanOrEqual: " + node.lessThanOrEqual(decAddress));
      System.out.println("lessThanOrEqual: " + node.lessThanOrEqual(decAddress.toString()));
      System.out.println("greaterThan: " + node.greaterThan(decAddress));
      System.out.println("greaterThan: " + node.greaterThan(decAddress.toString()));
      System.out.println("greaterThanOrEqual: " + node.greaterThanOrEqual(decAddress));
      System.out.println("greaterThanOrEqual: " + node.greaterThanOrEqual(decAddress.toString()));

      System.out.println("notNew: " + node.notNew());

      System.out.println("IP version: " + node.getVersion());
      System.out.println("IP class: " + node.getIPClass());
      if(node.isIPClass(CLASS_C))
        System.out.println("Is class C.");
      System.out.println("embedded IPv4: " + node.embedIPv4Address(true));
      System.out.println("natural mask: " + node.getNaturalMask());
      System.out.println("natural network address: " + node.getNaturalNetworkAddress());
      System.out.println("natural node address: " + node.getNaturalNodeAddress());

      if(node.isLoopbackAddress())
        System.out.println("Is loopback.");
      if(node.isLocalAddress())
        System.out.println("Is local.");
      if(node.isMulticastAddress())
        System.out.println("Is multicast.");
      if(node.isUnspecified())
        System.out.println("Is unspecified.");
      if(node.isAllOnes())
        System.out.println("Is all ones.");

      if(subnet != null) {
        long difference = node.difference(subnet);
        System.out.println("difference: " + difference + " 0x" + Long.toHexString(difference));
      }

      IPAddress newMask = new IPAddress();
      newMask.setMaskPrefix(20);
      System.out.println("set prefix length: " + newMask);

      if(mask != null) {
        System.out.println("andNew: " + node.andNew(mask));
        System.out.println("orNew: " + node.orNew(mask));
        System.out.println("nandNew: " + node.nandNew(mask));
        System.out.println("norNew: " + node.norNew(mask));
        System.out.println("network address: " + node.getNetworkAddress(mask));
        System.out.println("node address: " + node.getNodeAddress(mask));
        System.out.println("is mask contiguous: " + mask.isMaskContiguous());
        try {
          System.out.println("prefix length: " + mask.getMaskPrefixLength());
        } catch(IllegalStateException except) {
          except.printStackTrace(System.err);
        }
        if(subnet != null) {
          if(node.isInSubnet(subnet, mask))
            System.out.println("Is in subnet.");
          // setNetworkAddress changes node in place, so the following increment starts from the
          // address already inside the subnet.
          node.setNetworkAddress(subnet, mask);
          System.out.println("set network address: " + node);
          node.increment(subnet, mask);
          System.out.println("subnet increment: " + node);
        }
      }

    } catch(Exception except) {
      except.printStackTrace(System.err);
    }
  }
}
