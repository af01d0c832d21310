/*
 * Answers discovery requests on the local network. getInstance lazily creates one shared server.
 * startServer2 opens a multicast socket on discoveryPort, hands mHandler to a BroadcastReceiver2
 * on that socket, and then runs the inherited startServer on a new thread. For each received
 * message, the handler calls deliverMessage. When the JSON has type 1 and a port, it stores the
 * port in remotePort and calls broadcastServer, which sends this device's IPv4 address back to
 * broadcastAddress on that port. multicastSocket and remotePort are the shared state, so
 * openSocket must succeed before any reply can go out.
 */
package app.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evratix.common.utils.MLog;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONException;
import org.json.JSONObject;

import broadcast.BroadcastReceiver2;

public class DiscoveryServer extends SocketServer {


    public static int discoveryPort = 8002;
    /** Where the answer is broadcast (a setting: the tests point it at 127.0.0.1). */
    public static String broadcastAddress = "255.255.255.255";
    public static DiscoveryServer instance;
    public MulticastSocket multicastSocket = null;
    public int remotePort;


    /**
     * Creates the shared instance on the first call; building it also builds mHandler, which binds
     * to the calling thread's Looper.
     */
    public static DiscoveryServer getInstance() {
        if (instance == null) {
            instance = new DiscoveryServer();
        }

        return instance;
    }


    /**
     * 获取有效ip
     */
    public String getLocalIp() {

        // Returns the first non-loopback IPv4 address in interface enumeration order and skips
        // IPv6 and loopback addresses; with no match, or when the interfaces cannot be listed, it
        // returns the empty string.
        String ips = "";
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        ips = inetAddress.getHostAddress();
                        return ips;
                    }
                }
            }

        } catch (SocketException ex) {
            MLog.e(tag, "getip err:" + ex.toString());
        }
        return ips;
    }

    /**
     * 广播个服务器地址
     */
    public final void broadcastServer() {

        // Sends on a new thread; every JSON field is fixed except ip, which getLocalIp supplies at
        // send time.
        Thread thread = new Thread() {
            @Override
            public void run() {


                try {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", 10001);
                    jsonObject.put("ip", getLocalIp());
                    jsonObject.put("port", 9090);
                    jsonObject.put("heartbeat_time_s", "20");
                    jsonObject.put("msg", "服务器发送的地址");

                    byte[] buf = jsonObject.toString().getBytes();
                    // Sent to broadcastAddress (the limited broadcast) on remotePort, which the handler sets
                    // from the request just before calling this.
                    DatagramPacket dp = new DatagramPacket(buf, buf.length, InetAddress.getByName(broadcastAddress), remotePort);
                    // If openSocket never created multicastSocket, this throws, the catch below
                    // only prints it, and no reply is sent.
                    multicastSocket.send(dp);

                    MLog.e(tag, "服务器 发送广播....." + jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();

    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void startServer2() {
        // openSocket runs on the caller's thread, so the receiver is already listening before
        // startServer begins; errors from startServer are logged, not rethrown.
        openSocket();

        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    startServer();
                } catch (Exception e) {
                    MLog.e(tag, "connect error:" + e.toString());
                    e.printStackTrace();
                }

            }
        };
        thread.start();
    }


    /**
     * Every received message goes to deliverMessage before parsing, so non-JSON text is still
     * delivered. Only type 1 with a port triggers a reply, and malformed JSON is just logged.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // message type posted by BroadcastReceiver2
                case BroadcastReceiver2.MSG_RECEIVED:
                    deliverMessage(msg.obj.toString());

                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (jsonObject.has("type") && jsonObject.getInt("type") == 1 && jsonObject.has("port")) {
                            remotePort = jsonObject.getInt("port");

                            //收到信号之后再回复服务器端
                            broadcastServer();
                        }

                    } catch (JSONException e) {
                        MLog.e(tag, "---服务器接json err-----:" + e.toString());
                        e.printStackTrace();
                    }
                    break;
            }


        }


    };


    public final void openSocket() {

        // Creates the socket only once; if creation fails, the field stays null and a later call
        // tries again. The receiver starts only together with a new socket, so repeated calls add
        // no extra receivers.
        if (multicastSocket == null) {
            try {
                multicastSocket = new MulticastSocket(discoveryPort);

                new BroadcastReceiver2(multicastSocket, mHandler, true).start();

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }
}
