/*
 * Encrypts and decrypts whole files with AES under a key derived from a password. Each of encrypt
 * and decrypt first calls initCiphers, which rebuilds the encryptor and decryptor fields from that
 * key. It then pumps bytes through copyStream: encryption reads the plain file through a
 * CipherInputStream, and decryption writes into the plain file through a CipherOutputStream.
 * Failures surface as RuntimeException.
 */
package app.crypto2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public final class AesFileCipher implements FileCipher {

    public static final int BUFFER_SIZE = 1024;
    /**
     * Key length in bits; deriveKey keeps the first 128 / 8 = 16 bytes of the 32-byte SHA-256
     * digest.
     */
    public static final int AES_KEY_SIZE = 128;

    /**
     * Replaced by initCiphers on every encrypt or decrypt, so both match the password of the
     * latest call.
     */
    public Cipher encryptor;
    public Cipher decryptor;


    @Override
    public void encrypt(String password, File plainFile, File encryptedFile) {
        initCiphers(password);
        try {
            CipherInputStream in = new CipherInputStream(new FileInputStream(plainFile), encryptor);
            OutputStream out;
            try {
                out = new FileOutputStream(encryptedFile);
            } catch (IOException ex) {
                // Only this path closes the input itself; once both streams are open, copyStream
                // closes them.
                in.close();
                throw ex;
            }
            copyStream(in, out);
        } catch (Exception ex) {
            // Every failure, checked or not, leaves as a RuntimeException, which
            // SecureFileManager.encryptInPlace catches to put the plain file back.
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void decrypt(String password, File encryptedFile, File plainFile) {
        initCiphers(password);
        try {
            // Here the cipher sits on the write side; closing this stream in copyStream finishes
            // the cipher and writes the final block.
            CipherOutputStream out = new CipherOutputStream(
                    new FileOutputStream(plainFile), decryptor);
            InputStream in = new FileInputStream(encryptedFile);
            copyStream(in, out);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    public final void initCiphers(String password) {
        try {
            SecretKeySpec secretKey = deriveKey(password);

            encryptor = Cipher.getInstance("AES");
            encryptor.init(Cipher.ENCRYPT_MODE, secretKey);

            decryptor = Cipher.getInstance("AES");
            decryptor.init(Cipher.DECRYPT_MODE, secretKey);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    public final SecretKeySpec deriveKey(String password) throws Exception {

        // the key is a digest of the password, so the same password gives the same key
        // (a SHA1PRNG seeded with it is not repeatable on Android's provider)
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"));
        return new SecretKeySpec(Arrays.copyOf(digest, AES_KEY_SIZE / 8), "AES");
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. The finally closes the input and flushes
     * and closes the output whether or not copying failed, and an empty input still gets both
     * closes.
     */
    public final void copyStream(InputStream in, OutputStream out) {
        byte[] buffer = new byte[BUFFER_SIZE];

        try {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        } finally {
            try {
                in.close();
                out.flush();
                out.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                throw new RuntimeException(ex);
            }
        }
    }

}
