package checksum;

/**
 * Checksum of an OBD900 upgrade frame: the sum of its bytes, unsigned, kept to 16 bits (the frame
 * carries it as two bytes).
 */
public class ChecksumCalculator {

    private static final ChecksumCalculator instance = new ChecksumCalculator();

    public static ChecksumCalculator getInstance() {
        return instance;
    }

    public int calculate(byte[] data) {
        int sum = 0;
        if (data != null) {
            for (byte b : data) {
                sum += b & 0xFF;
            }
        }
        return sum & 0xFFFF;
    }
}
