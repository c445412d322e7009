package com.rendato.util.net.http;

import java.nio.charset.StandardCharsets;
import java.util.BitSet;

/**
 * Percent-encoding for URI parts and form bodies.
 */
public class URIUtil {

    /** Characters left as they are in a query string value: letters, digits and "-_.*". */
    private static final BitSet QUERY_STRING_VALUE_SAFE = new BitSet(128);

    static {
        for (int c = 'a'; c <= 'z'; ++c) {
            QUERY_STRING_VALUE_SAFE.set(c);
            QUERY_STRING_VALUE_SAFE.set(Character.toUpperCase(c));
        }
        for (int c = '0'; c <= '9'; ++c) {
            QUERY_STRING_VALUE_SAFE.set(c);
        }
        QUERY_STRING_VALUE_SAFE.set('-');
        QUERY_STRING_VALUE_SAFE.set('_');
        QUERY_STRING_VALUE_SAFE.set('.');
        QUERY_STRING_VALUE_SAFE.set('*');
    }

    /**
     * Returns the characters that need no encoding in a query string value, as used by
     * application/x-www-form-urlencoded. The set is shared; do not change it.
     */
    public static BitSet queryStringValueSafe() {
        return QUERY_STRING_VALUE_SAFE;
    }

    /**
     * Appends the text to sb, encoded as UTF-8 with every byte not in safe written as "%XX"
     * (upper-case hex). With spaceAsPlus, a space becomes "+". The result is ASCII.
     *
     * @param text the text to encode
     * @param safe the characters written as they are
     * @param spaceAsPlus whether a space is written as "+" instead of "%20"
     * @param sb the buffer the encoded text is appended to
     */
    public static void encode(String text, BitSet safe, boolean spaceAsPlus, StringBuffer sb) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; ++i) {
            // Masking turns the signed byte into 0 to 255, so UTF-8 continuation bytes index the
            // set; unmasked, 0xC3 would be -61 and safe.get would throw.
            int b = bytes[i] & 0xff;
            // The space test comes before the safe lookup, so with spaceAsPlus a space is written
            // as "+" even if the caller's set contains it.
            if (b == ' ' && spaceAsPlus) {
                sb.append('+');
            } else if (safe.get(b)) {
                sb.append((char)b);
            } else {
                sb.append('%');
                // High nibble then low nibble: byte 0xE9 is written as "%E9". forDigit gives lower
                // case, hence toUpperCase.
                sb.append(Character.toUpperCase(Character.forDigit(b >> 4, 16)));
                sb.append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
            }
        }
    }
}
