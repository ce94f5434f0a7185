/*
 * Turns a phrase into a short password by drawing one random character from each space-separated
 * word, then optionally shuffling and reversing it. Every random pick comes from one SecureRandom.
 */
package ch.eldanix.smartpasswordfree;

import java.security.SecureRandom;
import java.util.ArrayList;

public class PasswordGenerator {
	private boolean shuffle = false;
	private boolean inverse = false;
	private final SecureRandom random = new SecureRandom();


	public String processText(String text){
		String password = createPassword(text);
		// Shuffle runs before inverse, and both only reorder characters, so the length always
		// equals the number of words.
		if (this.shuffle) password = shuffle(password);
		if (this.inverse) password = inverse(password);
		return password;
	}
	
	// takes one random character from each space-separated word
	private String createPassword(String text){
		ArrayList<String> words = new ArrayList<String>();
		String password = "";
		int i = text.indexOf(" ", 0);
		int io = 0;
		
		while (i != -1){
			// Leading, trailing or repeated spaces produce no empty word; e.g. " a  bc" yields the
			// words "a" and "bc", giving a two-character password.
			if (io != i) words.add(text.substring(io, i));	
			io = i+1;
			i = text.indexOf(" ", i+1);
			
		}
		// Empty text adds no word, so the password is empty.
		if (io != text.length()) words.add(text.substring(io, text.length()));
		for(String word : words){
			password = password + word.charAt(this.getRandomNumber(word.length()));
		}
		return password;
	}

	// places each character into a random still-empty slot
	private String shuffle(String password){
		int i = 0;
        int l = password.length();
		char[] p = password.toCharArray();
		char[] tmp = new char[l];
		
		// Keeps drawing slots until it hits an empty one, so later characters need more tries; a
		// zero char marks an empty slot.
		while (i != l){
            int n = this.getRandomNumber(l);
            if (tmp[n] == 0){
                tmp[n] = p[i];
                i++;
            }
		}
		
		return new String(tmp);
	}
	
	private String inverse(String password){
		String tmp = "";
		int i = password.length();
		
		while (i != 0){
			tmp = tmp + password.charAt(--i);
		}
		
		return tmp;
	}
	
	public void setShuffle(boolean bool){
		this.shuffle = bool;
	}

	public void setInverse(boolean bool){
		this.inverse = bool;
	}
	
	public int getRandomNumber(int max){
		
		// The result lies in 0 to max-1 because nextDouble is below 1; e.g. max 5 and 0.73 gives
		// floor(3.65) = 3.
		return (int) Math.floor(random.nextDouble() * max);
		
	}
}
