package app.util3;

import static org.junit.Assert.assertEquals;

import framed.FramedSocketServer;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocketClientTest {

    @Test
    public void sendsALengthFramedMessageAndReadsTheFramedAnswer() throws Exception {
        try (FramedSocketServer server = new FramedSocketServer()) {
            String answer = SocketClient.sendForString("127.0.0.1", server.port(), "getTransferServerInfo", 5000);

            assertEquals("getTransferServerInfo", answer);
            assertEquals("getTransferServerInfo", new String(server.received.get(0), StandardCharsets.UTF_8));
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesAnEmptyMessage() throws Exception {
        SocketClient.sendString("127.0.0.1", 1, "", 1000);
    }
}
