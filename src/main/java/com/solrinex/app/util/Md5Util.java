/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, or null if MD5 is unavailable.
 */
package com.solrinex.app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

	public static String md5(String string){
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so non-ASCII input can hash
			// differently across systems.
			md.update(string.getBytes());
			byte digest[] = md.digest();
			StringBuffer buf = new StringBuffer("");
			for (int i = 0; i < digest.length; i++) {
				int b = digest[i];
				// Moves signed bytes into 0 to 255, and the zero padding keeps every byte at two
				// hex digits, giving 32 characters.
				if (b < 0) b += 256;
				if (b < 16) buf.append("0");
				buf.append(Integer.toHexString(b));
			}
			return buf.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
