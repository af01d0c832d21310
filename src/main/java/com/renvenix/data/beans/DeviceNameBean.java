package com.renvenix.data.beans;

/**
 * One device name entry. The list is written back to JSON as it came; no caller reads its members.
 */
public class DeviceNameBean {
}
