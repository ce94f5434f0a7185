/*
 * Checks the level boundaries of calcSecurity by length and by the number of character kinds.
 */
package ch.eldanix.smartpassword;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PasswordMeterTest {

    private final PasswordMeter pwm = new PasswordMeter();

    @Test
    public void levelsFollowLengthAndKinds() {
        assertEquals(0, pwm.calcSecurity(""));
        assertEquals(1, pwm.calcSecurity("abcdef1"));
        // Eight characters of a single kind stay at level 1.
        assertEquals(1, pwm.calcSecurity("abcdefgh"));
        assertEquals(2, pwm.calcSecurity("abcdefg1"));
        assertEquals(2, pwm.calcSecurity("abcdefghA1!"));
        // Twelve characters but only two kinds reach 2, not 3.
        assertEquals(2, pwm.calcSecurity("abcdefghijk1"));
        assertEquals(3, pwm.calcSecurity("abcdefghiA1!"));
        assertEquals(3, pwm.calcSecurity("ABCDEFGHIJ1!"));
        // The space counts as an "other" character, adding the third kind.
        assertEquals(3, pwm.calcSecurity("abcdefghij A"));
    }
}
