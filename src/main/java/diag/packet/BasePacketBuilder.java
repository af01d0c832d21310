package diag.packet;

/**
 * Base of the packet builders: a builder names the business id with prepare, fills buffer and
 * length with the body, and toBytes wraps the body in an XRR frame of that id with the next
 * sequence number.
 */
public class BasePacketBuilder {
    public final XrrPacket packet = new XrrPacket();
    public byte[] buffer = new byte[0];
    public int length;
    public String m_sequenceNumber;

    public void prepare(int businessId) {
        packet.setBusinessId(businessId);
        buffer = new byte[0];
        length = 0;
    }

    public byte[] toBytes() {
        byte[] body = new byte[length];
        System.arraycopy(buffer, 0, body, 0, length);
        packet.data = body;
        packet.incrementSequence();
        return packet.toBytes();
    }
}
