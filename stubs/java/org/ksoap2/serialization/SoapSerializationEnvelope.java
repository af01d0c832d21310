package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

/** Stand-in for ksoap2-android: an envelope whose body is a SoapObject. */
public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The answer's first property (the return value), as ksoap2 gives it. */
    public Object getResponse() throws org.ksoap2.SoapFault12 {
        if (bodyIn instanceof org.ksoap2.SoapFault12) throw (org.ksoap2.SoapFault12) bodyIn;
        if (bodyIn instanceof SoapObject && ((SoapObject) bodyIn).getPropertyCount() > 0) {
            return ((SoapObject) bodyIn).getProperty(0);
        }
        return null;
    }
}
