/*
 * Mutable holder that pairs a serial number string with a string value. Both fields are public and
 * also have getters and setters. toString prints both quoted, for example
 * EncodingFrameBean{serialNo='A1', value='x'}.
 */
package app.encoding.bean;

public class EncodingFrameBean {
    public String serialNo;
    public String value;

    public String getSerialNo() {
        return serialNo;
    }

    public String getValue() {
        return value;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "EncodingFrameBean{" +
                "serialNo='" + serialNo + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
