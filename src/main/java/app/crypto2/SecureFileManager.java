/*
 * Keeps a file's plain and encrypted forms at its own path, using the sibling path with the -tmp
 * suffix as scratch. decryptToTemp decrypts into that sibling and leaves the encrypted file alone.
 * encryptInPlace moves the plain file to the sibling, encrypts it back to the original path, then
 * deletes the sibling. copyFile performs each move and deletes its source.
 */
package app.crypto2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import javax.inject.Inject;

public final class SecureFileManager {

    public static final String TEMP_SUFFIX = "-tmp";

    public final FileCipher cipher;

    @Inject
    public SecureFileManager(FileCipher cipher) {
        this.cipher = cipher;
    }


    public File decryptToTemp(String password, File encryptedFile) {
        // A missing file is returned as is, and the cipher is not called.
        if (!encryptedFile.exists()) {
            return encryptedFile;
        }

        String filePath = encryptedFile.getAbsolutePath();
        // For example, /data/a.db becomes /data/a.db-tmp; a file already there is overwritten.
        File plainFile = new File(filePath + TEMP_SUFFIX);

        cipher.decrypt(password, encryptedFile, plainFile);

        return plainFile;
    }

    public File encryptInPlace(String password, File plainFile) {
        if (!plainFile.exists()) {
            return plainFile;
        }

        String filePath = plainFile.getAbsolutePath();
        // From here the plain content exists only at the -tmp path, because copyFile deletes its
        // source.
        File tempFile = copyFile(plainFile, new File(filePath + TEMP_SUFFIX));

        File encryptedFile = new File(filePath);

        try {
            cipher.encrypt(password, tempFile, encryptedFile);
        } catch (RuntimeException e) {
            // the plain file goes back to its place, so a failed encryption keeps its content
            copyFile(tempFile, encryptedFile);
            throw e;
        }
        tempFile.delete();

        return encryptedFile;
    }

    // moves the source to the destination: copies it, then deletes the source
    public final File copyFile(File sourceFile, File destinationFile) {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;

        try {
            inputChannel = new FileInputStream(sourceFile).getChannel();
            outputChannel = new FileOutputStream(destinationFile).getChannel();
            inputChannel.transferTo(0, inputChannel.size(), outputChannel);

            sourceFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            try {
                // Close failures are only printed, so the destination is still returned.
                if (inputChannel != null) inputChannel.close();
                if (outputChannel != null) outputChannel.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return destinationFile;
    }
}
