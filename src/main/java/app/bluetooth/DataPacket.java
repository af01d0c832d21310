/*
 * Holds a name, a header byte array, a body byte array and an enabled flag. The name starts empty,
 * both arrays start null and the flag starts false, and the setters store arrays by reference
 * without copying them.
 */
package app.bluetooth;

public class DataPacket {
    public String name = "";
    public byte[] header = null;
    public byte[] body = null;
    public Boolean enabled = false;

    public String getName() {
        return name;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public byte[] getBody() {
        return body;
    }

    public byte[] getHeader() {
        return header;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setBody(byte[] data) {
        body = data;
    }

    public void setHeader(byte[] head) {
        header = head;
    }
}
