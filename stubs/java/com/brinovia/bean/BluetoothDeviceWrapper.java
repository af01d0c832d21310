package com.brinovia.bean;

/**
 * Stand-in for the Bluetooth module SDK's found-device record: its name and address.
 */
public class BluetoothDeviceWrapper {
    private final String name;
    private final String address;

    public BluetoothDeviceWrapper(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
