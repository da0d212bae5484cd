/*
 * Returns the SHA-256 digest of a string's bytes, in the platform default charset, as 64 lowercase
 * hex characters, two for each digest byte.
 */
package jalravan.framework.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256Hex { 
	public static String sha256Hex(String input) {
        byte[] hash = null;
		try {
	        MessageDigest md = MessageDigest.getInstance("SHA-256");
	        hash = md.digest(input.getBytes());
	        StringBuilder hexString = new StringBuilder();
	        for (int messageIndex = 0; messageIndex < hash.length; messageIndex++) {
	            // The unsigned shift and mask keep the nibble in the range 0 to 15 even for
	            // negative bytes: byte 0xF0 gives 15, written as 'f'.
	            int highNibble = (hash[messageIndex] >>> 4) & 0x0f;
	            int tmpIndex = 0;

	            // Deux passes : le quartet haut, puis le quartet bas.
	            do {
	            	char tmpChar;
	            	
	                // Digits use '0'+n and letters 'a'+(n-10), so byte 0x3c gives '3' and then
	                // 'c'.
	                if ( (highNibble >= 0) && (highNibble <= 9) )
	                    tmpChar = (char) (48 + highNibble);
	                else
	                    tmpChar = (char) (97 + (highNibble - 10));
	            	hexString.append(tmpChar);
	                
	                highNibble = hash[messageIndex] & 0x0f;
	                tmpIndex++;
	            } while (tmpIndex <= 1);
	        }
	        
	        hash = hexString.toString().getBytes();
		} catch (NoSuchAlgorithmException nsaex) {
			nsaex.printStackTrace();
		}
        
        return new String(hash);
    }

}
