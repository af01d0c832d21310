/*
 * Converts between byte arrays and the fields of an XRR frame. The layout is a version byte, a
 * two-byte length, type and sub flags, a two-byte sequence, a business id byte, the payload, a
 * four-byte timestamp and a trailing checksum byte, so a frame is 13 bytes plus its payload. parse
 * fills a new instance from received bytes, and buildPacket serializes the current fields. Call
 * setBusinessId before building, because it picks the typeFlag written at byte 3.
 */
package diag.packet;

import com.evratix.common.utils.MLog;

import util.DeviceInfoUtils;

/**
 * Description： XRR 数据包，负责字节数组与包字段之间的解析与组装
 */

 public class XrrPacket {

    public static final String TAG = "XRR";

    /**
     * KeepAliveFactory treats a parsed frame as a heartbeat only when this is 128.
     */
    public int version = 128;
    public String key = "123456789";
    public byte typeFlag;
    public byte subFlag;

    public int dataLength;

    public static final int TYPE_128_BASE = 0x80;//128
    public static final int TYPE_1_BASE = 0x01;

    public static final int TYPE_128    = 0x80;
    public static final int TYPE_129    = 0x81;
    public static final int TYPE_130    = 0x82;
    public static final int TYPE_131    = 0x83;
    public static final int TYPE_132    = 0x84;
    public static final int TYPE_133    = 0x85;
    public static final int TYPE_134    = 0x86;
    public static final int TYPE_135    = 0x87;
    public static final int TYPE_140    = 0x8C;

    public static final int TYPE_0      = 0x00;
    public static final int TYPE_1      = 0x01;
    public static final int TYPE_2      = 0x02;
    public static final int TYPE_3      = 0x03;
    public static final int TYPE_4      = 0x04;
    public static final int TYPE_5      = 0x05;
    public static final int TYPE_6      = 0x06;
    public static final int TYPE_7      = 0x07;

    public static final int TYPE_12      = 0x0C;
    public static final int TYPE_13      = 0x0D;



    public int businessId;  // Byte7

    public int sequence = 0;   // Byte5-6

    public int extra;

    /**
     * After parse this holds the header's count, which is the array size minus 3; after
     * buildPacket it holds the full array size.
     */
    public int length;

    public int payloadLength;

    public byte[] data;
    public String remark;
    public long timestamp;
    public int checksum; //校验和
    public String label;



    public static XrrPacket parse (byte[] bytes){
        if(bytes == null || bytes.length == 0){
            return null;
        }
        // 13 bytes is a frame with an empty payload: 8 header bytes, 4 timestamp bytes and 1
        // checksum byte.
        if (bytes.length < 13) {
            MLog.d(TAG, "Receive bad wlan Message!");
            return null;
        }
        XrrPacket packet = new XrrPacket();
        packet.version = DeviceInfoUtils.byteToInt(bytes[0]);
        packet.length = DeviceInfoUtils.readUnsignedShort(bytes, 1);

        // The length field counts everything after itself, so a 15-byte array must declare 12.
        if (packet.length != bytes.length - 3) {
            MLog.d(TAG, "Receive bad wlan Message!");
            return null;
        }

        packet.typeFlag = bytes[3];
        packet.subFlag = bytes[4];
        packet.sequence = DeviceInfoUtils.readUnsignedShort(bytes, 5);
        packet.businessId = DeviceInfoUtils.byteToInt(bytes[7]);

        int remainingLength = bytes.length - 13;

        // For a one-byte payload, extra is that byte (index 8); for a two-byte payload, it is the
        // second payload byte (index 9); for any other size it stays 0.
        if (remainingLength == 1) {
            packet.extra = DeviceInfoUtils.byteToInt(bytes[8]);
        } else if(remainingLength == 2) {
            packet.extra = DeviceInfoUtils.byteToInt(bytes[9]);
        }

        packet.data = new byte[remainingLength];
        System.arraycopy(bytes, 8, packet.data, 0, remainingLength);

        // The timestamp fills the four bytes before the last one, and the last byte is the
        // checksum.
        int tsIndex = bytes.length - 5;
        packet.timestamp = DeviceInfoUtils.readUnsignedInt(bytes, tsIndex);
        packet.checksum = DeviceInfoUtils.byteToInt(bytes[bytes.length-1]);

        return packet;
    }

    /**
     * Wraps from 0xFFFF to 1 rather than 0, so 65535 becomes 1 on the next call.
     */
    public synchronized void incrementSequence() {
        sequence++;
        if (sequence > 0xFFFF) {
            sequence = 0x0001;
        }
    }

    /**
     * Copies all of source into dest at the offset and returns the count; dest must have room or
     * arraycopy throws.
     */
    public int copyBytes(byte[] source, byte[] dest, int destOffSet) {
        int length = source.length;
        System.arraycopy(source, 0, dest, destOffSet, length);
        return length;
    }

    public int getBusinessId() {
        return businessId;
    }

    public byte[] toBytes() {
        return buildPacket(sequence);
    }

    /**
     * The parameter shadows the field; toBytes passes the field, and the field itself is never
     * changed here.
     */
    public byte[] buildPacket(int sequence) {

        // Seconds since the epoch; only the low 32 bits are written below.
        timestamp = System.currentTimeMillis() / 1000;

        // data must be set before building, because its length fixes every offset that follows.
        this.payloadLength = data.length;
        // Example: a 3-byte payload gives a 16-byte frame with dataLength 13, written low byte
        // first as 0x0D 0x00.
        this.length = 10 + 3 + payloadLength;
        this.dataLength = 10 + payloadLength;

        byte[] packet = new byte[length];
        packet[0] = (byte) (version & 0xFF);
        packet[1] = (byte) (dataLength & 0xFF);
        packet[2] = (byte) (dataLength >> 8 & 0xFF);

        //Head
        packet[3] = typeFlag;
        packet[4] = subFlag;

        //Seq
        packet[5] = (byte) (sequence & 0xFF);
        packet[6] = (byte) (sequence >> 8 & 0xFF);

        //business id
        packet[7] = (byte) (businessId & 0xFF);

        System.arraycopy(data, 0, packet, 8, payloadLength);
        //timestamp
        packet[8+payloadLength] = (byte) (timestamp & 0xFF);
        packet[9+payloadLength] = (byte) (timestamp >> 8 & 0xFF);
        packet[10+payloadLength] = (byte) (timestamp >> 16 & 0xFF);
        packet[11+payloadLength] = (byte) (timestamp >> 24 & 0xFF);


        // Computed while the last slot is still zero, with the count length-1; the low byte of the
        // result then fills that last slot.
        this.checksum = DeviceInfoUtils.checksum(packet, packet.length - 1);
        packet[length-1] = (byte)(checksum & 0xFF);
        return packet;
    }

    public int getSequence() {
        return sequence;
    }

    public int getChecksum() {
        return checksum;
    }

    public byte[] getData() {
        return data;
    }

    public int getExtra() {
        return extra;
    }

    public int getVersion() {
        return version;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
        // Ids not listed here, such as TYPE_13, leave typeFlag unchanged.
        switch (businessId) {
            case TYPE_0:
            case TYPE_1:
            case TYPE_2:
            case TYPE_3:
            case TYPE_6:
                typeFlag = 0x00;
                break;
            case TYPE_4:
            case TYPE_5:
            case TYPE_7:
            case TYPE_12:
            case TYPE_140:
                typeFlag = 0x02;
                break;
            case TYPE_128:
            case TYPE_129:
            case TYPE_130:
            case TYPE_131:
            case TYPE_134:
                typeFlag = 0x00;
                break;
            case TYPE_132:
            case TYPE_133:
            case TYPE_135:
                typeFlag = 0x02;
                break;
            default:
                break;
        }
    }

    @Override
    public String toString() {
        return "business id:" + businessId + "length:" + length;
    }
}
