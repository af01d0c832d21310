package app.crypto2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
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
}
