/*
 * Forwards USB device operations to a UsbDeviceController created for one device type. Methods
 * other than close check the controller first and return a fixed default when it is gone: -4 for
 * int results, false for booleans and an empty string for the name. finalize closes the device and
 * clears the reference, after which those defaults are returned. writeCommand and recover add
 * small rules on top of the forwarded calls.
 */
package usb;

import android.content.Context;
import android.content.Intent;

public class UsbDeviceWrapper {
    public Context context = null;
    public UsbDeviceController device = null;
    public String deviceKey = "";



    public static final String TAG = "USBDevice";

    public UsbDeviceWrapper(Context context, String deviceType) {
        this.context = context;
        deviceKey = deviceType;
        device = new UsbDeviceController(this.context, deviceKey);

    }

    /**
     * Always returns 0, whatever closeDevice reports.
     */
    public int close() {

        closeDevice();
        return 0;

    }

    /**
     * Returns 0 when there was a controller to close and -4 otherwise; the reference is kept, so
     * later calls still reach the same controller.
     */
    public final int closeDevice() {
        int status = -4;
        if (null != this.device) {
            this.device.close();
            status = 0;
        }
        return status;
    }


    public int handleIntent(Intent intent) {
        int status = -4;
        if (null != this.device) {
            status = this.device.handleIntent(intent);
        }
        return status;
    }

    public int sendCommand(int cmdType, int sessionID, int transID, int packageNum, byte[] data, int start, int len) {
        int status = -4;
        if (null != this.device) {
            status = this.device.sendCommand(cmdType, sessionID, transID, packageNum, data, start, len);
        }
        return status;
    }


    public int receiveIntent(Intent intent) {
        int status = -4;
        if (null != this.device) {
            status = this.device.receiveIntent(intent);
        }
        return status;
    }

    public String getDeviceName() {
        String deviceName = "";
        if (null != this.device) {
            deviceName = this.device.getDeviceName();
        }
        return deviceName;
    }

    /**
     * Runs close before dropping the controller so the device is shut when the wrapper is
     * collected.
     */
    @Override
    public void finalize() throws Throwable {
        close();
        this.device = null;
    }

    public int openDevice() {
        int status = -4;
        if (null != this.device) {
            status = this.device.openDevice();
        }
        return status;
    }

    public int getStatus() {
        int status = -4;
        if (null != this.device) {
            status = this.device.getStatus();
        }
        return status;
    }

    public boolean isConnected() {
        boolean isDevConnected = false;
        if (null != this.device) {
            isDevConnected = this.device.isConnected();
        }
        return isDevConnected;
    }

    public boolean hasPermission(Intent evt) {
        boolean isPermitted = false;
        if (null != this.device) {
            isPermitted = this.device.hasPermission(evt);
        }
        return isPermitted;
    }

    public boolean isReady() {
        boolean isReady = false;
        if (null != this.device) {
            isReady = this.device.isReady();
        }
        return isReady;
    }

    public boolean isAttached(Intent evt) {
        boolean isAttached = false;
        if (null != this.device) {
            isAttached = this.device.isAttached(evt);
        }
        return isAttached;
    }

    /**
     * Closes the device only when getStatus reports -7, then returns getStatusCode, a separate
     * value read from the controller; any other status leaves the device open.
     */
    public int recover() {
        if (-7 == this.getStatus()) {
            close();
        }
        return getStatusCode();
    }

    public final int getStatusCode() {
        int status = -4;
        if (null != this.device) {
            status = this.device.getStatusCode();
        }
        return status;
    }

    public int getDeviceInfo() {
        int status = -4;
        if (null != this.device) {
            status = this.device.getDeviceInfo();
        }
        return status;
    }

    public boolean checkIntent(Intent intent) {
        boolean status = false;
        if (null != this.device) {
            status = this.device.checkIntent(intent);
        }
        return status;
    }

    public int readBytes(byte[] data, int start, int len) {
        int status = -4;
        if (null != this.device) {
            status = this.device.readBytes(data, start, len);
        }
        return status;
    }
    /**
     * Builds the command from only the low bit of requestType: requestType 1 gives (1 << 7) | 0x40
     * = 0xC0, while 0 or 2 give 0x40. Returns -4 with no controller, which is checked before the
     * argument checks.
     */
    public int writeCommand(int requestType, int serialNumber, int transID, byte[] data, int start, int len) {
        int status = -4;
        if (null == this.device) {
            return status;
        }

        // Returns -1 for null data or a negative start offset, before anything is sent.
        if (data == null || start < 0) {
            return -1;
        }

        // request type: bit 7 taken from requestType, combined with 0x40
        int command = (requestType & 0x01) << 7 | 0x40;
        // Sends through sendCommand with package number 0, so the controller check runs again
        // there and its result is returned unchanged.
        status = sendCommand(command, serialNumber, transID, 0, data, start, len);

        return status;
    }


    public int writeBytes(byte[] data, int start, int len) {
        int status = -4;
        if (null != this.device) {
            status = this.device.writeBytes(data, start, len);
        }
        return status;
    }
}
