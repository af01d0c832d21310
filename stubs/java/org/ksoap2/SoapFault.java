/*
 * Stand-in for ksoap2-android (com.google.code.ksoap2-android:ksoap2-android 3.6.4, not fetchable
 * here):
 * a SOAP 1.1 fault answer.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;
    public String faultactor;
    public int version;

    public SoapFault() {
        version = SoapEnvelope.VER11;
    }

    @Override
    public String getMessage() {
        return faultstring;
    }
}
