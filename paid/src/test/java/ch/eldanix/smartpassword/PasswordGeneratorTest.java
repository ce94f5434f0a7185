/*
 * Checks how processText splits text into words and in which order shuffle and inverse apply.
 */
package ch.eldanix.smartpassword;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PasswordGeneratorTest {

    @Test
    public void wordsAreSplitOnSingleSpacesOnly() {
        PasswordGenerator pwg = new PasswordGenerator();
        // Leading, trailing and doubled spaces produce empty pieces that add nothing, leaving
        // "ab".
        assertEquals("ab", pwg.processText(" a  b "));
        assertEquals("", pwg.processText(""));
        assertEquals("", pwg.processText("   "));
        // A tab does not separate words, so "a\tb" is one word and gives one character.
        assertEquals(1, pwg.processText("a\tb").length());
    }

    @Test
    public void shuffleRunsBeforeInverse() {
        // One-character words draw 0; the shuffle's draws put a, b, c in slots 1, 2, 0.
        PasswordGenerator pwg = new PasswordGenerator() {
            final int[] draws = {1, 2, 0};
            int next = 0;

            @Override
            public int getRandomNumber(int max) {
                return max == 1 ? 0 : draws[next++];
            }
        };
        pwg.setShuffle(true);
        pwg.setInverse(true);
        // The draws give "cab", and inverse then reverses it to "bac".
        assertEquals("bac", pwg.processText("a b c"));
    }
}
