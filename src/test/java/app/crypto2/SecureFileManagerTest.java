package app.crypto2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecureFileManagerTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void encryptsInPlaceAndDecryptsWithTheSamePassword() throws Exception {
        byte[] plain = "vehicle report 2026 - 12 faults".getBytes(StandardCharsets.UTF_8);
        File file = dir.newFile("report.txt");
        Files.write(file.toPath(), plain);
        SecureFileManager manager = new SecureFileManager(new AesFileCipher());

        File encrypted = manager.encryptInPlace("secret", file);
        assertFalse(java.util.Arrays.equals(plain, Files.readAllBytes(encrypted.toPath())));

        File decrypted = manager.decryptToTemp("secret", encrypted);
        assertArrayEquals(plain, Files.readAllBytes(decrypted.toPath()));
    }

    @Test
    public void aFailedEncryptionKeepsThePlainFile() throws Exception {
        byte[] plain = "vehicle report 2026 - 12 faults".getBytes(StandardCharsets.UTF_8);
        File file = dir.newFile("report.txt");
        Files.write(file.toPath(), plain);
        // a cipher whose output write fails after its first bytes, as on a full disk
        SecureFileManager manager = new SecureFileManager(new FileCipher() {
            @Override
            public void encrypt(String password, File plainFile, File encryptedFile) {
                try {
                    Files.write(encryptedFile.toPath(), new byte[]{1, 2, 3});
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                throw new RuntimeException(new IOException("No space left on device"));
            }

            @Override
            public void decrypt(String password, File encryptedFile, File plainFile) {
            }
        });

        try {
            manager.encryptInPlace("secret", file);
            fail("the failed encryption was returned as done");
        } catch (RuntimeException expected) {
        }
        assertArrayEquals(plain, Files.readAllBytes(file.toPath()));
    }
}
