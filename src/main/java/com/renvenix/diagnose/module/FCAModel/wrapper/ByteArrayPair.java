/*
 * Holds two byte arrays, copying each in the constructor so the caller's arrays are not shared
 * with this object.
 */
package com.renvenix.diagnose.module.FCAModel.wrapper;

public class ByteArrayPair
{
    public byte[] dataBytes;
    public byte[] keyBytes;
    
    /**
     * A null argument leaves that field null rather than an empty array.
     */
    public ByteArrayPair(final byte[] dataBytes, final byte[] keyBytes) {
        if (dataBytes != null) {
            System.arraycopy(dataBytes, 0, this.dataBytes = new byte[dataBytes.length], 0, dataBytes.length);
        }
        if (keyBytes != null) {
            System.arraycopy(keyBytes, 0, this.keyBytes = new byte[keyBytes.length], 0, keyBytes.length);
        }
    }
}
