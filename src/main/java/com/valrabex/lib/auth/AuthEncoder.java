/*
 * Signs an account by hashing account, a colon and secret as UTF-8 bytes with MD5, then writing
 * each of the 16 digest bytes as two lowercase hex digits, which gives a 32-character string.
 */
package com.valrabex.lib.auth;

import java.security.MessageDigest;

/** The account_auth signature: lowercase hex MD5 of account + ":" + secret. */
public class AuthEncoder {

	public static String encode(String account, String secret) {
		try {
			// String.valueOf turns a null account or secret into the text null, so a null argument
			// never throws here.
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					(String.valueOf(account) + ":" + String.valueOf(secret)).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
