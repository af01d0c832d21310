/*
 * Holds one Bluetooth device's record: the BluetoothDevice handle, its name and address strings,
 * serial number, software version, and connected and secure flags. Each is a public field that can
 * also be read and written through a getter and setter.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

public class DeviceInfo2 {

    public String name;

    public String address;
    /**
     * The handle and the name and address strings are set separately, so changing one leaves the
     * others as they were until their own setters are called.
     */
    public BluetoothDevice device;
    public String serialNo;
    public String softwareVersion;
    public boolean connected;
    public boolean secure;

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

}
