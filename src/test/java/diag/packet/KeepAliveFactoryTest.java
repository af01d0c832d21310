package diag.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import util.DeviceInfoUtils;

/**
 * The remote link's keep-alive (nothing builds a MINA session for it, so the factory is called as
 * MINA's keep-alive filter would): the heartbeat it sends is an XRR frame the codec reads back,
 * and only the peer's heartbeat (business id 0x80) counts as a keep-alive request.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveFactoryTest {

    private final KeepAliveFactory keepAlive = new KeepAliveFactory();

    private static byte[] frame(int version, int businessId) {
        BasePacketBuilder builder = new BasePacketBuilder();
        builder.packet.version = version;
        builder.prepare(businessId);
        builder.buffer = new byte[]{0};
        builder.length = 1;
        return builder.toBytes();
    }

    @Test
    public void theHeartbeatIsAnXrrFrameOfBusinessOneCarryingEight() {
        byte[] sent = (byte[]) keepAlive.getRequest(null);
        XrrPacket heartbeat = XrrPacket.parse(sent);
        assertEquals(128, heartbeat.getVersion());
        assertEquals(1, heartbeat.getBusinessId());
        assertEquals(1, heartbeat.getSequence());
        assertArrayEquals(new byte[]{8}, heartbeat.getData());
        assertEquals(DeviceInfoUtils.checksum(sent, sent.length - 1) & 0xff, sent[sent.length - 1] & 0xff);
        // The same bytes go out on every idle round.
        assertArrayEquals(sent, (byte[]) keepAlive.getRequest(null));
        assertNull(keepAlive.getResponse(null, sent));
    }

    @Test
    public void onlyThePeersHeartbeatIsAKeepAliveRequest() {
        assertTrue(keepAlive.isRequest(null, frame(128, 0x80)));
        assertFalse(keepAlive.isRequest(null, frame(128, 1)));
        assertFalse(keepAlive.isRequest(null, frame(1, 0x80)));
        // A frame whose length field does not match, or one too short, is no packet at all.
        byte[] cut = frame(128, 0x80);
        assertFalse(keepAlive.isRequest(null, Arrays.copyOf(cut, cut.length - 1)));
        assertFalse(keepAlive.isRequest(null, new byte[12]));
    }
}
