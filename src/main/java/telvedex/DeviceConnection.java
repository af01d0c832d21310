package telvedex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One physical link to the diagnostic dongle (Bluetooth, USB, Wi-Fi). Commands are written to
 * getOutputStream(); a reader thread takes each answer frame from the input stream and puts it,
 * as hex text, into the command mailbox (getCommand), clearing the command_wait flag the sender
 * set before writing.
 */
public abstract class DeviceConnection {
    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    protected volatile int state = STATE_NONE;
    private volatile String command = "";
    private volatile boolean commandWait = false;
    private volatile boolean commandStatus = false;
    protected String deviceName = "";
    private Thread readThread;
    /** Set when the reader loses a live link (not a close asked for), before it closes the device. */
    protected volatile boolean linkLost;

    public int getState() {
        return state;
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /** The last answer frame as upper-case hex, or "" when none came since it was cleared. */
    public String getCommand() {
        return command;
    }

    /**
     * Stores an answer (or clears it with ""). isSupportOneRequestMoreAnswer true replaces what is
     * stored; false appends, for answers that come in several frames.
     */
    public synchronized void setCommand(String command, boolean isSupportOneRequestMoreAnswer) {
        if (command == null) command = "";
        if (isSupportOneRequestMoreAnswer || this.command.isEmpty()) {
            this.command = command;
        } else {
            this.command = this.command + command;
        }
    }

    /** True while a sender waits for an answer. */
    public boolean getCommand_wait() {
        return commandWait;
    }

    public void setCommand_wait(boolean wait) {
        this.commandWait = wait;
    }

    /** Whether answers are being collected for a command in progress (read by the diagnosis side). */
    public boolean getCommandStatus() {
        return commandStatus;
    }

    public void setCommandStatus(boolean status) {
        this.commandStatus = status;
    }

    public abstract OutputStream getOutputStream() throws IOException;

    /** Ends the link and its reader. */
    public abstract void closeDevice();

    /** Closes the physical channel (socket, port) at once, without the orderly shutdown. */
    public void physicalCloseDevice() {
        closeDevice();
    }

    /**
     * Starts the reader over in: each chunk read is taken as one answer, stored as hex and the
     * waiting sender released. Ends when the stream ends or fails, and then the link is closed.
     */
    protected void startReader(final InputStream in) {
        readThread = new Thread("DeviceConnection-reader") {
            @Override
            public void run() {
                byte[] buf = new byte[4096];
                try {
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        if (n == 0) continue;
                        onReceived(buf, n);
                    }
                } catch (IOException e) {
                    // link lost
                }
                if (state == STATE_CONNECTED) {
                    linkLost = true;
                    closeDevice();
                }
            }
        };
        readThread.setDaemon(true);
        readThread.start();
    }

    protected void onReceived(byte[] data, int len) {
        StringBuilder sb = new StringBuilder(len * 2);
        for (int i = 0; i < len; i++) {
            sb.append(String.format("%02X", data[i] & 0xff));
        }
        setCommand(sb.toString(), !commandStatus);
        commandWait = false;
    }
}
