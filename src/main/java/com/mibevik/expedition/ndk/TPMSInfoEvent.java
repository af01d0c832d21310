/*
 * Declares a single native method that receives a raw byte array.
 */
package com.mibevik.expedition.ndk;

public class TPMSInfoEvent {

    public native void sendTPMSInfoEventData(byte[] content);
}
