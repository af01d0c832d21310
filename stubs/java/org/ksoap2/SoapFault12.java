package org.ksoap2;

import java.io.IOException;

/** Stand-in for ksoap2-android: a SOAP fault answer; the fault text is the message. */
public class SoapFault12 extends IOException {
    public String faultstring;

    public SoapFault12(String faultstring) {
        super(faultstring);
        this.faultstring = faultstring;
    }
}
