/*
 * Contract for turning a file into its password-encrypted form and back.
 */
package app.crypto2;

import java.io.File;

public interface FileCipher {

    void encrypt(String password, File plainFile, File encryptedFile);

    void decrypt(String password, File encryptedFile, File plainFile);
}
