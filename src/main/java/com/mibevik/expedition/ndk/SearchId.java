/*
 * Declares native methods taking keys, codes or byte arrays and returning an int, a String or byte
 * arrays; the shared instance is created lazily without locking.
 */
package com.mibevik.expedition.ndk;

public class SearchId {
    public static SearchId instance;

    public static SearchId getInstance() {
        if (instance == null) {
            instance = new SearchId();
        }
        return instance;
    }

    public native int ggpOpen(String testbase);


    public native void ggpClose();


    public native String getTextFromLib(int key, int code);

    public native byte[] getTextFromLibReturnByte(int key, int code);

    public native byte[] getTextFromLibByGAGReturnByte(int key, String item);

    public native byte[] getResultWithCalc(short key, byte[] calculations);
}
