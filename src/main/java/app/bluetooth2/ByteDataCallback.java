/*
 * Single callback that hands received raw bytes to its implementer.
 */
package app.bluetooth2;

public interface ByteDataCallback {
    public void onDataReceived(byte[] data);
}
