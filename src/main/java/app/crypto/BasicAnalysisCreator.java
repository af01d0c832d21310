package app.crypto;

import app.bluetooth.DataPacket;
import app.bluetooth2.StatusListener;
import java.util.ArrayList;

/**
 * Reads the connector's reply frames: 55 AA, target, source, payload length (2 bytes, big-endian,
 * counting the counter byte, the 2-byte command word and the data), counter, command word, data,
 * then an XOR of the bytes from target up to the data. A reply belongs to a sent frame when its
 * counter is the same; its data becomes the packet's body and the packet is enabled. Other replies
 * give a packet that is not enabled. Callers only use this analysis (createSession, which they call
 * as analyze); the other operations of CryptoProvider are used by no caller here and throw.
 */
public class BasicAnalysisCreator extends CryptoProvider {
    public static BasicAnalysisCreator instance;

    public static synchronized BasicAnalysisCreator getInstance() {
        if (instance == null) {
            instance = new BasicAnalysisCreator();
        }
        return instance;
    }

    public DataPacket analyzeReply(byte[] sent, byte[] reply) {
        DataPacket packet = new DataPacket();
        if (sent == null || reply == null || sent.length < 9 || reply.length < 10
                || reply[0] != 0x55 || reply[1] != (byte) 0xAA) {
            return packet;
        }
        int len = (reply[4] & 0xff) << 8 | (reply[5] & 0xff);
        if (len < 3 || reply.length < len + 7 || reply[6] != sent[6]) {
            return packet;
        }
        byte xor = 0;
        for (int i = 2; i < len + 6; i++) {
            xor ^= reply[i];
        }
        if (xor != reply[len + 6]) {
            return packet;
        }
        byte[] header = new byte[9];
        System.arraycopy(reply, 0, header, 0, 9);
        byte[] body = new byte[len - 3];
        System.arraycopy(reply, 9, body, 0, body.length);
        packet.setHeader(header);
        packet.setBody(body);
        packet.setEnabled(true);
        return packet;
    }

    @Override
    public void setPath(String folder) {
        throw new UnsupportedOperationException("setPath");
    }

    /** Checks the reply against the sent frame; see the class comment. */
    @Override
    public DataPacket createSession(byte[] content, byte[] passwordHash) {
        return analyzeReply(content, passwordHash);
    }

    @Override
    public DataPacket createSession(byte[] content, byte[] passwordHash, StatusListener statusListener) {
        return analyzeReply(content, passwordHash);
    }

    @Override
    public String getKey(DataPacket dataPacket) {
        throw new UnsupportedOperationException("getKey");
    }

    @Override
    public DataPacket restoreSession(byte[] dataPacket, byte[] merkle) {
        throw new UnsupportedOperationException("restoreSession");
    }

    @Override
    public DataPacket restoreSession(byte[] dataPacket, byte[] merkle, StatusListener statusListener) {
        throw new UnsupportedOperationException("restoreSession");
    }

    @Override
    public boolean verify(byte[] dataPacket, byte[] passwordHash) {
        throw new UnsupportedOperationException("verify");
    }

    @Override
    public Boolean isValid(DataPacket dataPacket) {
        throw new UnsupportedOperationException("isValid");
    }

    @Override
    public Boolean isActive(DataPacket dataPacket) {
        throw new UnsupportedOperationException("isActive");
    }

    @Override
    public Boolean isReady(DataPacket dataPacket) {
        throw new UnsupportedOperationException("isReady");
    }

    @Override
    public String getStatus(DataPacket dataPacket) {
        throw new UnsupportedOperationException("getStatus");
    }

    @Override
    public ArrayList<String> getItems(DataPacket dataPacket) {
        throw new UnsupportedOperationException("getItems");
    }

    @Override
    public String getTitle(DataPacket dataPacket) {
        throw new UnsupportedOperationException("getTitle");
    }

    @Override
    public String[] getEntries(DataPacket dataPacket) {
        throw new UnsupportedOperationException("getEntries");
    }

    @Override
    public ArrayList<String> getEntryList(DataPacket dataPacket) {
        throw new UnsupportedOperationException("getEntryList");
    }

    @Override
    public String getLabel(DataPacket dataPacket) {
        throw new UnsupportedOperationException("getLabel");
    }

    @Override
    public Boolean isLocked(DataPacket dataPacket) {
        throw new UnsupportedOperationException("isLocked");
    }

    @Override
    public Boolean isVisible(DataPacket dataPacket) {
        throw new UnsupportedOperationException("isVisible");
    }

    @Override
    public Boolean isEnabled(DataPacket dataPacket) {
        throw new UnsupportedOperationException("isEnabled");
    }

    @Override
    public Boolean isOpen(DataPacket dataPacket) {
        throw new UnsupportedOperationException("isOpen");
    }

    @Override
    public Boolean isClosed(DataPacket dataPacket) {
        throw new UnsupportedOperationException("isClosed");
    }

    @Override
    public Boolean isSigned(DataPacket dataPacket) {
        throw new UnsupportedOperationException("isSigned");
    }

    @Override
    public String getOwner(DataPacket dataPacket) {
        throw new UnsupportedOperationException("getOwner");
    }

    @Override
    public Boolean isRemoved(DataPacket dataPacket) {
        throw new UnsupportedOperationException("isRemoved");
    }

    @Override
    public Boolean isUpdated(DataPacket dataPacket) {
        throw new UnsupportedOperationException("isUpdated");
    }

    @Override
    public Boolean isDeleted(DataPacket dataPacket) {
        throw new UnsupportedOperationException("isDeleted");
    }
}
