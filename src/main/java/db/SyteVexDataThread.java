package db;

import android.os.Handler;
import android.text.TextUtils;

import app.bluetooth.DataPacket;
import app.crypto.CreatorFactory;
import app.sync.ByteUtils;
import app.sytevex.SyteVexManager;
import telvedex.DeviceConnection;

/**
 * The TPMS gun's data thread: sends the current command to the gun again and again and hands each
 * tire-data reply (a body starting 61 2C, without those two bytes) to the handler as message 0.
 * updateCommand and updateDevice switch what it sends and where; shutdown ends it.
 */
public class SyteVexDataThread extends Thread {
    public static final int INTERVAL_MS = 1000;
    public final Handler handler;
    public volatile DeviceConnection device;
    public volatile byte[] command;
    public volatile boolean running = true;

    public SyteVexDataThread(Handler handler, DeviceConnection device, byte[] command) {
        super("SyteVexData");
        this.handler = handler;
        this.device = device;
        this.command = command;
    }

    public void updateCommand(byte[] command) {
        this.command = command;
    }

    public void updateDevice(DeviceConnection device) {
        this.device = device;
    }

    public void shutdown() {
        running = false;
        interrupt();
    }

    @Override
    public void run() {
        while (running) {
            DeviceConnection dev = device;
            byte[] cmd = command;
            if (dev != null && dev.isConnected() && cmd != null && cmd.length > 6) {
                SyteVexManager.sendAndWaitResponse(cmd, dev, 5000);
                String response = dev.getCommand();
                if (running && !TextUtils.isEmpty(response)) {
                    DataPacket packet = CreatorFactory.createAnalysisCreator().analyze(cmd, ByteUtils.hexToBytes(response));
                    byte[] body = packet.getBody();
                    if (packet.getEnabled() && body != null && body.length > 2 && body[0] == 0x61 && body[1] == 0x2C) {
                        byte[] data = new byte[body.length - 2];
                        System.arraycopy(body, 2, data, 0, data.length);
                        handler.obtainMessage(0, data).sendToTarget();
                    }
                    dev.setCommand("", true);
                }
            }
            try {
                Thread.sleep(INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
