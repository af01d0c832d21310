package bluetooth;

import android.os.Handler;

/**
 * A byte link to a tester (BLE in BleManager): write, read with a timeout, reconnect, close.
 */
public interface ConnectionTask {
    boolean isConnected();

    /** Reads one notification into buffer1/buffer2 with its time; false on timeout. */
    boolean readBuffer(byte[] buffer1, byte[] buffer2, long[] timestampArr, int timeout);

    /** Reads length bytes into buffer from valueIndex; false when they do not come in time. */
    boolean readBytes(byte[] buffer, int valueIndex, int length, int timeout);

    boolean reconnect(int retry);

    boolean closeConnection();

    boolean writeBuffer(byte[] buffer, int offset, int count);

    boolean clearBuffer();

    String getConnectName();

    /** Writes, then posts each answer received to handler as message what. */
    boolean writeWithHandler(byte[] buffer, int valueIndex, int length, int what, Handler handler, long timeout);
}
