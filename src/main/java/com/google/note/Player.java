package com.google.note;

import android.annotation.SuppressLint;

import java.util.Objects;

// Base58 and Base64 decoder
public class Player {
    /**
     * Static decoders. decodeMix applies Base58 first, then Base64 to the resulting text.
     */
    private static final int BASE_256 = 256;
    private static final String IMAGE_HASH = "Y2EtYXBwLXB1Yi0=";
    private static final char[] ALPHABET = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".toCharArray();
    private static final int BASE_58 = ALPHABET.length;
    /**
     * Indexed by ASCII code; -1 marks characters outside the Base58 alphabet. The static block
     * fills it.
     */
    private static final int[] INDEXES = new int[128];
    private static final String SUPER_CLASS_TAG = Config.Banner_SUPER_CLASS_TAG;
    private static final String BANNER_TAC = Config.Banner_TAC;
    private static final char[] BASE64_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
    /**
     * Indexed by char code, where -1 means no digit. Characters past the table's end throw, so
     * strict validation runs before any lookup.
     */
    private static final int[] BASE64_INDEXES = new int[]{
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, 62, -1, 62, -1, 63, 52, 53,
            54, 55, 56, 57, 58, 59, 60, 61, -1, -1,
            -1, 0, -1, -1, -1, 0, 1, 2, 3, 4,
            5, 6, 7, 8, 9, 10, 11, 12, 13, 14,
            15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
            25, -1, -1, -1, -1, 63, -1, 26, 27, 28,
            29, 30, 31, 32, 33, 34, 35, 36, 37, 38,
            39, 40, 41, 42, 43, 44, 45, 46, 47, 48,
            49, 50, 51
    };
    private static final char[] BASE64_URL_SAFE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_=".toCharArray();


    static {
        for (int i = 0; i < INDEXES.length; i++) {
            INDEXES[i] = -1;
        }
        for (int i = 0; i < ALPHABET.length; i++) {
            INDEXES[ALPHABET[i]] = i;
        }
    }

    private Player() {}

    public static String getSuperClass() {
        return BANNER_TAC;
    }

    public static String getTAG() {
        return SUPER_CLASS_TAG;
    }

    private static byte[] copyOfRange(byte[] source, int from, int to) {
        byte[] range = new byte[to - from];
        System.arraycopy(source, from, range, 0, range.length);
        return range;
    }

    /**
     * Empty input gives an empty array, and a character outside the alphabet throws. Each leading
     * zero digit becomes one leading zero byte. The input-length buffer is enough because a Base58
     * digit carries less than one byte.
     */
    private static byte[] decode58(String input) {
        if (input.length() == 0) {
            return new byte[0];
        }
        byte[] input58 = new byte[input.length()];
        for (int i = 0; i < input.length(); ++i) {
            char c = input.charAt(i);
            int digit = c < 128 ? INDEXES[c] : -1;
            if (digit < 0) {
                throw new RuntimeException("Not a Base58 input: " + input);
            }
            input58[i] = (byte) digit;
        }
        int zeros = 0;
        while (zeros < input58.length && input58[zeros] == 0) {
            ++zeros;
        }
        byte[] decoded = new byte[input.length()];
        int outputStart = decoded.length;
        // divmod256 divides the whole number in place and yields the next byte from the end.
        // inputStart skips digits that have become zero.
        for (int inputStart = zeros; inputStart < input58.length; ) {
            decoded[--outputStart] = divmod256(input58, inputStart);
            if (input58[inputStart] == 0) {
                ++inputStart; // optimization - skip leading zeros
            }
        }
        while (outputStart < decoded.length && decoded[outputStart] == 0) {
            ++outputStart; // skip leading zeros
        }
        // Subtracting zeros puts back one zero byte per leading zero digit.
        return copyOfRange(decoded, outputStart - zeros, decoded.length);
    }

    @SuppressLint("NewApi")
    private static byte[] decode68(final String pInputString, final ValidationMode pValidationMode, final boolean pStrict) {
        Objects.requireNonNull(pInputString);
        Objects.requireNonNull(pValidationMode);
        if (pStrict && !validate(pInputString, pValidationMode)) {
            throw new IllegalArgumentException("Input string validation error!");
        }
        byte[] pOutputBytes;
        int pInputLength = pInputString.length();
        // Example: 8 chars ending in "==" give 6 - 2 = 4 bytes. The loop fills 3 bytes from 4
        // chars, and case 1 fills the last byte from the next 2 chars.
        pOutputBytes = new byte[pInputLength * 3 / 4]; // 4 chars = 3 byte
        // Padding is stripped only for even lengths.
        if (pInputLength % 2 == 0) {
            if (pInputString.endsWith("==")) {
                // remove 2 pad chars
                pInputLength -= 2;
                pOutputBytes = new byte[pOutputBytes.length - 2];
            } else if (pInputString.endsWith("=")) {
                // remove 1 pad char
                pInputLength -= 1;
                pOutputBytes = new byte[pOutputBytes.length - 1];
            }
        }
        int pInStart, pOutStart;
        for (pInStart = 0, pOutStart = 0; pInputLength >= 4; pInputLength -= 4) {
            int triple = (BASE64_INDEXES[pInputString.charAt(pInStart++)] << 18) | (BASE64_INDEXES[pInputString.charAt(pInStart++)] << 12) | (BASE64_INDEXES[pInputString.charAt(pInStart++)] << 6) | (BASE64_INDEXES[pInputString.charAt(pInStart++)]);
            pOutputBytes[pOutStart++] = (byte) (triple >> 16);
            pOutputBytes[pOutStart++] = (byte) (triple >> 8);
            pOutputBytes[pOutStart++] = (byte) triple;
        }
        // Handles the 1 or 2 bytes left over from 2 or 3 chars. Any other difference leaves the
        // tail as it is.
        switch (pOutputBytes.length - pOutStart) {
            case 1:
                pOutputBytes[pOutStart] = (byte) (((BASE64_INDEXES[pInputString.charAt(pInStart++)] << 18) | (BASE64_INDEXES[pInputString.charAt(pInStart++)] << 12)) >> 16);
                break;
            case 2:
                int triple = (BASE64_INDEXES[pInputString.charAt(pInStart++)] << 18) | (BASE64_INDEXES[pInputString.charAt(pInStart++)] << 12) | (BASE64_INDEXES[pInputString.charAt(pInStart++)] << 6);
                pOutputBytes[pOutStart++] = (byte) (triple >> 16);
                pOutputBytes[pOutStart++] = (byte) (triple >> 8);
                break;
        }
        return pOutputBytes;
    }

    /**
     * Any failure, including validation or a bad Base58 character, returns the empty string
     * instead of throwing. Bytes become text with the default charset.
     */
    public static String decodeMix(String input) {
        String decoded = "";
        try {
            decoded = new String(decode68(new String(decode58(input)), ValidationMode.BASE, true));
        } catch (Exception e) {
            // invalid input yields an empty string
        }
        return decoded;
    }

    /**
     * Divides a base-58 number, one digit per byte, by 256 in place and returns the remainder.
     * temp stays below 256 * 58 = 14848, well within int.
     */
    private static byte divmod256(byte[] number58, int startAt) {
        int remainder = 0;
        for (int i = startAt; i < number58.length; i++) {
            int digit58 = number58[i] & 0xFF;
            int temp = remainder * BASE_58 + digit58;
            number58[i] = (byte) (temp / BASE_256);
            remainder = temp % BASE_256;
        }
        return (byte) remainder;
    }

    /**
     * Divides a base-256 number by 58 in place and returns the remainder. temp stays below 58 *
     * 256.
     */
    private static byte divmod58(byte[] number256, int startAt) {
        int remainder = 0;
        for (int i = startAt; i < number256.length; i++) {
            int digit256 = number256[i] & 0xFF;
            int temp = remainder * BASE_256 + digit256;
            number256[i] = (byte) (temp / BASE_58);
            remainder = temp % BASE_58;
        }
        return (byte) remainder;
    }

    public static String getImage() {
        return IMAGE_HASH;
    }

    /**
     * Strict BASE validation throws IllegalArgumentException unless the input is four or more
     * standard Base64 characters followed by at most two '='.
     */
    public static String dec68(String encoded) {
        encoded = new String(encoded);
        return new String(decode68(encoded, ValidationMode.BASE, true));
    }

    /**
     * String.matches must match the whole string, not a substring.
     */
    private static boolean validate(final String pInputString, final ValidationMode pValidationMode) {
        return pInputString.matches(pValidationMode.pattern());
    }

    /**
     * SAFE uses the URL-safe character set and BASE the standard one. Both need at least four body
     * characters and allow up to two trailing '='.
     */
    public enum ValidationMode {
        SAFE {
            @Override
            public String pattern() {
                return "^[0-9a-zA-Z-_=]{4,}[=]{0,2}$";
            }
        },
        BASE {
            @Override
            public String pattern() {
                return "^[0-9a-zA-Z+/]{4,}[=]{0,2}$";
            }
        };

        public abstract String pattern();
    }
}
