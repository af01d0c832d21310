/*
 * Builds and parses byte frames through static helpers. Frames start with 0x55 0xAA, carry a
 * big-endian 16-bit payload length at bytes 4–5, and occupy that length plus 7 bytes.
 */
package app.crypto;

import java.io.File;
import java.util.Locale;

import app.sync.ByteUtils;
import app.sync.LengthField;
import app.sync.NameHash;
import app.sync.ShortField;

public class FrameUtils {


    public static byte[] scramble(int dynamicKey, byte[] data, int order) {

        LengthField packLength = new LengthField(dynamicKey);
        ShortField orderInfo = new ShortField((short) order);

        // Output is the length field, then the short order field, then data unchanged.
        return ByteUtils.concat(ByteUtils.concat(packLength.toBytes(), orderInfo.toBytes()), data);
    }

    public static byte[] checksumFile(String name, File file) {

        if (name == null || file == null)
            throw new NullPointerException("file name and file obj should not be null!");

        // Locale.US keeps upper-casing independent of the device locale.
        NameHash hashedName = new NameHash(name.toUpperCase(Locale.US));
        // File.length() gives 0 for a missing file.
        LengthField packLength = new LengthField(file.length());
        return ByteUtils.concat(hashedName.toBytes(), packLength.toBytes());
    }

    public static byte[] stripTrailingByte(byte[] data) {

        // An empty array has nothing to remove, so the size below becomes -1 and allocation
        // throws.
        byte[] frame = trimToFrame(data);
        byte[] payload = new byte[frame.length - 1];
        for (int i = 0, j = 0; i < payload.length; i++, j++)
            payload[i] = frame[j];
        return payload;
    }

    public static int readPayloadLength(byte[] data) {

        int length = 0;
        if (hasMagicHeader(data)) {
            // Example: bytes 0x01, 0x02 give 258. Needs at least 6 bytes.
            length = (data[4] & 0xff) << 8 | (data[5] & 0xff);
        }
        return length;
    }

    /**
     * Shorter data, or data without the header, comes back as the same array.
     */
    public static byte[] trimToFrame(byte[] data) {

        if (data.length > 1 && hasMagicHeader(data)) {
            // keep only the declared payload length plus 7 further bytes
            int len = readPayloadLength(data);
            if (len + 7 < data.length) {
                // Example: length 10 keeps the first 17 bytes.
                byte[] bytes = new byte[len + 7];
                for (int i = 0; i < bytes.length; i++)
                    bytes[i] = data[i];
                data = bytes;
            }
        }
        return data;
    }

    /**
     * Input needs at least two bytes, or indexing throws.
     */
    public static boolean hasMagicHeader(byte[] data) {

        // frame starts with 0x55 ('U') followed by 0xAA
        return (data[0] == 0x55 && data[1] == (byte) 0xAA);
    }


}
