package app.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * UDP discovery, started as its own start does (nothing in the program starts it): a client on
 * 127.0.0.1 asks on the discovery port (a setting) and reads the server's address answer, sent to
 * the broadcast address setting, here 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryServerTest {

    private final List<String> delivered = new CopyOnWriteArrayList<>();
    private DiscoveryServer server;
    private DatagramSocket client;

    @Before
    public void setUp() throws Exception {
        try (DatagramSocket free = new DatagramSocket(0)) {
            DiscoveryServer.discoveryPort = free.getLocalPort();
        }
        DiscoveryServer.broadcastAddress = "127.0.0.1";
        DiscoveryServer.instance = null;
        server = DiscoveryServer.getInstance();
        server.port = 0;
        server.listener = delivered::add;
        server.startServer2();
        client = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        client.setSoTimeout(100);
    }

    @After
    public void tearDown() throws Exception {
        client.close();
        server.multicastSocket.close();
        for (int i = 0; i < 50 && server.serverSocket == null; i++) Thread.sleep(20);
        if (server.serverSocket != null) server.serverSocket.close();
        DiscoveryServer.instance = null;
    }

    private void send(String text) throws Exception {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        client.send(new DatagramPacket(bytes, bytes.length, InetAddress.getLoopbackAddress(), DiscoveryServer.discoveryPort));
    }

    private String answer(int tries) throws Exception {
        DatagramPacket in = new DatagramPacket(new byte[1024], 1024);
        for (int i = 0; i < tries; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                client.receive(in);
                return new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8);
            } catch (SocketTimeoutException notYet) {
                // the request is still on its way through the handler
            }
        }
        return null;
    }

    @Test
    public void aRequestNamingItsPortIsAnsweredWithTheServersAddress() throws Exception {
        String request = "{\"type\":1,\"port\":" + client.getLocalPort() + "}";
        send(request);
        JSONObject answer = new JSONObject(answer(50));
        assertEquals(10001, answer.getInt("type"));
        assertEquals(9090, answer.getInt("port"));
        assertEquals("20", answer.getString("heartbeat_time_s"));
        assertTrue(answer.has("ip"));
        assertEquals(request, delivered.get(0));
    }

    /** What is no JSON request is still handed on, but gets no answer. */
    @Test
    public void aPayloadThatIsNoJsonIsHandedOnUnanswered() throws Exception {
        send("where are you");
        for (int i = 0; i < 50 && delivered.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("where are you", delivered.get(0));
        assertNull(answer(5));
    }
}
