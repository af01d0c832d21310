/*
 * Base for device command classes: owns the Bluetooth connection and offers writes that reconnect
 * once on failure.
 */
package app.battery;

import bluetooth.ConnectionTask;

public class CommandChannel {


	public ConnectionTask connection;

	public CommandChannel(ConnectionTask connection) {
		this.connection = connection;
	}

	public ConnectionTask getConnection() {
		return connection;
	}

    public boolean sendWithRetry(byte[] data) {
        if (connection.writeBuffer(data, 0, data.length)) {
            return true; // Sent ok with no recovery
        } else {
            // One reconnect attempt with argument 200, then a single retry whose result is
            // returned.
            if (connection.reconnect(200)) {
                // repeat sending the data
				return connection.writeBuffer(data, 0, data.length);
            }
            return false;
        }
	}

	public boolean sendTwoPart(byte[] partOne, byte[] partTwo) {
		boolean success = false;
		connection.clearBuffer();

    	if (connection.writeBuffer(partOne, 0, partOne.length)) {
    		// Clearing first keeps stale bytes out of the reply; the read must fill partTwo within
    		// 5000, and is retried once after reconnecting.
    		success = connection.readBytes(partTwo, 0, partTwo.length, 5000);
    	}

        if (!success && connection.reconnect(200)) {
        	if (connection.writeBuffer(partOne, 0, partOne.length)) {
        		success = connection.readBytes(partTwo, 0, partTwo.length, 5000);
        	}
        }

        return success;
	}

}
