/*
 * A single-method callback that receives a raw byte array.
 */
package app.net;

public interface ByteCallback {
    void onBytes(byte[] bytes);
}
