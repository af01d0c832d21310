/*
 * Byte helpers for a framed protocol: hexToBytes parses hex text two digits per byte, and
 * buildFrame puts four header bytes in front of the parsed command.
 */
package util.hex;

public class HexUtil {

    /**
     * @param hex 16进制报文
     * @return 返回16进制字符转换后的字节数组
     */
    public static byte[] hexToBytes(String hex) {
        // Null input throws; an all-space string passes this check and yields an empty array once
        // the spaces are stripped.
        if (hex.length() <= 0) return new byte[]{};
        hex = hex.replace(" ", "");
        // 奇数长度时在最后一个字符前补0
        if (hex.length() % 2 == 1) {
            StringBuffer sb = new StringBuffer(hex);
            // For example, "ABC" becomes "AB0C", which gives 0xAB followed by 0x0C.
            sb.insert(hex.length() - 1, '0');
            hex = sb.toString();
        }
        byte[] res = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            // A non-hex pair throws NumberFormatException; "FF" parses to 255 and casts to byte
            // -1.
            String item = hex.substring(i, i + 2);
            if (i == 0)
                res[i] = (byte) Integer.parseInt(item, 16);
            else
                res[i / 2] = (byte) Integer.parseInt(item, 16);
        }

        return res;
    }

    //以报文头的前4个字节加上指令字节构造请求帧
    public static byte[] buildFrame(String head, String cmd) {
        // Uses the platform default charset; head must encode to at least 4 bytes or arraycopy
        // throws, and any bytes past the fourth are dropped.
        byte[] head_buf = head.getBytes();
        byte[] cmd_buf = hexToBytes(cmd);

        byte[] frame_buf = new byte[cmd_buf.length + 4];
        System.arraycopy(head_buf,0, frame_buf, 0, 4);
        System.arraycopy(cmd_buf, 0, frame_buf, 4, cmd_buf.length);

        return frame_buf;

    }
}
