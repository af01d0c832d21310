// Stand-in for the serial-port device (its native driver library is not available here): the
// port opens the device path it is given for reading and writing, as the driver opens a tty, so a
// test hands it a file or pipe and the bytes there are what the port reads.
package com.renvenix.physics.serialport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class SerialPort {
    private final FileInputStream inputStream;
    private final FileOutputStream outputStream;

    public SerialPort(File device) throws IOException {
        RandomAccessFile port = new RandomAccessFile(device, "rw");
        inputStream = new FileInputStream(port.getFD());
        outputStream = new FileOutputStream(port.getFD());
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }
}
