package app.util3;

import static org.junit.Assert.assertEquals;

import framed.FramedSocketServer;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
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

    @Test
    public void readsAnAnswerWhoseLengthComesInTwoPieces() throws Exception {
        try (final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Thread answerer = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    in.readFully(new byte[in.readInt()]);
                    OutputStream out = socket.getOutputStream();
                    // The 4-byte length 2, sent as two bytes, a pause, then the other two and "ok".
                    out.write(new byte[]{0, 0});
                    out.flush();
                    Thread.sleep(300);
                    out.write(new byte[]{0, 2, 'o', 'k'});
                    out.flush();
                } catch (Exception e) {
                    // the client hung up
                }
            });
            answerer.start();

            assertEquals("ok", SocketClient.sendForString("127.0.0.1", server.getLocalPort(), "getTransferServerInfo", 5000));
            answerer.join();
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesAnEmptyMessage() throws Exception {
        SocketClient.sendString("127.0.0.1", 1, "", 1000);
    }
}
