/*
 * Encrypts and decrypts strings with DES in ECB mode and PKCS7 padding, and carries the ciphertext
 * as Android Base64 text, so encrypt's output can go straight into decrypt with the same key
 * string. Both methods build the key the same way from the key string's bytes. encrypt turns every
 * failure into an undeclared throw through rethrow, while decrypt lets the cipher's checked
 * exceptions reach its caller.
 */
package com.valrabex.bt.util;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES 加密
 */
public class DesCipher {

    public static String encrypt(String message, String keyStr) {
        try {
            SecureRandom random = new SecureRandom();

            // Key bytes come from keyStr in the platform default charset, the same conversion
            // decrypt uses, so both sides must run with matching charsets.
            SecretKeySpec key = new SecretKeySpec(keyStr.getBytes(), "DES");

            Cipher ecipher = Cipher.getInstance("DES/ECB/PKCS7Padding");
            ecipher.init(Cipher.ENCRYPT_MODE, key, random);

            // With PKCS7 and 8-byte DES blocks the ciphertext is always whole blocks, at least
            // one: 5 bytes pad to 8, 8 bytes grow to 16, and an empty message gives 8.
            byte[] utf8 = message.getBytes();
            // Encrypt
            byte[] enc = ecipher.doFinal(utf8);
            // Encode bytes to base64 to get a string
            enc = Base64.encode(enc, Base64.DEFAULT);
            return new String(enc);

        } catch (Throwable e) {
            // rethrow always throws, so this throw never completes; it only tells the compiler the
            // method ends here, and a checked exception leaves unwrapped.
            throw DesCipher.<RuntimeException>rethrow(e);
        }
    }

    public static String decrypt(String message, String keyStr) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        SecureRandom random = new SecureRandom();

        // Decode base64 to get bytes
        byte[] dec = Base64.decode(message, Base64.DEFAULT);

        SecretKeySpec key = new SecretKeySpec(keyStr.getBytes(), "DES");

        Cipher ecipher = Cipher.getInstance("DES/ECB/PKCS7Padding");
        ecipher.init(Cipher.DECRYPT_MODE, key, random);

        // Decrypt
        byte[] utf8 = ecipher.doFinal(dec);

        // Decode using the default charset
        return new String(utf8);
    }

    // Rethrows any exception, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown as is.
        throw (T) thrown;
    }
}
