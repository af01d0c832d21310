package broadcast;

import android.os.Handler;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;

/**
 * Reads the datagrams that arrive on a UDP (multicast) socket and posts each payload, as text, to
 * the handler as message {@link #MSG_RECEIVED}. With keepReceiving false it stops after the first
 * one; otherwise it runs until the socket is closed.
 */
public class BroadcastReceiver2 extends Thread {
    public static final int MSG_RECEIVED = 36897;

    private final DatagramSocket socket;
    private final Handler handler;
    private final boolean keepReceiving;

    public BroadcastReceiver2(DatagramSocket socket, Handler handler, boolean keepReceiving) {
        super("BroadcastReceiver2");
        this.socket = socket;
        this.handler = handler;
        this.keepReceiving = keepReceiving;
        setDaemon(true);
    }

    @Override
    public void run() {
        byte[] buffer = new byte[4096];
        do {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                return;
            }
            String text = new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.UTF_8);
            handler.obtainMessage(MSG_RECEIVED, text).sendToTarget();
        } while (keepReceiving && !socket.isClosed());
    }
}
