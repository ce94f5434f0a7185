/*
 * Rates a password from 0 to 3 by its length and by how many of four character kinds it contains,
 * collecting the kinds as bits in a mask.
 */
package ch.eldanix.smartpassword;

public class PasswordMeter {

	/**
	 * 0 for an empty password, 3 (high) for at least 12 characters of at least three kinds, 2
	 * (medium) for at least 8 characters of at least two kinds, else 1 (low). The kinds are
	 * lower-case letters, upper-case letters, digits and other characters.
	 */
	public int calcSecurity(String password){
		int l = password.length();
		int kinds = 0;
		
		if (l == 0) return 0;
		for (char c : password.toCharArray()){
			// Each kind sets its own bit, so repeats of a kind count once and bitCount gives the
			// number of kinds; for example, "aB1" gives 1|2|4 = 7, which is three kinds.
			if (Character.isLowerCase(c)) kinds |= 1;
			else if (Character.isUpperCase(c)) kinds |= 2;
			else if (Character.isDigit(c)) kinds |= 4;
			else kinds |= 8;
		}
		if (l >= 12 && Integer.bitCount(kinds) >= 3) return 3;
		if (l >= 8 && Integer.bitCount(kinds) >= 2) return 2;
		return 1;
	}
}
