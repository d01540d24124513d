package com.google.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.Test;

public class PlayerTest {

    private static final String BASE58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String base58(String text) {
        StringBuilder out = new StringBuilder();
        BigInteger n = new BigInteger(1, text.getBytes(StandardCharsets.UTF_8));
        BigInteger base = BigInteger.valueOf(58);
        while (n.signum() > 0) {
            BigInteger[] qr = n.divideAndRemainder(base);
            out.insert(0, BASE58.charAt(qr[1].intValue()));
            n = qr[0];
        }
        return out.toString();
    }

    @Test
    public void decodeMixUndoesBase64ThenBase58() {
        String text = "Wind over the hills, 2 s later";
        assertEquals(text, Player.decodeMix(base58(base64(text))));
    }

    @Test
    public void decodeMixGivesEmptyForInputThatIsNotBase58() {
        assertEquals("", Player.decodeMix("0OIl"));
    }

    @Test
    public void dec68DecodesWithTwoOneAndNoPadChars() {
        for (String text : new String[] {"abcd", "abcde", "abcdef"}) {
            assertEquals(text, Player.dec68(base64(text)));
        }
    }

    @Test
    public void dec68ThrowsOnInvalidInput() {
        assertThrows(IllegalArgumentException.class, () -> Player.dec68("not base64!"));
    }
}
