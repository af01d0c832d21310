package framed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the TCP services app.util3.SocketClient talks to, on 127.0.0.1.
 * A message is a 4-byte big-endian length, then that many bytes. The server keeps every message
 * it is sent and answers each, on the same connection, with the message it received.
 */
public final class FramedSocketServer implements AutoCloseable {

    public final List<byte[]> received = new CopyOnWriteArrayList<>();
    private final ServerSocket serverSocket;
    private final Thread acceptThread;

    public FramedSocketServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        acceptThread = new Thread(this::acceptLoop, "FramedSocketServer");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                int length = in.readInt();
                byte[] message = new byte[length];
                in.readFully(message);
                received.add(message);
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                answer.write(message);
                out.writeInt(answer.size());
                out.write(answer.toByteArray());
                out.flush();
            } catch (IOException e) {
                // a closed server or a client that hung up: wait for the next one
            }
        }
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }
}
