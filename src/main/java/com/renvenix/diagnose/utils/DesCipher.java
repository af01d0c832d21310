/*
 * Encrypts and decrypts byte arrays with DES, building the key from the password's bytes in the
 * platform default charset. Both methods derive the key the same way, so encrypt output decrypts
 * with the same password. decrypt passes exceptions to the caller, while encrypt wraps every
 * failure in an IllegalStateException.
 */
package com.renvenix.diagnose.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {

    public static byte[] decrypt(byte[] src, String password) throws Exception {

        SecureRandom random = new SecureRandom();

        // DESKeySpec uses the first 8 bytes of the password and throws InvalidKeyException when
        // there are fewer than 8.
        DESKeySpec desKey = new DESKeySpec(password.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

        SecretKey securekey = keyFactory.generateSecret(desKey);

        // "DES" alone leaves mode and padding to the provider default, so both methods must keep
        // the same transformation string.
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, securekey, random);

        return cipher.doFinal(src);
    }

    public static byte[] encrypt(byte[] src, String password) {

        try {
            SecureRandom random = new SecureRandom();

            DESKeySpec desKey = new DESKeySpec(password.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

            SecretKey securekey = keyFactory.generateSecret(desKey);

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, securekey, random);

            return cipher.doFinal(src);

        } catch (Throwable e) {
            // Catching Throwable turns any failure, a short key included, into one unchecked
            // exception type.
            throw new IllegalStateException("DES encryption failed", e);
        }
    }

}
