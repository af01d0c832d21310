/*
 * Stand-in for ksoap2-android (com.google.code.ksoap2-android:ksoap2-android 3.6.4, not fetchable
 * here):
 * a SOAP 1.2 fault answer.
 */
package org.ksoap2;

public class SoapFault12 extends SoapFault {
    public SoapFault12() {
        version = SoapEnvelope.VER12;
    }
}
