package app.crypto;

import java.io.File;
import java.nio.Buffer;

/**
 * Builds the frames sent to the connector (the layout BasicAnalysisCreator reads back, and the one
 * BlackBoxCommandCodec builds): 55 AA F0 F8, payload length, a counter that rises with every frame, the command word, the data and an XOR
 * check byte. The TPMS gun's orders (createTpmsOrder, createDownloadOrder, createOrder) are such
 * frames. The other orders of ByteCodec are used by no caller here and throw.
 */
public class BasicOrderMontageCreator extends ByteCodec {
    /** Command word of the TPMS gun: tire data, download, parameter order. */
    public static final byte[] WORD_TPMS = {0x27, 0x01};
    public static final byte[] WORD_DOWNLOAD = {0x27, 0x02};
    public static final byte[] WORD_ORDER = {0x27, 0x03};
    public static BasicOrderMontageCreator instance;
    public byte counter = 0;

    public static synchronized BasicOrderMontageCreator getInstance() {
        if (instance == null) {
            instance = new BasicOrderMontageCreator();
        }
        return instance;
    }

    public synchronized byte[] buildFrame(byte[] word, byte[] data) {
        int len = 3 + data.length;
        byte[] frame = new byte[len + 7];
        frame[0] = 0x55;
        frame[1] = (byte) 0xAA;
        frame[2] = (byte) 0xF0;
        frame[3] = (byte) 0xF8;
        frame[4] = (byte) (len >> 8);
        frame[5] = (byte) len;
        frame[6] = ++counter;
        frame[7] = word[0];
        frame[8] = word[1];
        System.arraycopy(data, 0, frame, 9, data.length);
        byte xor = 0;
        for (int i = 2; i < len + 6; i++) {
            xor ^= frame[i];
        }
        frame[len + 6] = xor;
        return frame;
    }

    /** The hex command (with its length prefix) as a tire-data order; empty for no command. */
    public byte[] createTpmsOrder(String hex) {
        return hex == null || hex.isEmpty() ? new byte[0] : buildFrame(WORD_TPMS, app.sync.ByteUtils.hexToBytes(hex));
    }

    public byte[] createDownloadOrder(String command) {
        return command == null || command.isEmpty() ? new byte[0] : buildFrame(WORD_DOWNLOAD, command.getBytes());
    }

    /** A parameter and a command, each as text ending in a zero byte. */
    public byte[] createOrder(String param, String cmd) {
        if (cmd == null || cmd.isEmpty()) {
            return new byte[0];
        }
        byte[] p = (param == null ? "" : param).getBytes();
        byte[] c = cmd.getBytes();
        byte[] data = new byte[p.length + c.length + 2];
        System.arraycopy(p, 0, data, 0, p.length);
        System.arraycopy(c, 0, data, p.length + 1, c.length);
        return buildFrame(WORD_ORDER, data);
    }

    @Override
    public byte[] readA() {
        throw new UnsupportedOperationException("readA");
    }

    @Override
    public byte[] readB() {
        throw new UnsupportedOperationException("readB");
    }

    @Override
    public byte[] readC(String text) {
        throw new UnsupportedOperationException("readC");
    }

    @Override
    public byte[] readD() {
        throw new UnsupportedOperationException("readD");
    }

    @Override
    public byte[] readE() {
        throw new UnsupportedOperationException("readE");
    }

    @Override
    public byte[] readF() {
        throw new UnsupportedOperationException("readF");
    }

    @Override
    public byte[] readG() {
        throw new UnsupportedOperationException("readG");
    }

    @Override
    public byte[] readH() {
        throw new UnsupportedOperationException("readH");
    }

    @Override
    public byte[] readI() {
        throw new UnsupportedOperationException("readI");
    }

    @Override
    public byte[] readJ(String text) {
        throw new UnsupportedOperationException("readJ");
    }

    @Override
    public byte[] readK(String text) {
        throw new UnsupportedOperationException("readK");
    }

    @Override
    public byte[] readL() {
        throw new UnsupportedOperationException("readL");
    }

    @Override
    public byte[] readM() {
        throw new UnsupportedOperationException("readM");
    }

    @Override
    public byte[] readN() {
        throw new UnsupportedOperationException("readN");
    }

    @Override
    public byte[] readO() {
        throw new UnsupportedOperationException("readO");
    }

    @Override
    public byte[] readP(String text) {
        throw new UnsupportedOperationException("readP");
    }

    @Override
    public byte[] readQ(String text) {
        throw new UnsupportedOperationException("readQ");
    }

    @Override
    public byte[] readR(String text) {
        throw new UnsupportedOperationException("readR");
    }

    @Override
    public byte[] readS(String text) {
        throw new UnsupportedOperationException("readS");
    }

    @Override
    public byte[] readFileT(File file) {
        throw new UnsupportedOperationException("readFileT");
    }

    @Override
    public byte[] readFileU(File file) {
        throw new UnsupportedOperationException("readFileU");
    }

    @Override
    public byte[] readV() {
        throw new UnsupportedOperationException("readV");
    }

    @Override
    public byte[] readW(String text) {
        throw new UnsupportedOperationException("readW");
    }

    @Override
    public byte[] readX(String text) {
        throw new UnsupportedOperationException("readX");
    }

    @Override
    public byte[] readY(String first, String second) {
        throw new UnsupportedOperationException("readY");
    }

    @Override
    public byte[] encodeZ(byte[] data) {
        throw new UnsupportedOperationException("encodeZ");
    }

    @Override
    public byte[] readLower_a() {
        throw new UnsupportedOperationException("readLower_a");
    }

    @Override
    public byte[] encodeA0(byte[] data) {
        throw new UnsupportedOperationException("encodeA0");
    }

    @Override
    public byte[] readLower_b() {
        throw new UnsupportedOperationException("readLower_b");
    }

    @Override
    public byte[] readB0() {
        throw new UnsupportedOperationException("readB0");
    }

    @Override
    public byte[] readLower_c() {
        throw new UnsupportedOperationException("readLower_c");
    }

    @Override
    public byte[] readC0() {
        throw new UnsupportedOperationException("readC0");
    }

    @Override
    public byte[] readLower_d() {
        throw new UnsupportedOperationException("readLower_d");
    }

    @Override
    public byte[] readD0(String text) {
        throw new UnsupportedOperationException("readD0");
    }

    @Override
    public byte[] readLower_e() {
        throw new UnsupportedOperationException("readLower_e");
    }

    @Override
    public byte[] readE0() {
        throw new UnsupportedOperationException("readE0");
    }

    @Override
    public byte[] readLower_f() {
        throw new UnsupportedOperationException("readLower_f");
    }

    @Override
    public byte[] encodeF0(byte[] data) {
        throw new UnsupportedOperationException("encodeF0");
    }

    @Override
    public byte[] readLower_g() {
        throw new UnsupportedOperationException("readLower_g");
    }

    @Override
    public byte[] encodeG0(byte[] data) {
        throw new UnsupportedOperationException("encodeG0");
    }

    @Override
    public byte[] readLower_h() {
        throw new UnsupportedOperationException("readLower_h");
    }

    @Override
    public byte[] readH0(String first, String second) {
        throw new UnsupportedOperationException("readH0");
    }

    @Override
    public byte[] readLower_i() {
        throw new UnsupportedOperationException("readLower_i");
    }

    @Override
    public byte[] readI0(int value) {
        throw new UnsupportedOperationException("readI0");
    }

    @Override
    public byte[] readLower_j(String first, String second) {
        throw new UnsupportedOperationException("readLower_j");
    }

    @Override
    public byte[] readJ0() {
        throw new UnsupportedOperationException("readJ0");
    }

    @Override
    public byte[] readLower_k() {
        throw new UnsupportedOperationException("readLower_k");
    }

    @Override
    public byte[] readK0(String text) {
        throw new UnsupportedOperationException("readK0");
    }

    @Override
    public byte[] readLower_l(String first, String second) {
        throw new UnsupportedOperationException("readLower_l");
    }

    @Override
    public byte[] readL0() {
        throw new UnsupportedOperationException("readL0");
    }

    @Override
    public byte[] readLower_m(String text) {
        throw new UnsupportedOperationException("readLower_m");
    }

    @Override
    public byte[] readM0(String text) {
        throw new UnsupportedOperationException("readM0");
    }

    @Override
    public byte[] readLower_n() {
        throw new UnsupportedOperationException("readLower_n");
    }

    @Override
    public byte[] encodeN0(Long longValue, Short shortValue, Buffer buffer) {
        throw new UnsupportedOperationException("encodeN0");
    }

    @Override
    public byte[] readLower_o() {
        throw new UnsupportedOperationException("readLower_o");
    }

    @Override
    public byte[] readO0(String text, Long longValue) {
        throw new UnsupportedOperationException("readO0");
    }

    @Override
    public byte[] readLower_p() {
        throw new UnsupportedOperationException("readLower_p");
    }

    @Override
    public byte[] readP0() {
        throw new UnsupportedOperationException("readP0");
    }

    @Override
    public byte[] readLower_q() {
        throw new UnsupportedOperationException("readLower_q");
    }

    @Override
    public byte[] encodeQ0(Short shortValue, Buffer buffer) {
        throw new UnsupportedOperationException("encodeQ0");
    }

    @Override
    public byte[] readLower_r(int value, String text) {
        throw new UnsupportedOperationException("readLower_r");
    }

    @Override
    public byte[] encodeR0(String text, Short shortValue, Buffer buffer) {
        throw new UnsupportedOperationException("encodeR0");
    }

    @Override
    public byte[] readLower_s() {
        throw new UnsupportedOperationException("readLower_s");
    }

    @Override
    public byte[] readS0(String first, String second) {
        throw new UnsupportedOperationException("readS0");
    }

    @Override
    public byte[] readLower_t(String first, String second) {
        throw new UnsupportedOperationException("readLower_t");
    }

    @Override
    public byte[] encodeU(byte[] first, byte[] second) {
        throw new UnsupportedOperationException("encodeU");
    }

    @Override
    public byte[] readLower_v(String first, String second) {
        throw new UnsupportedOperationException("readLower_v");
    }

    @Override
    public byte[] encodeW(byte[] first, byte[] second) {
        throw new UnsupportedOperationException("encodeW");
    }

    @Override
    public byte[] readLower_x() {
        throw new UnsupportedOperationException("readLower_x");
    }

    @Override
    public byte[] readLower_y() {
        throw new UnsupportedOperationException("readLower_y");
    }

    @Override
    public byte[] readZ(String first, String second) {
        throw new UnsupportedOperationException("readZ");
    }
}
